package com.smartlook.sdk.smartlook;

import android.util.Log;

/**
 * Stands in for the Smartlook session-recording SDK (not served by Maven Central). It records no
 * screen and uploads nothing: setupAndStartRecording only notes in the log that recording would
 * start, so the app's start-up runs as it would with the SDK.
 */
public class SmartlookBase {

    public static void setupAndStartRecording(String apiKey) {
        Log.i("SmartlookBase", "session recording stand-in: recording not started (no SDK)");
    }
}
