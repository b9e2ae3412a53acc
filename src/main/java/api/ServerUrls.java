/*
 * Every server base is computed once, when the class loads, from system properties read that one
 * time, so setting a property later does not change these constants.
 */
package api;

/**
 * The servers the app talks to. The system property "paybag.api" (a base such as
 * http://127.0.0.1:PORT/) points the backend at <base>api/ and the chat server's REST at
 * <base>chat/; "paybag.socket" gives the socket.io server's URL. Without them the app's own
 * servers stand.
 */
public final class ServerUrls {

    /**
     * Null when the property is unset, which selects the built-in bases for all three REST
     * constants together; the socket URL has its own property and never passes through withSlash.
     */
    private static final String API = System.getProperty("paybag.api");

    /** The backend's REST base. */
    public static final String BASE_URL = API != null ? withSlash(API) + "api/" : "https://api.service.example/api/";

    /** The chat server's REST base (chat users, chat lists, attachments). */
    public static final String BASE_URL_CHAT = API != null ? withSlash(API) + "chat/" : "https://api.service.example/chat/";

    /** The REST base of the chat SDK's users, dialogs, messages and blobs. */
    public static final String BASE_URL_QUICKBLOX = API != null ? withSlash(API) + "quickblox/" : "https://api.service.example/quickblox/";

    /** The socket.io server of the chat. */
    public static final String BASE_URL_SOCKET = System.getProperty("paybag.socket", "https://api.service.example/");

    private ServerUrls() {
    }

    /**
     * Appends a slash only when one is missing, so a base of "x" and a base of "x/" both give
     * "x/api/" and never "x//api/".
     */
    private static String withSlash(String url) {
        return url.endsWith("/") ? url : url + "/";
    }
}
