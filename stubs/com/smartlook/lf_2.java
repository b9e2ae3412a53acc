package com.smartlook;

/**
 * Stands in for the Smartlook session-recording SDK (not served by Maven Central): the holder of
 * its log-message supplier interface b_2, which some of the app's merged callback classes also
 * implement (branches that no screen creates).
 */
public final class lf_2 {
    private lf_2() {
    }

    /** Supplies a log message on demand. */
    public interface b_2 {
        String a();
    }
}
