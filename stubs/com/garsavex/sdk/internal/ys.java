package com.garsavex.sdk.internal;

import com.garsavex.sdk.camera.core.ImageProxy;

/**
 * Stand-in for the identity-verification SDK (made-up name garsavex; not served): its internal
 * class ys, with only the members that the app's merged listener and runnable classes name in
 * branches that no screen creates. They change nothing.
 */
public class ys {
    public static void e(ys owner, Throwable error) {
    }

    public static void d(ys owner, ImageProxy image) {
    }
}
