package com.garsavex.sdk.internal;

import android.view.View;
import kotlin.jvm.functions.Function1;

/**
 * Stand-in for the identity-verification SDK (made-up name garsavex; not served): its internal
 * class n20, with only the members that the app's merged listener and runnable classes name in
 * branches that no screen creates. They change nothing.
 */
public class n20 {
    public static void e(Function1 callback, zg.s_2 argument, View view) {
    }
}
