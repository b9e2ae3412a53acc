package com.smartlook.sdk.smartlook;

/**
 * Stands in for the Smartlook session-recording SDK (not served by Maven Central): its bridge base, named
 * by the app's merged callbacks in branches that no screen creates.
 */
public class SmartlookBridgeBase {
    public static String K0(Exception error) {
        return "Smartlook stand-in: " + error;
    }
}
