/*
 * A static pass-through to AppUtils.showMessage; the private constructor stops anyone from
 * creating instances.
 */
package app.alerts;

import utils.AppUtils;

/**
 * Shows a server message to the user.
 */
public final class Alerts {
    private Alerts() {
    }

    public static void show(String message) {
        AppUtils.showMessage(message);
    }
}
