package standin;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.logging.Logger;

/**
 * Stands in for the app's REST backend (under /api/), its chat server's REST (under /chat/) and
 * the QuickBlox chat SDK's server (under /quickblox/: the backend's users, dialogs, messages):
 * one HTTP server on 127.0.0.1 that answers the paths the app's clients call from in-memory state
 * that the requests change (accounts, one-time codes, sessions, travels, bookings, parcel
 * requests, ratings, notifications, wallet, identity check, chat users). One-time codes can't be
 * sent: each is logged and kept for lastCode.
 */
public final class RestStandIn {
    static final Logger LOG = Logger.getLogger("standin");
    static final double COMMISSION_PERCENT = 10;

    private final HttpServer server;
    private final Gson gson = new GsonBuilder().serializeNulls().create();
    private final SecureRandom random = new SecureRandom();
    private final Path files;
    public final int port;
    public final String base;

    private final Map<Integer, Map<String, Object>> users = new LinkedHashMap<>();
    private final Set<String> guestTokens = new HashSet<>();
    private final Map<String, Integer> sessions = new HashMap<>();
    /** "purpose:contact" to the code last sent for it. */
    private final Map<String, String> codes = new HashMap<>();
    private final Map<String, String> lastCodes = new HashMap<>();
    /** Contacts that passed a code but have no account yet (sign-up may follow). */
    private final Set<String> verifiedContacts = new HashSet<>();
    private final Map<Integer, Map<String, Object>> travels = new LinkedHashMap<>();
    private final Map<Integer, Map<String, Object>> bookings = new LinkedHashMap<>();
    private final Map<Integer, Map<String, Object>> requests = new LinkedHashMap<>();
    private final List<Map<String, Object>> notifications = new ArrayList<>();
    private final List<Map<String, Object>> reviews = new ArrayList<>();
    private final List<Map<String, Object>> transactions = new ArrayList<>();
    private final List<Map<String, Object>> tickets = new ArrayList<>();
    private final Map<String, Map<String, Object>> identitySessions = new HashMap<>();
    private final Map<Integer, Map<String, Object>> chatUsers = new LinkedHashMap<>();
    private final Map<String, Integer> qbSessions = new HashMap<>();
    private final Map<String, Map<String, Object>> qbDialogs = new LinkedHashMap<>();
    private final List<Map<String, Object>> qbMessages = new ArrayList<>();
    private final Map<String, Map<String, Object>> qbSubscriptions = new HashMap<>();
    private int lastId;

    public RestStandIn() throws IOException {
        files = Files.createTempDirectory("standin-files");
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        port = server.getAddress().getPort();
        base = "http://127.0.0.1:" + port + "/";
        server.createContext("/", this::handle);
    }

