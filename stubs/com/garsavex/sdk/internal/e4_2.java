package com.garsavex.sdk.internal;

import com.garsavex.sdk.camera.core.ImageProxy;

/**
 * Stand-in for the identity-verification SDK (made-up name garsavex; not served): its internal
 * class e4_2, with only the members that the app's merged listener and runnable classes name in
 * branches that no screen creates. They change nothing.
 */
public class e4_2 {
    public static void d(e4_2 owner, Throwable error) {
    }

    public static void c(e4_2 owner, ImageProxy image) {
    }
}
