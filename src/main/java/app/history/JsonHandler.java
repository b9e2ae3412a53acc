/*
 * A static bridge: each call builds a fresh ActivityCallback for the fragment with kind 5 and
 * feeds it the response body, and nothing is kept between calls.
 */
package app.history;

import app.travel.ui.ActivityCallback;
import okhttp3.ResponseBody;

/**
 * Result of a reject or delete of a booking request, handed to ActivityCallback kind 5 (message,
 * and on success the active list is reloaded).
 */
public final class JsonHandler {
    private JsonHandler() {
    }

    public static void handleStatus(HistoryFragment fragment, ResponseBody body) {
        new ActivityCallback(fragment, 5).accept(body);
    }
}
