package com.garsavex.sdk.internal;

/**
 * Stand-in for the identity-verification SDK (made-up name garsavex; not served): its internal
 * class h20, with only the members that the app's merged listener and runnable classes name in
 * branches that no screen creates. They change nothing.
 */
public class h20 {
    public static class a_2 {
        public static void c(a_2 owner, k20 result) {
        }
    }
}