    public void start() {
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    /** The last one-time code sent to a phone number (digits) or an e-mail address; null if none. */
    public synchronized String lastCode(String phoneOrEmail) {
        return lastCodes.get(contact(phoneOrEmail));
    }

    /** The push token of this user's subscription on the chat SDK's server; null if none. */
    public synchronized String pushTokenOf(int userId) {
        for (Map<String, Object> s : qbSubscriptions.values()) {
            if (s.get("user_id").equals(userId)) {
                return (String) s.get("push_token");
            }
        }
        return null;
    }

    // ---- HTTP ----

    static final class Req {
        String method;
        String path;
        String bearer;
        String qbToken;
        final Map<String, String> fields = new HashMap<>();
        final Map<String, byte[]> files = new HashMap<>();
        final Map<String, String> fileNames = new HashMap<>();
        Map<String, Object> json = new HashMap<>();

        String get(String name) {
            String value = fields.get(name);
            return value == null ? "" : value.trim();
        }
    }

    /** A refusal: an HTTP status and the JSON body the app reads. */
    static final class Refused extends RuntimeException {
        final int status;
        final Object body;

        Refused(int status, Object body) {
            super(String.valueOf(body));
            this.status = status;
            this.body = body;
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        int status = 200;
        byte[] out;
        try {
            Req r = parse(exchange);
            Object body;
            synchronized (this) {
                if (r.path.startsWith("/api/files/") || r.path.startsWith("/chat/files/") || r.path.startsWith("/quickblox/blobs/")) {
                    Path file = files.resolve(r.path.substring(r.path.lastIndexOf('/') + 1));
                    if (!Files.exists(file)) {
                        throw new Refused(404, reply(404, "No such file"));
                    }
                    out = Files.readAllBytes(file);
                    exchange.getResponseHeaders().set("Content-Type", "application/octet-stream");
                    exchange.sendResponseHeaders(200, out.length);
                    exchange.getResponseBody().write(out);
                    exchange.close();
                    return;
                } else if (r.path.startsWith("/api/")) {
                    checkBearer(r);
                    body = api(r, r.path.substring(5));
                } else if (r.path.startsWith("/chat/")) {
                    body = chat(r, r.path.substring(6));
                } else if (r.path.startsWith("/quickblox/")) {
                    body = quickblox(r, r.path.substring(11));
                } else {
                    throw new Refused(404, reply(404, "Unknown path " + r.path));
                }
            }
            out = gson.toJson(body).getBytes(StandardCharsets.UTF_8);
            LOG.info(r.method + " " + r.path + " -> " + gson.toJson(body));
        } catch (Refused e) {
            status = e.status;
            out = gson.toJson(e.body).getBytes(StandardCharsets.UTF_8);
            LOG.info(exchange.getRequestMethod() + " " + exchange.getRequestURI() + " -> " + status + " " + e.body);
        }
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    private Req parse(HttpExchange exchange) throws IOException {
        Req r = new Req();
        r.method = exchange.getRequestMethod();
        r.path = exchange.getRequestURI().getPath();
        String auth = exchange.getRequestHeaders().getFirst("Authorization");
        if (auth != null && auth.startsWith("Bearer ")) {
            r.bearer = auth.substring(7).trim();
        }
        r.qbToken = exchange.getRequestHeaders().getFirst("QB-Token");
        parseForm(exchange.getRequestURI().getRawQuery(), r.fields);
        byte[] body;
        try (InputStream in = exchange.getRequestBody()) {
            body = in.readAllBytes();
        }
        String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
        if (contentType == null || body.length == 0) {
            return r;
        }
        if (contentType.startsWith("application/x-www-form-urlencoded")) {
            parseForm(new String(body, StandardCharsets.UTF_8), r.fields);
        } else if (contentType.startsWith("multipart/form-data")) {
            parseMultipart(body, contentType.substring(contentType.indexOf("boundary=") + 9).replace("\"", ""), r);
        } else if (contentType.contains("json")) {
            Map<String, Object> json = gson.fromJson(new String(body, StandardCharsets.UTF_8), new TypeToken<Map<String, Object>>() {
            }.getType());
            if (json != null) {
                r.json = json;
                for (Map.Entry<String, Object> e : json.entrySet()) {
                    if (e.getValue() != null && !(e.getValue() instanceof Map) && !(e.getValue() instanceof List)) {
                        r.fields.put(e.getKey(), text(e.getValue()));
                    }
                }
            }
        }
        return r;
    }

    private static void parseForm(String text, Map<String, String> into) {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    private static void parseMultipart(byte[] body, String boundary, Req r) {
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int at = indexOf(body, delimiter, 0);
        while (at >= 0) {
            int start = at + delimiter.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                break;
            }
            start += 2;
            int next = indexOf(body, delimiter, start);
            if (next < 0) {
                break;
            }
            int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            String headers = new String(body, start, headersEnd - start, StandardCharsets.UTF_8);
            int contentEnd = next - 2;
            byte[] content = new byte[Math.max(0, contentEnd - headersEnd - 4)];
            System.arraycopy(body, headersEnd + 4, content, 0, content.length);
            String name = attribute(headers, "name");
            String fileName = attribute(headers, "filename");
            if (name != null) {
                if (fileName != null) {
                    r.files.put(name, content);
                    r.fileNames.put(name, fileName);
                } else {
                    r.fields.put(name, new String(content, StandardCharsets.UTF_8));
                }
            }
            at = next;
        }
    }

    private static String attribute(String headers, String name) {
        String key = " " + name + "=\"";
        int i = headers.indexOf(key);
        if (i < 0) {
            key = ";" + name + "=\"";
            i = headers.indexOf(key);
        }
        if (i < 0) {
            return null;
        }
        int start = i + key.length();
        return headers.substring(start, headers.indexOf('"', start));
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    // ---- helpers ----

    static Map<String, Object> reply(int code, String message) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("code", code);
        m.put("status", code == 200 ? "true" : "false");
        m.put("message", message);
        return m;
    }

    static Map<String, Object> reply(int code, String message, Object data) {
        Map<String, Object> m = reply(code, message);
        m.put("data", data);
        return m;
    }

    static Refused refused(int code, String message) {
        return new Refused(200, reply(code, message));
    }

    static String text(Object value) {
        if (value instanceof Double && (Double) value == Math.rint((Double) value)) {
            return String.valueOf(((Double) value).longValue());
        }
        return value == null ? "" : String.valueOf(value);
    }

    static String now(String pattern) {
        return new SimpleDateFormat(pattern, Locale.US).format(new Date());
    }

    private String code() {
        return String.format(Locale.US, "%05d", random.nextInt(100000));
    }

    private String token(String prefix) {
        return prefix + UUID.randomUUID().toString().replace("-", "");
    }

    /** An e-mail address lower-cased, or a phone number as its digits. */
    static String contact(String phoneOrEmail) {
        String s = phoneOrEmail == null ? "" : phoneOrEmail.trim();
        return s.contains("@") ? s.toLowerCase(Locale.US) : s.replaceAll("\\D", "");
    }

    /** The contact a request names: its e-mail for type "email" (or when it gives no phone), else its phone. */
    static String contactOf(Req r) {
        boolean email = "email".equalsIgnoreCase(r.get("type")) || "email".equalsIgnoreCase(r.get("verificationType"))
                || (r.get("phone").isEmpty() && !r.get("email").isEmpty());
        return contact(email ? r.get("email") : r.get("phone"));
    }

    private void sendCode(String purpose, String contact) {
        String code = code();
        codes.put(purpose + ":" + contact, code);
        lastCodes.put(contact, code);
        LOG.info("one-time code " + code + " (" + purpose + ") sent to " + contact);
    }

    private boolean codeMatches(String purpose, String contact, String code) {
        return !code.isEmpty() && code.equals(codes.get(purpose + ":" + contact));
    }

    private Map<String, Object> userByContact(String contact) {
        if (contact.isEmpty()) {
            return null;
        }
        for (Map<String, Object> u : users.values()) {
            if (contact.equals(contact((String) u.get("email"))) || contact.equals(contact((String) u.get("phone")))) {
                return u;
            }
        }
        return null;
    }

    private Map<String, Object> userByEmail(String email) {
        return email.contains("@") ? userByContact(contact(email)) : null;
    }

    private void checkBearer(Req r) {
        if (r.bearer != null && !guestTokens.contains(r.bearer) && !sessions.containsKey(r.bearer)) {
            throw new Refused(401, reply(401, "Unauthorized"));
        }
    }

    /** The signed-in user of the first session field the request gives; refused when missing or unknown. */
    private Map<String, Object> user(Req r, String... fieldNames) {
        for (String name : fieldNames) {
            String token = r.get(name);
            if (!token.isEmpty()) {
                Integer id = sessions.get(token);
                if (id == null || !users.containsKey(id)) {
                    throw refused(0, "Session token expired");
                }
                return users.get(id);
            }
        }
        throw refused(0, "Session token expired");
    }

    private Map<String, Object> user(Req r) {
        return user(r, "session_token", "sessionToken", "token");
    }

    private String store(byte[] content, String fileName, String root) throws IOException {
        String name = UUID.randomUUID().toString().replace("-", "");
        if (fileName != null && fileName.lastIndexOf('.') >= 0) {
            name += fileName.substring(fileName.lastIndexOf('.')).replaceAll("[^.\\w]", "");
        }
        Files.write(files.resolve(name), content);
        return base + root + "/files/" + name;
    }

    private String currency(String countryCode) {
        String[] country = Places.country(countryCode);
        return country == null ? "USD" : country[4];
    }

    private double balance(Map<String, Object> user) {
        return ((Number) user.get("balance")).doubleValue();
    }

    private void credit(Map<String, Object> user, double amount, String description) {
        user.put("balance", balance(user) + amount);
        Map<String, Object> t = new LinkedHashMap<>();
        t.put("id", ++lastId);
        t.put("userId", user.get("id"));
        t.put("amount", String.format(Locale.US, "%.2f", amount));
        t.put("type", amount >= 0 ? "credit" : "debit");
        t.put("description", description);
        t.put("date", now("dd-MM-yyyy"));
        transactions.add(t);
    }

    private void notify(Map<String, Object> to, Map<String, Object> from, String title, String message) {
        if (to == null) {
            return;
        }
        Map<String, Object> n = new LinkedHashMap<>();
        n.put("notificationID", ++lastId);
        n.put("userId", to.get("id"));
        n.put("time", now("hh:mm a"));
        n.put("userName", from == null ? "" : from.get("name"));
        n.put("isRead", false);
        n.put("status", title);
        n.put("theMessage", message);
        n.put("theTitle", title);
        n.put("date", now("dd-MM-yyyy"));
        n.put("userEmail", from == null ? "" : from.get("email"));
        notifications.add(0, n);
    }

    private double rating(Map<String, Object> user) {
        double sum = 0;
        int count = 0;
        for (Map<String, Object> review : reviews) {
            if (review.get("toUserId").equals(user.get("id"))) {
                sum += ((Number) review.get("rating")).doubleValue();
                count++;
            }
        }
        return count == 0 ? 0 : sum / count;
    }

    private int ratingCount(Map<String, Object> user) {
        int count = 0;
        for (Map<String, Object> review : reviews) {
            if (review.get("toUserId").equals(user.get("id"))) {
                count++;
            }
        }
        return count;
    }

    private int completedJobs(Map<String, Object> user, String role) {
        int count = 0;
        for (Map<String, Object> q : requests.values()) {
            if ("delivered".equals(q.get("state")) && user.get("id").equals(q.get(role))) {
                count++;
            }
        }
        return count;
    }

    static boolean same(Object a, Object b) {
        return text(a).trim().equalsIgnoreCase(text(b).trim());
    }

    // ---- backend ----

    private Object api(Req r, String path) throws IOException {
        switch (path) {
            case "guestToken": return guestToken(r);
            case "sendotp": return sendOtp(r);
            case "loginotp": return login(r);
            case "signupotp": return signUpOtp(r);
            case "signupuser": return signUpUser(r);
            case "forgotpassword": return forgotPassword(r);
            case "forgotpasswordcheckotp": return checkResetCode(r);
            case "updatepassword": return updatePassword(r);
            case "verifyEmailGernateOTP": return sendVerification(r);
            case "verifyEmailOTP": return verifyContact(r);
            case "countrydata": return countryData();
            case "getcountries": return countries();
            case "getcity": return cities(r);
            case "getprofile": return profile(user(r));
            case "updateprofile": return updateProfile(r);
            case "updateProfilePicture": return updatePicture(r);
            case "deleteAccount": return deleteAccount(r);
            case "updateCurrentCountry": return updateCountry(r);
            case "garsavexDocTypes": return docTypes();
            case "garsavexSessionStart": return identityStart(r);
            case "garsavexReqSubmitted": return identitySubmitted(r);
            case "addTravel": return saveTravel(r, false);
            case "updateTravel": return saveTravel(r, true);
            case "deletetravel": return deleteTravel(r);
            case "getTravelBy": return travelBy();
            case "getTravelerComissions": return commissions();
            case "showtravellerdetailstotraveller": return myTravels(r);
            case "getCustomerRequestsList":
            case "exploreCustomers": return customers(r, path.equals("exploreCustomers"));
            case "getTravelersDetails":
            case "exploreTraveller": return travellers(r, path.equals("exploreTraveller"));
            case "createBooking": return saveBooking(r, false);
            case "updateBooking": return saveBooking(r, true);
            case "getMyBookings": return myBookings(r);
            case "deleteBooking": return deleteBooking(r);
            case "sendPaybag": return sendParcel(r);
            case "acceptParcelRequest": return changeRequest(r, "accept");
            case "rejectParcelRequest": return changeRequest(r, "reject");
            case "rejectRequestBySenderandReaciver": return changeRequest(r, "cancel");
            case "deleteParcelRequest": return changeRequest(r, "delete");
            case "parcelPickedUp": return changeRequest(r, "pickup");
            case "parcelDeliverd": return changeRequest(r, "deliver");
            case "requestValidity": return changeRequest(r, "check");
            case "applyPromoCode": return promoCode(r);
            case "paidParcelRequest": return changeRequest(r, "pay");
            case "historyTableListActive": return history(r, "active");
            case "historyTableListCompleted": return history(r, "completed");
            case "historyTableListRejected": return history(r, "rejected");
            case "addRatings": return addRating(r);
            case "getLastReviews": return lastReviews(r);
            case "notificationTravellerAndCustomer": return notificationList(r);
            case "getPendingNotification": return pendingNotification(r);
            case "clearbulkNotification": return clearNotifications(r);
            case "getuserbalance": return balanceReply(user(r));
            case "getusertransactionhistory": return transactionList(user(r));
            case "requestpayoutamount": return payout(r);
            case "helpAndSuppourt": return ticket(r, "help");
            case "raiseDispute": return ticket(r, "dispute");
            case "forceUpdate": return forceUpdate(r);
            default: throw new Refused(404, reply(404, "Unknown path " + path));
        }
    }

    private Object guestToken(Req r) {
        for (String name : new String[]{"application", "username", "password", "SECRETE"}) {
            if (r.get(name).isEmpty()) {
                return reply(400, "Missing " + name);
            }
        }
        String token = token("guest-");
        guestTokens.add(token);
        Map<String, Object> m = reply(200, "Guest token created");
        m.put("token", token);
        m.put("guest_token", token);
        return m;
    }

    private Object sendOtp(Req r) {
        if (r.bearer == null) {
            throw new Refused(401, reply(401, "Unauthorized"));
        }
        String contact = contactOf(r);
        if (contact.isEmpty()) {
            return reply(400, "Enter a phone number or an e-mail address");
        }
        sendCode("login", contact);
        Map<String, Object> m = reply(200, "Security code sent");
        m.put("registered", userByContact(contact) != null);
        return m;
    }

    private Map<String, Object> sessionData(Map<String, Object> u) {
        String token = token("session-");
        sessions.put(token, (Integer) u.get("id"));
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("session_token", token);
        d.put("id", u.get("id"));
        for (String key : new String[]{"name", "email", "phone", "countrycode", "image", "currencyCode", "addressline1",
                "verified", "isGarsavexVerificationisPending", "canYouDoGarsavexVerifcation"}) {
            d.put(key, u.get(key));
        }
        d.put("referral", u.get("reference_code"));
        d.put("reference_code", u.get("reference_code"));
        return d;
    }

    private Object login(Req r) {
        String contact = contactOf(r);
        Map<String, Object> u = userByContact(contact);
        if (!r.get("otp").isEmpty()) {
            if (!codeMatches("login", contact, r.get("otp"))) {
                return reply(400, "Enter valid security code");
            }
            codes.remove("login:" + contact);
            if (u == null) {
                verifiedContacts.add(contact);
                Map<String, Object> m = reply(400, "No account for " + contact + ": sign up");
                m.put("signup", true);
                return m;
            }
        } else {
            if (u == null) {
                Map<String, Object> m = reply(400, "No account for " + contact + ": sign up");
                m.put("signup", true);
                return m;
            }
            if (r.get("password").isEmpty() || !r.get("password").equals(u.get("password"))) {
                return reply(400, "Wrong password");
            }
        }
        if (!r.get("fcmtoken").isEmpty()) {
            u.put("fcmtoken", r.get("fcmtoken"));
        }
        if (contact.contains("@")) {
            u.put("isEmailVerified", true);
        } else {
            u.put("isPhoneVerified", true);
        }
        return reply(200, "Logged in", sessionData(u));
    }

    private Object signUpOtp(Req r) {
        String email = contact(r.get("email"));
        String phone = contact(r.get("phone"));
        if (email.isEmpty() && phone.isEmpty()) {
            return reply(400, "Enter a phone number or an e-mail address");
        }
        if (userByContact(email) != null || userByContact(phone) != null) {
            return reply(400, "An account with this e-mail or phone already exists");
        }
        String code = code();
        for (String contact : new String[]{email, phone}) {
            if (!contact.isEmpty()) {
                codes.put("login:" + contact, code);
                lastCodes.put(contact, code);
                LOG.info("one-time code " + code + " (sign-up) sent to " + contact);
            }
        }
        Map<String, Object> m = reply(200, "Security code sent");
        m.put("OTP", code);
        return m;
    }

    private Object signUpUser(Req r) {
        String email = contact(r.get("email"));
        String phone = contact(r.get("phone"));
        if (userByContact(email) != null || userByContact(phone) != null) {
            return reply(400, "An account with this e-mail or phone already exists");
        }
        if (!verifiedContacts.contains(email) && !verifiedContacts.contains(phone)) {
            return reply(400, "Verify your e-mail or phone with its security code first");
        }
        if (r.get("name").isEmpty() || email.isEmpty()) {
            return reply(400, "Enter your name and e-mail address");
        }
        Map<String, Object> u = new LinkedHashMap<>();
        // one id per person: the chat user the app made for this e-mail just before, else a new one
        Map<String, Object> chatUser = chatUserByEmail(r.get("email"));
        int id = chatUser != null && !users.containsKey((Integer) chatUser.get("id")) ? (Integer) chatUser.get("id") : ++lastId;
        u.put("id", id);
        u.put("name", r.get("name"));
        u.put("email", r.get("email"));
        u.put("phone", r.get("phone"));
        String countryCode = r.get("countrycode").isEmpty() ? r.get("country_code") : r.get("countrycode");
        u.put("countrycode", countryCode.isEmpty() ? "" : "+" + countryCode.replace("+", ""));
        u.put("password", r.get("password"));
        u.put("reference_code", "PB" + (1000 + id));
        u.put("image", "");
        u.put("addressline1", "");
        u.put("dateofbirth", "");
        String[] country = Places.country(countryCode);
        u.put("country", country == null ? "" : country[1]);
        u.put("currencyCode", currency(countryCode));
        u.put("verified", false);
        u.put("isEmailVerified", verifiedContacts.contains(email));
        u.put("isPhoneVerified", verifiedContacts.contains(phone));
        u.put("isGarsavexVerificationisPending", false);
        u.put("canYouDoGarsavexVerifcation", true);
        u.put("passport_image", "");
        u.put("doc_name", "");
        u.put("bankExist", false);
        u.put("balance", 0.0);
        u.put("fcmtoken", r.get("fcmtoken"));
        // the same number is the person's chat-server user and chat SDK (quickblox/) user
        u.put("bloxId", String.valueOf(id));
        users.put(id, u);
        verifiedContacts.remove(email);
        verifiedContacts.remove(phone);
        return reply(200, "Signed up", sessionData(u));
    }

    private Object forgotPassword(Req r) {
        String contact = contactOf(r);
        if (userByContact(contact) == null) {
            return reply(400, "No account found");
        }
        sendCode("reset", contact);
        return reply(200, "Security code sent");
    }

    private Object checkResetCode(Req r) {
        return codeMatches("reset", contactOf(r), r.get("otp")) ? reply(200, "Security code verified") : reply(400, "Enter valid security code");
    }

    private Object updatePassword(Req r) {
        String contact = contactOf(r);
        Map<String, Object> u = userByContact(contact);
        if (u == null || !codeMatches("reset", contact, r.get("otp"))) {
            return reply(400, "Enter valid security code");
        }
        if (r.get("newpassword").isEmpty()) {
            return reply(400, "Enter a new password");
        }
        codes.remove("reset:" + contact);
        u.put("password", r.get("newpassword"));
        return reply(200, "Password updated");
    }

    private Object sendVerification(Req r) {
        Map<String, Object> u = user(r);
        String type = "email".equalsIgnoreCase(r.get("verificationType")) ? "email" : "phone";
        String contact = contact(r.get("phone").isEmpty() ? (String) u.get(type) : r.get("phone"));
        if (contact.isEmpty()) {
            Map<String, Object> m = reply(400, "Enter a phone number or an e-mail address");
            m.put("status_code", "400");
            m.put("error", m.get("message"));
            return m;
        }
        u.put("pending_" + type, r.get("phone").isEmpty() ? u.get(type) : r.get("phone"));
        if (type.equals("phone") && !r.get("countryCode").isEmpty()) {
            u.put("pending_countrycode", "+" + r.get("countryCode").replace("+", ""));
        }
        sendCode("verify", contact);
        // the profile screen reads status_code and hands otp on to the code screen
        Map<String, Object> m = reply(200, "Security code sent");
        m.put("status_code", "200");
        m.put("otp", codes.get("verify:" + contact));
        return m;
    }

    private Object verifyContact(Req r) {
        Map<String, Object> u = user(r);
        String type = "email".equalsIgnoreCase(r.get("verificationType")) ? "email" : "phone";
        Object pending = u.containsKey("pending_" + type) ? u.get("pending_" + type) : u.get(type);
        String contact = contact(text(pending));
        if (!codeMatches("verify", contact, r.get("otp"))) {
            return reply(400, "Enter valid security code");
        }
        codes.remove("verify:" + contact);
        u.put(type, pending);
        u.remove("pending_" + type);
        if (u.containsKey("pending_countrycode") && type.equals("phone")) {
            u.put("countrycode", u.remove("pending_countrycode"));
        }
        u.put(type.equals("email") ? "isEmailVerified" : "isPhoneVerified", true);
        return reply(200, type.equals("email") ? "E-mail verified" : "Phone verified");
    }

    private Object countryData() {
        List<Map<String, Object>> list = new ArrayList<>();
        for (String[] c : Places.COUNTRIES) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", Integer.parseInt(c[0]));
            m.put("countryName", c[1]);
            m.put("countryCode", c[2]);
            m.put("countryIso", c[3]);
            list.add(m);
        }
        return reply(200, "success", list);
    }

    private Object countries() {
        List<Map<String, Object>> list = new ArrayList<>();
        for (String[] c : Places.COUNTRIES) {
            list.add(Places.item(Integer.parseInt(c[0]), c[1]));
        }
        return reply(200, "success", list);
    }

    private Object cities(Req r) {
        String[] country = Places.country(r.get("country_id"));
        if (country == null) {
            return reply(400, "Unknown country", new ArrayList<>());
        }
        return reply(200, "success", Places.cities(country));
    }

    private Object profile(Map<String, Object> u) {
        Map<String, Object> d = new LinkedHashMap<>();
        for (String key : new String[]{"name", "email", "phone", "countrycode", "addressline1", "dateofbirth", "image",
                "passport_image", "doc_name", "verified", "isEmailVerified", "isPhoneVerified",
                "isGarsavexVerificationisPending", "canYouDoGarsavexVerifcation", "bankExist", "country", "currencyCode"}) {
            d.put(key, u.get(key));
        }
        d.put("reference_code", u.get("reference_code"));
        return reply(200, "success", d);
    }

    private Object updateProfile(Req r) throws IOException {
        Map<String, Object> u = user(r);
        String[][] fields = {{"name", "name"}, {"email", "email"}, {"phone", "phone"}, {"country_code", "countrycode"},
                {"country", "country"}, {"add1", "addressline1"}, {"dob", "dateofbirth"}};
        String email = contact(r.get("email"));
        Map<String, Object> other = userByContact(email);
        if (!email.isEmpty() && other != null && other != u) {
            return reply(400, "This e-mail address belongs to another account");
        }
        for (String[] f : fields) {
            if (r.fields.containsKey(f[0]) && !r.get(f[0]).isEmpty()) {
                String value = r.get(f[0]);
                if (f[1].equals("countrycode")) {
                    value = "+" + value.replace("+", "");
                }
                if ((f[1].equals("email") || f[1].equals("phone")) && !contact(value).equals(contact(text(u.get(f[1]))))) {
                    u.put(f[1].equals("email") ? "isEmailVerified" : "isPhoneVerified", false);
                }
                u.put(f[1], value);
            }
        }
        if (!r.files.isEmpty()) {
            String name = r.files.containsKey("image") ? "image" : r.files.keySet().iterator().next();
            u.put("image", store(r.files.get(name), r.fileNames.get(name), "api"));
        }
        Map<String, Object> d = new LinkedHashMap<>();
        for (String key : new String[]{"name", "email", "image", "phone", "countrycode", "addressline1", "dateofbirth"}) {
            d.put(key, u.get(key));
        }
        return reply(200, "Profile updated", d);
    }

    private Object updatePicture(Req r) throws IOException {
        Map<String, Object> u = user(r);
        if (r.files.isEmpty()) {
            return reply(400, "No picture sent");
        }
        String name = r.files.keySet().iterator().next();
        u.put("image", store(r.files.get(name), r.fileNames.get(name), "api"));
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("image", u.get("image"));
        return reply(200, "Profile picture updated", d);
    }

    private Object deleteAccount(Req r) {
        Map<String, Object> u = user(r, "token", "session_token");
        Map<String, Object> m;
        if (balance(u) > 0 && !"true".equals(r.get("deleteWallet"))) {
            m = reply(400, "Please withdraw your wallet balance before deleting your account.");
        } else {
            users.remove(u.get("id"));
            sessions.values().removeIf(id -> id.equals(u.get("id")));
            m = reply(200, "Account deleted");
        }
        m.put("status", null);
        return m;
    }

    private Object updateCountry(Req r) {
        Map<String, Object> u = user(r);
        if (r.get("country_name").isEmpty()) {
            return reply(400, "No country given");
        }
        u.put("country", r.get("country_name"));
        return reply(200, "Country updated");
    }

    private Object docTypes() {
        List<Map<String, Object>> list = new ArrayList<>();
        String[][] types = {{"Passport", "PASSPORT"}, {"Identity card", "ID_CARD"}, {"Driving licence", "DRIVERS_LICENSE"}};
        for (String[] t : types) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("name", t[0]);
            m.put("type", t[1]);
            list.add(m);
        }
        return reply(200, "success", list);
    }

    private Object identityStart(Req r) {
        Map<String, Object> u = user(r);
        if (r.get("docType").isEmpty()) {
            return reply(400, "Choose a document type");
        }
        String id = UUID.randomUUID().toString();
        Map<String, Object> s = new LinkedHashMap<>();
        s.put("sessionId", id);
        s.put("sessionUrl", base + "api/identity/" + id);
        s.put("userId", u.get("id"));
        s.put("docType", r.get("docType"));
        identitySessions.put(id, s);
        // the identity screen reads both beside code and message
        Map<String, Object> m = reply(200, "Session started");
        m.put("sessionId", id);
        m.put("sessionUrl", s.get("sessionUrl"));
        return m;
    }

    private Object identitySubmitted(Req r) {
        Map<String, Object> u = user(r);
        Map<String, Object> s = identitySessions.get(r.get("sessionId"));
        if (s == null || !s.get("userId").equals(u.get("id"))) {
            return reply(400, "Unknown verification session");
        }
        if ("true".equals(r.get("reqSubmitted"))) {
            u.put("isGarsavexVerificationisPending", true);
            u.put("canYouDoGarsavexVerifcation", false);
            u.put("doc_name", s.get("docType"));
            return reply(200, "Your documents were submitted for review");
        }
        identitySessions.remove(r.get("sessionId"));
        return reply(200, "Verification cancelled");
    }

    private Object saveTravel(Req r, boolean update) {
        Map<String, Object> u = user(r);
        Map<String, Object> t;
        if (update) {
            t = travels.get(parseId(r.get("travel_id")));
            if (t == null || !t.get("userId").equals(u.get("id"))) {
                return reply(400, "No such travel");
            }
        } else {
            if (r.get("fromcountry").isEmpty() || r.get("tocountry").isEmpty() || r.get("dep_date").isEmpty()) {
                return reply(400, "Enter where from, where to and when");
            }
            t = new LinkedHashMap<>();
            int id = ++lastId;
            t.put("id", id);
            t.put("travelPlanID", "TP" + id);
            t.put("userId", u.get("id"));
            travels.put(id, t);
        }
        for (String key : new String[]{"fromcountry", "fromcity", "tocountry", "tocity"}) {
            if (!r.get(key).isEmpty()) {
                t.put(key, Places.name(r.get(key)));
            }
        }
        for (String key : new String[]{"dep_date", "dep_time", "travel_by", "availableSpace", "charges", "serviceDetails"}) {
            if (!r.get(key).isEmpty() || !t.containsKey(key)) {
                t.put(key, r.get(key));
            }
        }
        return reply(200, update ? "Travel updated" : "Travel added");
    }

    private static int parseId(String s) {
        try {
            return Integer.parseInt(s.replaceAll("\\D", ""));
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    private Object deleteTravel(Req r) {
        Map<String, Object> u = user(r);
        Map<String, Object> t = travels.get(parseId(r.get("travel_id")));
        if (t == null || !t.get("userId").equals(u.get("id"))) {
            Map<String, Object> m = reply(400, "No such travel");
            m.put("success", false);
            return m;
        }
        for (Map<String, Object> q : requests.values()) {
            if (q.get("travelId").equals(t.get("id")) && List.of("pending", "accepted").contains(q.get("state"))) {
                q.put("state", "rejected");
                notify(users.get(q.get("senderId")), u, "Request rejected", "The travel for your parcel was cancelled");
            }
        }
        travels.remove(t.get("id"));
        Map<String, Object> m = reply(200, "Travel deleted");
        // the customer list's delete reads "success"
        m.put("success", true);
        return m;
    }

    private Object travelBy() {
        List<Map<String, Object>> list = new ArrayList<>();
        for (String way : new String[]{"Air", "Road", "Sea", "Train"}) {
            // the travel form reads each as app.travel.ui.SpinnerItem
            list.add(Map.of("label", way));
        }
        return reply(200, "success", list);
    }

    private Object commissions() {
        // the travel form reads it beside code
        Map<String, Object> m = reply(200, "success");
        m.put("commision", COMMISSION_PERCENT);
        return m;
    }

    private int customerCount(Map<String, Object> t) {
        int count = 0;
        for (Map<String, Object> b : bookings.values()) {
            if (matches(t, b.get("fromCountry"), b.get("fromCity"), b.get("toCountry"), b.get("toCity"), "")
                    && !b.get("userId").equals(t.get("userId"))) {
                count++;
            }
        }
        return count;
    }

    private Object myTravels(Req r) {
        Map<String, Object> u = user(r);
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> t : travels.values()) {
            if (t.get("userId").equals(u.get("id"))) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("id", t.get("id"));
                m.put("travelPlanID", t.get("travelPlanID"));
                m.put("Travel By", t.get("travel_by"));
                m.put("From Country", t.get("fromcountry"));
                m.put("To Country", t.get("tocountry"));
                m.put("From City", t.get("fromcity"));
                m.put("To city", t.get("tocity"));
                m.put("Dep Date", t.get("dep_date"));
                m.put("Dep Time", t.get("dep_time"));
                m.put("availableSpace", t.get("availableSpace"));
                m.put("per Kg Charges", t.get("charges"));
                m.put("serviceDetails", t.get("serviceDetails"));
                m.put("totalAvailableSenderReaciver", customerCount(t));
                list.add(m);
            }
        }
        return reply(200, list.isEmpty() ? "No travel found" : "success", list);
    }

    /** Whether a travel goes the given way; empty parts match anything. */
    private static boolean matches(Map<String, Object> t, Object fromCountry, Object fromCity, Object toCountry, Object toCity, Object date) {
        return (text(fromCountry).isEmpty() || same(t.get("fromcountry"), Places.name(text(fromCountry))))
                && (text(fromCity).isEmpty() || same(t.get("fromcity"), Places.name(text(fromCity))))
                && (text(toCountry).isEmpty() || same(t.get("tocountry"), Places.name(text(toCountry))))
                && (text(toCity).isEmpty() || same(t.get("tocity"), Places.name(text(toCity))))
                && (text(date).isEmpty() || same(t.get("dep_date"), date));
    }

    /** The app's fixed guest tokens, under which it searches by route: a guest session, no user. */
    static final Set<String> APP_GUEST_TOKENS = Set.of("GUEST_SESSION_TOKEN", "YOUR_GUEST_SESSION_TOKEN");

    private Object customers(Req r, boolean explore) {
        Map<String, Object> u = explore && APP_GUEST_TOKENS.contains(r.get("session_token")) ? new HashMap<>() : user(r);
        Map<String, Object> t = travels.get(parseId(r.get("travelPlanID")));
        if (t == null) {
            t = travels.get(parseId(r.get("travelerJobID")));
        }
        if (!explore && (t == null || !t.get("userId").equals(u.get("id")))) {
            Map<String, Object> m = reply(400, "No such travel", new ArrayList<>());
            m.put("success", false);
            m.put("errorCode", 1);
            return m;
        }
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> b : bookings.values()) {
            Map<String, Object> c = users.get(b.get("userId"));
            if (c == null || c == u) {
                continue;
            }
            boolean onRoute = explore
                    ? same(b.get("fromCountry"), Places.name(r.get("fromCountry"))) || r.get("fromCountry").isEmpty()
                    : matches(t, b.get("fromCountry"), b.get("fromCity"), b.get("toCountry"), b.get("toCity"), "");
            if (explore) {
                onRoute = onRoute && (r.get("fromCity").isEmpty() || same(b.get("fromCity"), Places.name(r.get("fromCity"))))
                        && (r.get("toCountry").isEmpty() || same(b.get("toCountry"), Places.name(r.get("toCountry"))))
                        && (r.get("toCity").isEmpty() || same(b.get("toCity"), Places.name(r.get("toCity"))))
                        && (r.get("searchDate").isEmpty() || same(b.get("dep_date"), r.get("searchDate")));
            }
            if (!onRoute) {
                continue;
            }
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("bookingID", b.get("id"));
            m.put("customerID", c.get("id"));
            m.put("customerName", c.get("name"));
            m.put("customerPhone", c.get("phone"));
            m.put("customerImage", "".equals(c.get("image")) ? null : c.get("image"));
            m.put("customerRating", String.format(Locale.US, "%.1f", rating(c)));
            m.put("totalAverageRating", String.format(Locale.US, "%.1f", rating(c)));
            m.put("totalRatingGiven", String.valueOf(ratingCount(c)));
            m.put("totalRatingNumber", String.valueOf(ratingCount(c)));
            m.put("customerCompletedJobs", String.valueOf(completedJobs(c, "senderId")));
            m.put("currencyCode", c.get("currencyCode"));
            m.put("userCountryCode", c.get("countrycode"));
            m.put("bloxId", c.get("bloxId"));
            m.put("verified", c.get("verified"));
            m.put("isEmailVerified", c.get("isEmailVerified"));
            m.put("isPhoneVerified", c.get("isPhoneVerified"));
            m.put("verificationData", verificationData(c));
            m.put("departureDate", b.get("dep_date"));
            m.put("fromCountry", b.get("fromCountry"));
            m.put("fromCity", b.get("fromCity"));
            m.put("toCountry", b.get("toCountry"));
            m.put("toCity", b.get("toCity"));
            m.put("traveller_email", c.get("email"));
            list.add(m);
        }
        Map<String, Object> m = reply(200, list.isEmpty() ? "No customer found" : "success", list);
        // the customers as a JSON string: the list itself for a search, under "results" of one
        // element for a travel
        m.put("success", true);
        m.put("myCustomers", gson.toJson(explore ? list : List.of(Map.of("results", list))));
        return m;
    }

