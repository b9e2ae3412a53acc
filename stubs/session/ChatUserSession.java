package session;

import android.content.Context;

import j5.q_2;

/**
 * Stand-in for the Facebook SDK's data-processing check (Utility.isDataProcessingRestricted) under
 * the name the app's copy gives it: restricted when the app has set the "LDU" data-processing
 * option in the SDK's preferences.
 */
public final class ChatUserSession {
    private ChatUserSession() {
    }

    public static boolean isRestricted() {
        Context context = q_2.a();
        if (context == null) {
            return false;
        }
        String options = context.getSharedPreferences("com.facebook.sdk.DataProcessingOptions", 0).getString("data_processing_options", null);
        return options != null && options.contains("LDU");
    }
}
