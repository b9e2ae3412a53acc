package com.garsavex.sdk.internal;

import android.view.View;

/**
 * Stand-in for the identity-verification SDK (made-up name garsavex; not served): its internal
 * class k4_2, with only the members that the app's merged listener and runnable classes name in
 * branches that no screen creates. They change nothing.
 */
public class k4_2 {
    public static void b(k4_2 owner, View view) {
    }
}
