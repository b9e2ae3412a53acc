package com.garsavex.sdk.internal;

import android.view.View;
import android.graphics.drawable.Drawable;

/**
 * Stand-in for the identity-verification SDK (made-up name garsavex; not served): its internal
 * class mf_2, with only the members that the app's merged listener and runnable classes name in
 * branches that no screen creates. They change nothing.
 */
public class mf_2 {
    public static void d(mf_2 owner, View view) {
    }

    public static void e(mf_2 owner, Drawable drawable) {
    }
}
