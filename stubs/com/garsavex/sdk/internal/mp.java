package com.garsavex.sdk.internal;

import android.view.View;

/**
 * Stand-in for the identity-verification SDK (made-up name garsavex; not served): its internal
 * class mp, with only the members that the app's merged listener and runnable classes name in
 * branches that no screen creates. They change nothing.
 */
public class mp {
    public static void b(f_2 owner, View view) {
    }

    public static class f_2 {
    }
}
