package com.garsavex.sdk.internal;

import android.view.View;

/**
 * Stand-in for the identity-verification SDK (made-up name garsavex; not served): its internal
 * class l3_2, with only the members that the app's merged listener and runnable classes name in
 * branches that no screen creates. They change nothing.
 */
public class l3_2 {
    public static void e(l3_2 owner, View view) {
    }

    public static void f(l3_2 owner, View view) {
    }
}
