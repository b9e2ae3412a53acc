package com.garsavex.sdk.internal;

import android.view.View;
import android.graphics.drawable.Drawable;
import kotlin.jvm.functions.Function0;

/**
 * Stand-in for the identity-verification SDK (made-up name garsavex; not served): its internal
 * class xa_2, with only the members that the app's merged listener and runnable classes name in
 * branches that no screen creates. They change nothing.
 */
public class xa_2 {
    public static void b(xa_2 owner, se.e_2.a_2 item, View view) {
    }

    public static void c(xa_2 owner, Drawable drawable) {
    }

    public static void d(Function0 callback, xa_2 owner) {
    }
}