    private static List<String> verificationData(Map<String, Object> u) {
        List<String> list = new ArrayList<>();
        if (Boolean.TRUE.equals(u.get("isEmailVerified"))) {
            list.add("Email");
        }
        if (Boolean.TRUE.equals(u.get("isPhoneVerified"))) {
            list.add("Phone");
        }
        if (Boolean.TRUE.equals(u.get("verified"))) {
            list.add("Identity");
        }
        return list;
    }

    private Object travellers(Req r, boolean explore) {
        Map<String, Object> u = explore && APP_GUEST_TOKENS.contains(r.get("session_token")) ? new HashMap<>() : user(r);
        Object fromCountry, fromCity, toCountry, toCity, date;
        if (explore) {
            fromCountry = r.get("fromCountry");
            fromCity = r.get("fromCity");
            toCountry = r.get("toCountry");
            toCity = r.get("toCity");
            date = r.get("searchDate");
        } else {
            Map<String, Object> b = bookings.get(parseId(r.get("bookingID")));
            if (b == null) {
                Map<String, Object> m = reply(400, "No such booking");
                m.put("List", new ArrayList<>());
                return m;
            }
            fromCountry = b.get("fromCountry");
            fromCity = b.get("fromCity");
            toCountry = b.get("toCountry");
            toCity = b.get("toCity");
            date = "";
        }
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> t : travels.values()) {
            Map<String, Object> owner = users.get(t.get("userId"));
            if (owner == null || owner == u || !matches(t, fromCountry, fromCity, toCountry, toCity, date)) {
                continue;
            }
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("ID", t.get("id"));
            m.put("travelPlanID", t.get("travelPlanID"));
            m.put("Name", owner.get("name"));
            // no picture: the text "null", which the detail screens take as none (the list rows show their default)
            m.put("Profile Picture", "".equals(owner.get("image")) ? "null" : owner.get("image"));
            m.put("From City", t.get("fromcity"));
            m.put("To city", t.get("tocity"));
            m.put("From Country", t.get("fromcountry"));
            m.put("To country", t.get("tocountry"));
            m.put("Departure Date", t.get("dep_date"));
            m.put("Departure Time", t.get("dep_time"));
            m.put("Arrival Time", "");
            m.put("Travel By", t.get("travel_by"));
            m.put("Charges per KG", t.get("charges"));
            m.put("availableSpace", t.get("availableSpace"));
            m.put("serviceDetails", t.get("serviceDetails"));
            m.put("Rating", String.format(Locale.US, "%.1f", rating(owner)));
            m.put("totalAverageRating", String.format(Locale.US, "%.1f", rating(owner)));
            m.put("totalRatingGiven", String.valueOf(ratingCount(owner)));
            m.put("Completed Task", String.valueOf(completedJobs(owner, "travellerId")));
            m.put("Phone", owner.get("phone"));
            m.put("bloxId", owner.get("bloxId"));
            m.put("userCountryCode", u.get("countrycode"));
            m.put("travelerCountryCode", owner.get("countrycode"));
            m.put("travelerEmail", owner.get("email"));
            m.put("isEmailVerified", owner.get("isEmailVerified"));
            m.put("verified", owner.get("verified"));
            m.put("verificationData", verificationData(owner));
            list.add(m);
        }
        Map<String, Object> m = reply(200, list.isEmpty() ? "No traveller found" : "success");
        m.put("List", list);
        return m;
    }

    private Object saveBooking(Req r, boolean update) {
        Map<String, Object> u = user(r);
        Map<String, Object> b;
        if (update) {
            b = bookings.get(parseId(r.get("bookingID")));
            if (b == null || !b.get("userId").equals(u.get("id"))) {
                return reply(400, "No such booking");
            }
        } else {
            if (r.get("fromCountry").isEmpty() || r.get("toCountry").isEmpty()) {
                return reply(400, "Enter where from and where to");
            }
            b = new LinkedHashMap<>();
            int id = ++lastId;
            b.put("id", id);
            b.put("userId", u.get("id"));
            bookings.put(id, b);
        }
        for (String key : new String[]{"fromCountry", "fromCity", "toCountry", "toCity"}) {
            if (!r.get(key).isEmpty() || !b.containsKey(key)) {
                b.put(key, Places.name(r.get(key)));
            }
        }
        for (String key : new String[]{"dep_date", "userRoleType"}) {
            if (!r.get(key).isEmpty() || !b.containsKey(key)) {
                b.put(key, r.get(key));
            }
        }
        Map<String, Object> m = reply(200, update ? "Booking updated" : "Booking created");
        m.put("bookingID", b.get("id"));
        return m;
    }

    private Object myBookings(Req r) {
        Map<String, Object> u = user(r);
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> b : bookings.values()) {
            if (!b.get("userId").equals(u.get("id"))) {
                continue;
            }
            int rides = 0;
            for (Map<String, Object> t : travels.values()) {
                if (!t.get("userId").equals(u.get("id")) && matches(t, b.get("fromCountry"), b.get("fromCity"), b.get("toCountry"), b.get("toCity"), "")) {
                    rides++;
                }
            }
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("bookingId", b.get("id"));
            m.put("parcelId", b.get("id"));
            m.put("travelPlanId", "");
            m.put("fromcountry", b.get("fromCountry"));
            m.put("fromCity", b.get("fromCity"));
            m.put("tocountry", b.get("toCountry"));
            m.put("tocity", b.get("toCity"));
            m.put("departuredate", b.get("dep_date"));
            m.put("availableRide", String.valueOf(rides));
            m.put("userRoleType", b.get("userRoleType"));
            list.add(m);
        }
        return reply(200, list.isEmpty() ? "No booking found" : "success", list);
    }

    private Object deleteBooking(Req r) {
        Map<String, Object> u = user(r);
        Map<String, Object> b = bookings.get(parseId(r.get("bookingID")));
        if (b == null || !b.get("userId").equals(u.get("id"))) {
            return reply(400, "No such booking");
        }
        bookings.remove(b.get("id"));
        return reply(200, "Booking deleted");
    }

    private Object sendParcel(Req r) {
        Map<String, Object> u = user(r);
        Map<String, Object> t = travels.get(parseId(r.get("travllerId")));
        if (t == null) {
            return reply(400, "No such travel");
        }
        if (t.get("userId").equals(u.get("id"))) {
            return reply(400, "You can't send a parcel on your own travel");
        }
        if (r.get("parcelWeight").isEmpty() || r.get("recName").isEmpty()) {
            return reply(400, "Enter the parcel's weight and its receiver");
        }
        Map<String, Object> q = new LinkedHashMap<>();
        int id = ++lastId;
        q.put("id", id);
        q.put("senderId", u.get("id"));
        q.put("travellerId", t.get("userId"));
        q.put("travelId", t.get("id"));
        for (String key : new String[]{"parcelID", "parcelDesc", "parcelWeight", "senderName", "senderPhone", "senderCountryCode",
                "pickAddress", "fromCountry", "fromCity", "recName", "recPhone", "recCountryCode", "recAddress", "recCountry", "recCity"}) {
            q.put(key, r.get(key));
        }
        double perKg = parseAmount(text(t.get("charges")));
        q.put("charges", perKg * parseAmount(r.get("parcelWeight")));
        q.put("state", "pending");
        q.put("date", now("dd-MM-yyyy"));
        q.put("deliverCode", "");
        requests.put(id, q);
        notify(users.get(t.get("userId")), u, "New parcel request", u.get("name") + " wants to send a parcel with you");
        return reply(200, "Your request was sent to the traveller");
    }

    static double parseAmount(String s) {
        try {
            return Double.parseDouble(s.replaceAll("[^0-9.]", ""));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private Object changeRequest(Req r, String action) {
        Map<String, Object> u = user(r);
        Map<String, Object> q = requests.get(parseId(r.get("RequestId")));
        if (q == null) {
            return reply(400, "No such request");
        }
        boolean traveller = q.get("travellerId").equals(u.get("id"));
        boolean sender = q.get("senderId").equals(u.get("id"));
        Object state = q.get("state");
        Map<String, Object> other = users.get(traveller ? q.get("senderId") : q.get("travellerId"));
        switch (action) {
            case "accept":
                if (!traveller || !"pending".equals(state)) {
                    return reply(400, "This request can't be accepted");
                }
                if (!r.get("Charges").isEmpty()) {
                    q.put("charges", parseAmount(r.get("Charges")));
                }
                if (!r.get("newParcelWeight").isEmpty()) {
                    q.put("parcelWeight", r.get("newParcelWeight"));
                }
                q.put("state", "accepted");
                notify(other, u, "Request accepted", u.get("name") + " accepted your parcel request");
                return reply(200, "Request accepted");
            case "reject":
                if (!traveller || !List.of("pending", "accepted").contains(state)) {
                    return reply(400, "This request can't be rejected");
                }
                q.put("state", "rejected");
                notify(other, u, "Request rejected", u.get("name") + " rejected your parcel request");
                return reply(200, "Request rejected");
            case "cancel":
                if ((!traveller && !sender) || !List.of("pending", "accepted").contains(state)) {
                    return reply(400, "This request can't be cancelled");
                }
                q.put("state", "rejected");
                notify(other, u, "Request cancelled", u.get("name") + " cancelled the parcel request");
                return reply(200, "Request cancelled");
            case "delete":
                if (!sender || !List.of("pending", "rejected").contains(state)) {
                    return reply(400, "This request can't be deleted");
                }
                requests.remove(q.get("id"));
                return reply(200, "Request deleted");
            case "check":
                return sender && "accepted".equals(state) ? reply(200, "The request can be paid") : reply(400, "This request can't be paid");
            case "pay":
                if (!sender || !"accepted".equals(state)) {
                    return reply(400, "This request can't be paid");
                }
                return pay(r, u, q, other);
            case "pickup":
                if (!traveller || !"paid".equals(state)) {
                    return reply(400, "The parcel can't be picked up now");
                }
                q.put("state", "picked");
                notify(other, u, "Parcel picked up", u.get("name") + " picked up your parcel");
                return reply(200, "Parcel picked up");
            default:
                if (!traveller || !"picked".equals(state)) {
                    return reply(400, "The parcel can't be delivered now");
                }
                if (!r.get("deliverCode").equals(q.get("deliverCode"))) {
                    return reply(400, "Wrong delivery code");
                }
                q.put("state", "delivered");
                if (!r.files.isEmpty()) {
                    q.put("proofofdelivery", r.fileNames.get(r.files.keySet().iterator().next()));
                }
                credit(u, ((Number) q.get("charges")).doubleValue(), "Delivery of parcel " + q.get("id"));
                notify(other, u, "Parcel delivered", u.get("name") + " delivered your parcel");
                return reply(200, "Parcel delivered");
        }
    }

    private Object promoCode(Req r) {
        Map<String, Object> u = user(r);
        Map<String, Object> q = requests.get(parseId(r.get("RequestId")));
        if (q == null || !q.get("senderId").equals(u.get("id"))) {
            return reply(400, "No such request");
        }
        if (!r.get("promoCode").isEmpty()) {
            if (!"WELCOME10".equalsIgnoreCase(r.get("promoCode"))) {
                return reply(400, "Invalid promo code");
            }
            q.put("promoCode", "WELCOME10");
        }
        // the payment screen reads the split as the first element of data
        return reply(200, q.containsKey("promoCode") ? "Promo code applied" : "success", List.of(split(q, u)));
    }

    /** What the promo code takes off the total, what the wallet pays and what is left for the card. */
    private Map<String, Object> split(Map<String, Object> q, Map<String, Object> u) {
        double total = total(q);
        double discount = q.containsKey("promoCode") ? total * 0.1 : 0;
        double fromWallet = Math.min(balance(u), total - discount);
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("amountDeductionFromStripe", String.format(Locale.US, "%.2f", total - discount - fromWallet));
        d.put("amountDeductionFromWallet", String.format(Locale.US, "%.2f", fromWallet));
        d.put("discountAmount", String.format(Locale.US, "%.2f", discount));
        d.put("isPromoCodeApplied", discount > 0 ? "True" : "False");
        d.put("isWalletApplied", fromWallet > 0 ? "True" : "False");
        return d;
    }

    private static double total(Map<String, Object> q) {
        double charges = ((Number) q.get("charges")).doubleValue();
        return charges + charges * COMMISSION_PERCENT / 100;
    }

    private Object pay(Req r, Map<String, Object> u, Map<String, Object> q, Map<String, Object> traveller) {
        Map<String, Object> d = split(q, u);
        double fromWallet = parseAmount(text(d.get("amountDeductionFromWallet")));
        // the card part is charged with the token of the card step; none comes before it
        if (parseAmount(text(d.get("amountDeductionFromStripe"))) > 0 && r.get("stripeToken").isEmpty()) {
            return reply(400, "Pay the rest by card");
        }
        if (fromWallet > 0) {
            credit(u, -fromWallet, "Payment for parcel " + q.get("id"));
        }
        q.put("state", "paid");
        q.put("deliverCode", String.format(Locale.US, "%04d", random.nextInt(10000)));
        notify(traveller, u, "Request paid", u.get("name") + " paid for the parcel");
        Map<String, Object> m = reply(200, "Payment done", d);
        m.put("country_currency", u.get("currencyCode"));
        return m;
    }

    private Object history(Req r, String which) {
        Map<String, Object> u = user(r);
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> q : requests.values()) {
            boolean sender = q.get("senderId").equals(u.get("id"));
            boolean traveller = q.get("travellerId").equals(u.get("id"));
            Object state = q.get("state");
            String group = "delivered".equals(state) ? "completed" : "rejected".equals(state) ? "rejected" : "active";
            if ((sender || traveller) && group.equals(which)) {
                list.add(historyItem(q, u, sender));
            }
        }
        Map<String, Object> m = reply(200, list.isEmpty() ? "No data found" : "success", list);
        m.put("country_currency", u.get("currencyCode"));
        return m;
    }

    private Map<String, Object> historyItem(Map<String, Object> q, Map<String, Object> me, boolean sender) {
        Map<String, Object> s = users.getOrDefault(q.get("senderId"), new HashMap<>());
        Map<String, Object> t = users.getOrDefault(q.get("travellerId"), new HashMap<>());
        Map<String, Object> travel = travels.getOrDefault(q.get("travelId"), new HashMap<>());
        Map<String, Object> other = sender ? t : s;
        Object state = q.get("state");
        double charges = ((Number) q.get("charges")).doubleValue();
        double fee = charges * COMMISSION_PERCENT / 100;
        Map<String, Object> given = null;
        Map<String, Object> received = null;
        for (Map<String, Object> review : reviews) {
            if (review.get("parcelId").equals(q.get("id"))) {
                if (review.get("fromUserId").equals(me.get("id"))) {
                    given = review;
                } else {
                    received = review;
                }
            }
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("Parcel Id", q.get("id"));
        // statusId: the side the viewer is on (the app shows the traveller's row for "Traveller");
        // userRoleType: whether the requester sends the parcel or receives it (recName is its own name)
        m.put("statusId", sender ? "Sender" : "Traveller");
        m.put("userRoleType", same(q.get("recName"), s.get("name")) ? "Reaciver" : "Sender");
        m.put("image", "".equals(other.get("image")) ? "null" : other.get("image"));
        m.put("ratings", String.format(Locale.US, "%.1f", other.isEmpty() ? 0 : rating(other)));
        m.put("totalAverageRating", String.format(Locale.US, "%.1f", other.isEmpty() ? 0 : rating(other)));
        m.put("totalRatingGiven", String.valueOf(other.isEmpty() ? 0 : ratingCount(other)));
        m.put("Date", q.get("date"));
        m.put("Traveller Name", t.get("name"));
        m.put("Traveller Email", t.get("email"));
        m.put("Traveller Phone", t.get("phone"));
        m.put("Traveller Country Code", t.get("countrycode"));
        m.put("bloxId", other.get("bloxId"));
        m.put("User Name", s.get("name"));
        m.put("User Email", s.get("email"));
        m.put("User Phone", s.get("phone"));
        m.put("User Country Code", s.get("countrycode"));
        m.put("senderName", q.get("senderName"));
        m.put("senderPhone", q.get("senderPhone"));
        m.put("senderCountryCode", q.get("senderCountryCode"));
        m.put("senderPickupAddress", q.get("pickAddress"));
        m.put("Pickup Address", q.get("pickAddress"));
        m.put("From Country", q.get("fromCountry").equals("") ? travel.get("fromcountry") : Places.name(text(q.get("fromCountry"))));
        m.put("From City", q.get("fromCity").equals("") ? travel.get("fromcity") : Places.name(text(q.get("fromCity"))));
        m.put("Reciver Name", q.get("recName"));
        m.put("Reciver Phone", q.get("recPhone"));
        m.put("Reciver Country Code", q.get("recCountryCode"));
        m.put("Reciver Drop Address", q.get("recAddress"));
        m.put("Reaciver Country", q.get("recCountry").equals("") ? travel.get("tocountry") : Places.name(text(q.get("recCountry"))));
        m.put("Reaciver City", q.get("recCity").equals("") ? travel.get("tocity") : Places.name(text(q.get("recCity"))));
        m.put("Postal Code", null);
        m.put("Description", q.get("parcelDesc"));
        m.put("Weight", q.get("parcelWeight"));
        m.put("totalWeight", q.get("parcelWeight"));
        m.put("travel_by", travel.get("travel_by"));
        m.put("travllerDepDate", travel.get("dep_date"));
        m.put("serviceDetails", travel.get("serviceDetails"));
        m.put("Charges", String.format(Locale.US, "%.2f", charges));
        m.put("subTotal", String.format(Locale.US, "%.2f", charges));
        m.put("serviceFee", String.format(Locale.US, "%.2f", fee));
        m.put("commisionAmount", String.format(Locale.US, "%.2f", fee));
        m.put("deliverFee", String.format(Locale.US, "%.2f", charges));
        m.put("finalAmount", String.format(Locale.US, "%.2f", charges + fee));
        m.put("walletBalance", String.format(Locale.US, "%.2f", balance(me)));
        m.put("requestSend", true);
        m.put("requestAccept", List.of("accepted", "paid", "picked", "delivered").contains(state));
        m.put("requestReject", "rejected".equals(state));
        m.put("requestPay", List.of("paid", "picked", "delivered").contains(state));
        m.put("parcelPickedUpOrNot", List.of("picked", "delivered").contains(state));
        m.put("Job Satatus", "delivered".equals(state));
        m.put("deliverCode", sender ? q.get("deliverCode") : "");
        m.put("completedJobs", other.isEmpty() ? 0 : completedJobs(other, "travellerId"));
        m.put("customerCompletdJobs", String.valueOf(other.isEmpty() ? 0 : completedJobs(other, "senderId")));
        m.put("documentExist", other.get("doc_name") != null && !"".equals(other.get("doc_name")));
        m.put("verified", other.get("verified"));
        m.put("verificationData", other.isEmpty() ? new ArrayList<>() : verificationData(other));
        m.put("givenRatingByMe", given == null ? "" : text(given.get("rating")));
        m.put("givenReviewByMe", given == null ? "" : given.get("comment"));
        m.put("ratingReacivedByMe", received == null ? "" : text(received.get("rating")));
        m.put("reviewReacivedByMe", received == null ? "" : received.get("comment"));
        return m;
    }

    private Object addRating(Req r) {
        Map<String, Object> u = user(r);
        Map<String, Object> q = requests.get(parseId(r.get("parcelId")));
        Map<String, Object> to = userByEmail(r.get("toUserEmail"));
        double rating = parseAmount(r.get("rating"));
        if (q == null || to == null || to == u || !"delivered".equals(q.get("state"))
                || !(q.get("senderId").equals(u.get("id")) || q.get("travellerId").equals(u.get("id")))) {
            return reply(400, "This parcel can't be rated");
        }
        if (rating < 1 || rating > 5) {
            return reply(400, "Give a rating from 1 to 5");
        }
        for (Map<String, Object> review : reviews) {
            if (review.get("parcelId").equals(q.get("id")) && review.get("fromUserId").equals(u.get("id"))) {
                return reply(400, "You already rated this parcel");
            }
        }
        Map<String, Object> review = new LinkedHashMap<>();
        review.put("parcelId", q.get("id"));
        review.put("fromUserId", u.get("id"));
        review.put("toUserId", to.get("id"));
        review.put("rating", rating);
        review.put("comment", r.get("Comment"));
        review.put("created_at", now("dd-MM-yyyy"));
        reviews.add(0, review);
        notify(to, u, "New rating", u.get("name") + " rated you " + text(rating));
        return reply(200, "Thank you for your rating");
    }

    private Object lastReviews(Req r) {
        Map<String, Object> u = userByEmail(r.get("email"));
        if (u == null) {
            return reply(400, "No such user", new ArrayList<>());
        }
        int count = r.get("count").isEmpty() ? Integer.MAX_VALUE : parseId(r.get("count"));
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> review : reviews) {
            if (review.get("toUserId").equals(u.get("id")) && list.size() < count) {
                Map<String, Object> from = users.getOrDefault(review.get("fromUserId"), new HashMap<>());
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("userName", from.get("name"));
                m.put("user_namme", from.get("name"));
                m.put("userImage", "".equals(from.get("image")) ? null : from.get("image"));
                m.put("provider_rating", text(review.get("rating")));
                m.put("created_at", review.get("created_at"));
                m.put("user_comment", review.get("comment"));
                list.add(m);
            }
        }
        Map<String, Object> m = reply(200, "success", list);
        m.put("rating", String.format(Locale.US, "%.1f", rating(u)));
        m.put("rating_count", String.valueOf(ratingCount(u)));
        return m;
    }

    private List<Map<String, Object>> notificationsOf(Map<String, Object> u) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> n : notifications) {
            if (n.get("userId").equals(u.get("id"))) {
                list.add(n);
            }
        }
        return list;
    }

    private Object notificationList(Req r) {
        Map<String, Object> u = userByEmail(r.get("email"));
        if (u == null) {
            return reply(400, "No such user", new ArrayList<>());
        }
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> n : notificationsOf(u)) {
            Map<String, Object> item = new LinkedHashMap<>(n);
            item.remove("userId");
            list.add(item);
            n.put("isRead", true);
        }
        return reply(200, list.isEmpty() ? "No notification" : "success", list);
    }

    private Object pendingNotification(Req r) {
        Map<String, Object> u = userByEmail(r.get("email"));
        if (u == null) {
            return reply(0, "Session token expired");
        }
        boolean pending = false;
        for (Map<String, Object> n : notificationsOf(u)) {
            pending |= !Boolean.TRUE.equals(n.get("isRead"));
        }
        Map<String, Object> m = reply(200, "success");
        m.put("pendingNotifications", pending);
        return m;
    }

    private Object clearNotifications(Req r) {
        Map<String, Object> u = user(r);
        Map<String, Object> data = gson.fromJson(r.get("data").isEmpty() ? "{}" : r.get("data"), new TypeToken<Map<String, Object>>() {
        }.getType());
        Object ids = data == null ? null : data.get("ids");
        if (!(ids instanceof List) || ((List<?>) ids).isEmpty()) {
            return reply(400, "Select the notifications to clear");
        }
        Set<String> chosen = new HashSet<>();
        for (Object id : (List<?>) ids) {
            chosen.add(text(id));
        }
        notifications.removeIf(n -> n.get("userId").equals(u.get("id")) && chosen.contains(text(n.get("notificationID"))));
        return reply(200, "Notifications cleared");
    }

    private Object balanceReply(Map<String, Object> u) {
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("balance", String.format(Locale.US, "%.2f", balance(u)));
        Map<String, Object> m = reply(200, "success", d);
        m.put("country_currency", u.get("currencyCode"));
        return m;
    }

    private Object transactionList(Map<String, Object> u) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (int i = transactions.size() - 1; i >= 0; i--) {
            if (transactions.get(i).get("userId").equals(u.get("id"))) {
                Map<String, Object> item = new LinkedHashMap<>(transactions.get(i));
                item.remove("userId");
                list.add(item);
            }
        }
        Map<String, Object> m = reply(200, list.isEmpty() ? "No transaction" : "success", list);
        m.put("country_currency", u.get("currencyCode"));
        return m;
    }

    private Object payout(Req r) {
        Map<String, Object> u = user(r);
        double amount = parseAmount(r.get("payout_amount"));
        if (amount <= 0) {
            return reply(400, "Enter an amount");
        }
        if (amount > balance(u)) {
            return reply(400, "The amount is more than your balance");
        }
        credit(u, -amount, "Payout request");
        return reply(200, "Your payout request was sent");
    }

    private Object ticket(Req r, String kind) {
        Map<String, Object> u = user(r);
        if (r.get("message").isEmpty()) {
            return reply(400, "Enter a message");
        }
        if (kind.equals("dispute")) {
            Map<String, Object> q = requests.get(parseId(r.get("parcelId")));
            if (q == null || !(q.get("senderId").equals(u.get("id")) || q.get("travellerId").equals(u.get("id")))) {
                return reply(400, "No such parcel");
            }
        }
        Map<String, Object> t = new LinkedHashMap<>(r.fields);
        t.remove("session_token");
        t.put("kind", kind);
        t.put("userId", u.get("id"));
        t.put("id", ++lastId);
        tickets.add(t);
        return reply(200, kind.equals("dispute") ? "Your dispute was raised, ticket " + t.get("id") : "We got your message, ticket " + t.get("id"));
    }

    /** The oldest app version that may still run; older ones are told to update. */
    static final int MIN_VERSION = 1;
    static final int LATEST_VERSION = 1;

    private Object forceUpdate(Req r) {
        int version = parseId(r.get("version").isEmpty() ? r.get("versionCode") : r.get("version"));
        Map<String, Object> m = reply(200, "success");
        if (version >= LATEST_VERSION || version < 0) {
            m.put("data", null);
        } else {
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("forceUpdate", version < MIN_VERSION ? "true" : "false");
            m.put("data", d);
        }
        return m;
    }

    // ---- chat server REST ----

    private Object chat(Req r, String path) throws IOException {
        String[] parts = path.split("/");
        String method = r.method;
        Map<String, Object> m = new LinkedHashMap<>();
        if (path.equals("users") && method.equals("POST")) {
            String email = r.get("email");
            if (email.isEmpty()) {
                throw new Refused(400, message("email is required"));
            }
            Map<String, Object> user = chatUserByEmail(email);
            if (user == null) {
                Map<String, Object> account = userByEmail(email);
                user = new LinkedHashMap<>();
                user.put("id", account != null ? account.get("id") : ++lastId);
                user.put("email", email);
                user.put("online_status", false);
                user.put("timezone", "");
                user.put("country", "");
                chatUsers.put((Integer) user.get("id"), user);
            }
            user.put("name", r.get("name"));
            user.put("fcm_token", r.get("fcm_token"));
            m.put("message", "success");
            Map<String, Object> out = new LinkedHashMap<>();
            for (String key : new String[]{"id", "name", "email", "online_status"}) {
                out.put(key, user.get(key));
            }
            m.put("user", out);
            return m;
        }
        if (path.equals("users/delete") && method.equals("POST")) {
            boolean removed = chatUsers.values().removeIf(c -> same(c.get("email"), r.get("email")));
            if (!removed) {
                throw new Refused(400, message("no such user"));
            }
            m.put("message", "deleted");
            return m;
        }
        if (path.equals("attachments") && method.equals("POST")) {
            if (!r.files.containsKey("attachment")) {
                throw new Refused(400, message("attachment is required"));
            }
            m.put("message", "success");
            m.put("file", store(r.files.get("attachment"), r.fileNames.get("attachment"), "chat"));
            return m;
        }
        if (parts.length >= 2 && parts[0].equals("users") && method.equals("PUT")) {
            Map<String, Object> user = chatUsers.get(parseId(parts[1]));
            if (user == null) {
                throw new Refused(400, message("no such user"));
            }
            if (parts.length == 2) {
                if (r.json.containsKey("online_status")) {
                    user.put("online_status", Boolean.TRUE.equals(r.json.get("online_status")));
                }
                if (!r.get("fcm_token").isEmpty()) {
                    user.put("fcm_token", r.get("fcm_token"));
                }
                m.put("message", "updated");
                return m;
            }
            if (parts[2].equals("email")) {
                if (r.get("email").isEmpty()) {
                    throw new Refused(400, message("email is required"));
                }
                user.put("email", r.get("email"));
                m.put("message", "updated");
                return m;
            }
            if (parts[2].equals("timezone")) {
                user.put("timezone", r.get("timezone"));
                String country = countryOfZone(r.get("timezone"));
                if (!country.isEmpty()) {
                    user.put("country", country);
                }
                Map<String, Object> d = new LinkedHashMap<>();
                d.put("id", user.get("id"));
                d.put("timezone", user.get("timezone"));
                d.put("country", user.get("country"));
                m.put("message", "updated");
                m.put("data", d);
                return m;
            }
        }
        if (parts.length >= 2 && parts[0].equals("chats") && method.equals("GET")) {
            int userId = parseId(parts[1]);
            if (!chatUsers.containsKey(userId)) {
                throw new Refused(400, message("no such user"));
            }
            return parts.length == 2 ? chatList(userId) : chatCount(userId);
        }
        throw new Refused(404, message("Unknown path " + path));
    }

    private Map<String, Object> chatUserByEmail(String email) {
        for (Map<String, Object> c : chatUsers.values()) {
            if (same(c.get("email"), email)) {
                return c;
            }
        }
        return null;
    }

    static Map<String, Object> message(String text) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("message", text);
        return m;
    }

    /** The country of a time zone of the data set (e.g. "Asia/Karachi"), else "". */
    static String countryOfZone(String zone) {
        String[][] zones = {{"Asia/Karachi", "Pakistan"}, {"Europe/London", "United Kingdom"}, {"Asia/Dubai", "United Arab Emirates"},
                {"America/New_York", "United States"}, {"America/Chicago", "United States"}, {"Europe/Berlin", "Germany"},
                {"Asia/Kolkata", "India"}, {"Asia/Calcutta", "India"}};
        for (String[] z : zones) {
            if (z[0].equals(zone)) {
                return z[1];
            }
        }
        return "";
    }

    /** The chat messages live on the socket.io stand-in; the REST side reads them from there. */
    ChatSocketStandIn socket;

    private Object chatList(int userId) {
        Map<String, Object> m = new LinkedHashMap<>();
        List<Map<String, Object>> list = new ArrayList<>();
        if (socket != null) {
            for (Map.Entry<String, List<Map<String, Object>>> room : socket.roomsOf(String.valueOf(userId)).entrySet()) {
                List<Map<String, Object>> messages = room.getValue();
                Map<String, Object> last = messages.get(messages.size() - 1);
                String[] ids = room.getKey().split("-");
                String otherId = ids[0].equals(String.valueOf(userId)) && ids.length > 1 ? ids[1] : ids[0];
                Map<String, Object> other = chatUsers.getOrDefault(parseId(otherId), new HashMap<>());
                int unread = 0;
                for (Map<String, Object> message : messages) {
                    if (!text(message.get("sender_id")).equals(String.valueOf(userId)) && !Boolean.TRUE.equals(message.get("is_read"))) {
                        unread++;
                    }
                }
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("room", room.getKey());
                item.put("sender_id", String.valueOf(userId));
                item.put("receiver_id", otherId);
                item.put("name", other.get("name"));
                item.put("image", "");
                item.put("message", last.get("message"));
                item.put("attachment", last.get("attachment"));
                item.put("created_at", last.get("created_at"));
                item.put("unread_count", unread);
                item.put("timezone", other.get("timezone"));
                item.put("country", other.get("country"));
                item.put("online_status", Boolean.TRUE.equals(other.get("online_status")));
                list.add(item);
            }
        }
        m.put("message", "success");
        m.put("data", list);
        return m;
    }

    private Object chatCount(int userId) {
        int unread = 0;
        if (socket != null) {
            for (List<Map<String, Object>> messages : socket.roomsOf(String.valueOf(userId)).values()) {
                for (Map<String, Object> message : messages) {
                    if (!text(message.get("sender_id")).equals(String.valueOf(userId)) && !Boolean.TRUE.equals(message.get("is_read"))) {
                        unread++;
                    }
                }
            }
        }
        Map<String, Object> m = message("success");
        m.put("count", unread);
        return m;
    }

    // ---- chat SDK server REST (quickblox/): the backend's users, sessions by "QB-Token", dialogs and messages ----

    private Object quickblox(Req r, String path) throws IOException {
        String[] parts = path.split("/");
        String method = r.method;
        Map<String, Object> m = new LinkedHashMap<>();
        // This session is created from login and password alone, with no application id, auth key,
        // nonce, timestamp or signature, unlike the QuickBlox REST API, whose session requests
        // must carry these.
        if (path.equals("session") && method.equals("POST")) {
            String login = r.get("login");
            Map<String, Object> u = login.contains("@") ? userByEmail(login) : users.get(parseId(login));
            // the chat SDK's password is the person's backend session token, which the backend vouches for
            if (u == null || !u.get("id").equals(sessions.get(r.get("password")))) {
                throw new Refused(401, errors("Unauthorized"));
            }
            String token = token("qb-");
            qbSessions.put(token, (Integer) u.get("id"));
            Map<String, Object> session = new LinkedHashMap<>();
            session.put("token", token);
            session.put("user_id", u.get("id"));
            m.put("session", session);
            return m;
        }
        Integer me = r.qbToken == null ? null : qbSessions.get(r.qbToken);
        if (me == null || !users.containsKey(me)) {
            throw new Refused(401, errors("Token is required"));
        }
        if (path.equals("session") && method.equals("DELETE")) {
            qbSessions.remove(r.qbToken);
            return m;
        }
        if (parts[0].equals("users") && method.equals("GET")) {
            if (parts.length == 2) {
                Map<String, Object> u = users.get(parseId(parts[1]));
                if (u == null) {
                    throw new Refused(404, errors("Entity you are looking for was not found."));
                }
                m.put("user", qbUser(u));
                return m;
            }
            // filter[] = "number id in 3,7"
            String filter = r.get("filter[]");
            Set<Integer> ids = new HashSet<>();
            if (filter.startsWith("number id in ")) {
                for (String id : filter.substring(13).split(",")) {
                    ids.add(parseId(id));
                }
            }
            List<Map<String, Object>> found = new ArrayList<>();
            for (Map<String, Object> u : users.values()) {
                if (filter.isEmpty() || ids.contains((Integer) u.get("id"))) {
                    Map<String, Object> item = new LinkedHashMap<>();
                    item.put("user", qbUser(u));
                    found.add(item);
                }
            }
            int page = Math.max(1, parseId(r.get("page")));
            int perPage = r.get("per_page").isEmpty() ? 10 : Math.max(1, parseId(r.get("per_page")));
            int from = Math.min(found.size(), (page - 1) * perPage);
            m.put("current_page", page);
            m.put("per_page", perPage);
            m.put("total_entries", found.size());
            m.put("items", new ArrayList<>(found.subList(from, Math.min(found.size(), from + perPage))));
            return m;
        }
        // Any skip, limit or filter parameters are ignored: every dialog the caller belongs to
        // comes back in one page in creation order, reported as skip 0 and limit 100. QuickBlox
        // instead pages dialog lists by skip and limit.
        if (path.equals("chat/Dialog") && method.equals("GET")) {
            List<Map<String, Object>> items = new ArrayList<>();
            for (Map<String, Object> d : qbDialogs.values()) {
                if (((List<?>) d.get("occupants_ids")).contains(me)) {
                    items.add(d);
                }
            }
            m.put("total_entries", items.size());
            m.put("skip", 0);
            m.put("limit", 100);
            m.put("items", items);
            return m;
        }
        if (path.equals("chat/Dialog") && method.equals("POST")) {
            List<Integer> occupants = new ArrayList<>();
            occupants.add(me);
            for (String id : r.get("occupants_ids").split(",")) {
                int occupant = parseId(id);
                if (users.containsKey(occupant) && !occupants.contains(occupant)) {
                    occupants.add(occupant);
                }
            }
            int type = r.get("type").isEmpty() ? 3 : parseId(r.get("type"));
            if (type == 3 && occupants.size() != 2) {
                throw new Refused(422, errors("A private dialog needs one other user"));
            }
            if (type == 3) {
                for (Map<String, Object> d : qbDialogs.values()) {
                    if (((Number) d.get("type")).intValue() == 3 && new HashSet<>((List<?>) d.get("occupants_ids")).equals(new HashSet<>(occupants))) {
                        return d;
                    }
                }
            }
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("_id", token("dialog-"));
            d.put("name", r.get("name"));
            d.put("photo", r.fields.get("photo"));
            d.put("type", type);
            d.put("occupants_ids", occupants);
            d.put("user_id", me);
            d.put("created_at", now("yyyy-MM-dd'T'HH:mm:ss'Z'"));
            qbDialogs.put((String) d.get("_id"), d);
            return d;
        }
        if (path.equals("chat/Message")) {
            Map<String, Object> d = qbDialogs.get(r.get("chat_dialog_id"));
            if (d == null || !((List<?>) d.get("occupants_ids")).contains(me)) {
                throw new Refused(404, errors("Dialog not found"));
            }
            // As with dialogs, skip and limit are not read: every message of the dialog comes back
            // in the order it was posted. QuickBlox pages message lists by these parameters.
            if (method.equals("GET")) {
                List<Map<String, Object>> items = new ArrayList<>();
                for (Map<String, Object> message : qbMessages) {
                    if (message.get("chat_dialog_id").equals(d.get("_id"))) {
                        items.add(message);
                    }
                }
                m.put("skip", 0);
                m.put("limit", 100);
                m.put("items", items);
                return m;
            }
            if (method.equals("POST")) {
                List<Map<String, Object>> attachments = new ArrayList<>();
                for (int i = 0; r.fields.containsKey("attachments[" + i + "][url]"); i++) {
                    Map<String, Object> attachment = new LinkedHashMap<>();
                    for (String key : new String[]{"type", "id", "url", "name", "content_type"}) {
                        attachment.put(key, r.get("attachments[" + i + "][" + key + "]"));
                    }
                    attachments.add(attachment);
                }
                if (r.get("message").isEmpty() && attachments.isEmpty()) {
                    throw new Refused(422, errors("message is required"));
                }
                Map<String, Object> message = new LinkedHashMap<>();
                message.put("_id", token("message-"));
                message.put("chat_dialog_id", d.get("_id"));
                message.put("sender_id", me);
                message.put("message", r.get("message"));
                message.put("attachments", attachments);
                message.put("date_sent", System.currentTimeMillis() / 1000);
                qbMessages.add(message);
                d.put("last_message", message.get("message"));
                d.put("last_message_user_id", me);
                return message;
            }
        }
        // The whole file comes in this one POST as base64 in the data field and is stored at once.
        // QuickBlox instead creates a blob record, has the content uploaded to the storage address
        // it returns, and then needs a separate call to mark the upload complete.
        if (path.equals("blobs") && method.equals("POST")) {
            byte[] content = java.util.Base64.getDecoder().decode(r.get("data"));
            String url = store(content, r.get("name"), "quickblox");
            Map<String, Object> blob = new LinkedHashMap<>();
            blob.put("id", ++lastId);
            blob.put("uid", url.substring(url.lastIndexOf('/') + 1));
            blob.put("content_type", r.get("content_type"));
            blob.put("name", r.get("name"));
            blob.put("public", Boolean.parseBoolean(r.get("public")));
            blob.put("size", content.length);
            m.put("blob", blob);
            return m;
        }
        if (path.equals("subscriptions") && method.equals("POST")) {
            if (r.get("push_token").isEmpty()) {
                throw new Refused(422, errors("push_token is required"));
            }
            Map<String, Object> s = new LinkedHashMap<>();
            s.put("user_id", me);
            s.put("notification_channel", r.get("notification_channel"));
            s.put("push_token", r.get("push_token"));
            s.put("udid", r.get("udid"));
            qbSubscriptions.put(r.get("udid"), s);
            m.put("subscription", s);
            return m;
        }
        throw new Refused(404, errors("Unknown path " + path));
    }

    private static Map<String, Object> qbUser(Map<String, Object> u) {
        Map<String, Object> q = new LinkedHashMap<>();
        q.put("id", u.get("id"));
        q.put("full_name", u.get("name"));
        q.put("login", u.get("email"));
        q.put("email", u.get("email"));
        q.put("phone", u.get("phone"));
        return q;
    }

    static Map<String, Object> errors(String text) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("errors", java.util.Collections.singletonList(text));
        return m;
    }
}
