package com.garsavex.sdk.internal;

import java.io.File;

/**
 * Stand-in for the identity-verification SDK (made-up name garsavex; not served): its internal
 * class gq, with only the members that the app's merged listener and runnable classes name in
 * branches that no screen creates. They change nothing.
 */
public class gq {
    public static void b(gq owner, File file) {
    }

    public static void d(gq owner) {
    }
}
