package com.garsavex.sdk.internal;

import android.view.View;

/**
 * Stand-in for the identity-verification SDK (made-up name garsavex; not served): its internal
 * class j6_2, with only the members that the app's merged listener and runnable classes name in
 * branches that no screen creates. They change nothing.
 */
public class j6_2 {
    public static void m(j6_2 owner, d_2 item, View view) {
    }

    public static void i(d_2 item, View view) {
    }

    public static void k(h6_2 owner, j6_2 source) {
    }

    public static class d_2 {
    }
}
