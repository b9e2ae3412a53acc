package com.garsavex.sdk.internal;

/**
 * Stand-in for the identity-verification SDK (made-up name garsavex; not served): a verification
 * session, the session URL the app's backend opened and the configuration for its screens.
 */
public final class ww {

    public final String sessionUrl;
    public final se.b_2 configuration;

    private ww(String sessionUrl, se.b_2 configuration) {
        this.sessionUrl = sessionUrl;
        this.configuration = configuration;
    }

    public static ww a(String sessionUrl, se.b_2 configuration) {
        return new ww(sessionUrl, configuration);
    }
}
