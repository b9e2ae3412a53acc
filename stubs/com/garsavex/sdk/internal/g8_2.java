package com.garsavex.sdk.internal;

import android.view.View;

/**
 * Stand-in for the identity-verification SDK (made-up name garsavex; not served): its internal
 * class g8_2, with only the members that the app's merged listener and runnable classes name in
 * branches that no screen creates. They change nothing.
 */
public class g8_2 {
    public static void b(g8_2 owner, View view) {
    }
}
