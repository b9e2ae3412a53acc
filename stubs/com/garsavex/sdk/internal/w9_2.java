package com.garsavex.sdk.internal;

import android.view.View;
import java.util.List;

/**
 * Stand-in for the identity-verification SDK (made-up name garsavex; not served): its internal
 * class w9_2, with only the members that the app's merged listener and runnable classes name in
 * branches that no screen creates. They change nothing.
 */
public class w9_2 {
    public static void b(w9_2 owner, lz item, List items, View view) {
    }

    public static void d(w9_2 owner, View view) {
    }

    public static void g(w9_2 owner, View view) {
    }
}
