package com.smartlook.sdk.smartlook;

/**
 * Stands in for the Smartlook session-recording SDK (not served by Maven Central): its Segment
 * integration, of which the app's merged callbacks name only the log message.
 */
public final class SmartlookSegmentIntegration {
    private SmartlookSegmentIntegration() {
    }

    public static String b() {
        return "Smartlook stand-in: no Segment integration";
    }
}
