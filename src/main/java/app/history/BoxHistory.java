/*
 * Static entry points route each booking-history request outcome to a newly built shared handler.
 * Each call passes the fragment and a fixed kind number that picks what the handler does, and
 * nothing is kept between calls.
 */
package app.history;

import app.travel.ui.CallbackDispatcher2;
import app.travel.ui.CallbackDispatcher3;
import app.travel.ui.ResponseHandler;
import okhttp3.ResponseBody;

/**
 * The booking history's request results, handed to the shared response handlers: the list
 * (ResponseHandler kind 1), pick-up and delivery updates (CallbackDispatcher3 kind 4) and the
 * failures (CallbackDispatcher2 kind 6: the server error message).
 */
public final class BoxHistory {
    private BoxHistory() {
    }

    public static void onCompletedHistoryLoaded(HistoryFragment fragment, String status, ResponseBody body) {
        new ResponseHandler(fragment, status, 1).accept(body);
    }

    public static void onAnyFailure(HistoryFragment fragment, Throwable error) {
        new CallbackDispatcher2(fragment, 6).accept(error);
    }

    public static void onParcelUpdated(HistoryFragment fragment, ResponseBody body) {
        new CallbackDispatcher3(fragment, 4).accept(body);
    }

    public static void onPickupOrDeliveryParcelFailure(HistoryFragment fragment, Throwable error) {
        // Uses the same handler and kind as onAnyFailure, so a failed pick-up or delivery update
        // is reported like any other failure.
        new CallbackDispatcher2(fragment, 6).accept(error);
    }
}
