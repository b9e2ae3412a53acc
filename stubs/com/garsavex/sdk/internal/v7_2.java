package com.garsavex.sdk.internal;

import android.view.View;

/**
 * Stand-in for the identity-verification SDK (made-up name garsavex; not served): its internal
 * class v7_2, with only the members that the app's merged listener and runnable classes name in
 * branches that no screen creates. They change nothing.
 */
public class v7_2 {
    public static void b(v7_2 owner, View view) {
    }

    public static void d(v7_2 owner, View view) {
    }

    public static void c(v7_2 owner, k7_2 event) {
    }
}
