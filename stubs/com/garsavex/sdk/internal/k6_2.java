package com.garsavex.sdk.internal;

import com.garsavex.sdk.camera.core.ImageProxy;

/**
 * Stand-in for the identity-verification SDK (made-up name garsavex; not served): its internal
 * class k6_2, with only the members that the app's merged listener and runnable classes name in
 * branches that no screen creates. They change nothing.
 */
public class k6_2 {
    public static void f(k6_2 owner, af.a_2 event) {
    }

    public static void b(h20 owner, k6_2 source, ImageProxy image) {
    }
}
