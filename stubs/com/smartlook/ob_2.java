package com.smartlook;

import android.media.MediaCodecInfo;

/**
 * Stands in for the Smartlook session-recording SDK (not served by Maven Central): the log
 * messages that its internal class ob_2 supplies, as the app's merged callbacks name them in
 * branches that no screen creates. The stand-in records nothing, so each message says so.
 */
public final class ob_2 {
    private ob_2() {
    }

    public static String m() {
        return "Smartlook stand-in: no recording";
    }

    public static String n(MediaCodecInfo codec) {
        return "Smartlook stand-in: codec " + (codec == null ? "none" : codec.getName());
    }

    public static String o() {
        return "Smartlook stand-in: no session";
    }

    public static String t() {
        return "Smartlook stand-in: no identifier";
    }

    public static String u() {
        return "Smartlook stand-in: no web view recording";
    }
}
