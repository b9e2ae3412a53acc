package standin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.net.URI;
import java.net.URLEncoder;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/** Log-in by one-time code over HTTP against the REST stand-in, as the app's log-in screens send it. */
public class OtpLoginStandInTest {

    @BeforeClass
    public static void startStandIns() throws Exception {
        StandIns.start();
    }

    @AfterClass
    public static void stopStandIns() {
        StandIns.stop();
    }

    static JsonObject post(String path, String bearer, String... form) throws Exception {
        StringBuilder body = new StringBuilder();
        for (int i = 0; i < form.length; i += 2) {
            body.append(i == 0 ? "" : "&").append(form[i]).append('=').append(URLEncoder.encode(form[i + 1], StandardCharsets.UTF_8));
        }
        HttpRequest.Builder request = HttpRequest.newBuilder(URI.create(System.getProperty("paybag.api") + "api/" + path))
                .header("Content-Type", "application/x-www-form-urlencoded")
                .POST(HttpRequest.BodyPublishers.ofString(body.toString()));
        if (bearer != null) {
            request.header("Authorization", "Bearer " + bearer);
        }
        HttpResponse<String> response = HttpClient.newHttpClient().send(request.build(), HttpResponse.BodyHandlers.ofString());
        assertEquals(200, response.statusCode());
        return JsonParser.parseString(response.body()).getAsJsonObject();
    }

    @Test
    public void aWrongCodeIsRefusedAndTheRightOneLogsIn() throws Exception {
        String guest = post("guestToken", null, "platform", "Android", "application", "YOUR_APP_ID", "username", "YOUR_API_USERNAME",
                "password", "YOUR_API_PASSWORD", "SECRETE", "YOUR_API_SECRET").get("token").getAsString();
        // sign up: a code to the phone, the code passed, the account made
        post("signupotp", null, "name", "Amna", "email", "amna@example.org", "phone", "3001234567", "country_code", "92",
                "password", "secret", "token", "YOUR_API_TOKEN");
        JsonObject unknown = post("loginotp", null, "type", "phone", "phone", "3001234567", "countrycode", "92",
                "otp", StandIns.lastCode("3001234567"), "fcmtoken", "f", "token", "YOUR_API_TOKEN");
        assertEquals(true, unknown.has("signup"));
        assertEquals(200, post("signupuser", null, "name", "Amna", "email", "amna@example.org", "phone", "3001234567",
                "countrycode", "92", "password", "secret").get("code").getAsInt());

        JsonObject sent = post("sendotp", guest, "type", "phone", "phone", "3001234567", "countrycode", "92", "otp_option", "sms");
        assertEquals(true, sent.get("registered").getAsBoolean());
        String code = StandIns.lastCode("3001234567");
        String wrong = code.equals("00000") ? "11111" : "00000";
        JsonObject refused = post("loginotp", null, "type", "phone", "phone", "3001234567", "countrycode", "92", "otp", wrong);
        assertEquals(400, refused.get("code").getAsInt());
        assertEquals(false, refused.has("signup"));

        JsonObject login = post("loginotp", null, "type", "phone", "phone", "3001234567", "countrycode", "92", "otp", code);
        assertEquals(200, login.get("code").getAsInt());
        String session = login.getAsJsonObject("data").get("session_token").getAsString();
        assertEquals(200, post("getuserbalance", session, "session_token", session).get("code").getAsInt());
        assertNotEquals(200, post("getuserbalance", null, "session_token", "not-a-session").get("code").getAsInt());
        // the code was used up
        assertEquals(400, post("loginotp", null, "type", "phone", "phone", "3001234567", "countrycode", "92", "otp", code).get("code").getAsInt());
    }
}
