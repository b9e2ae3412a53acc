package com.garsavex.sdk.camera.core;

import android.util.Size;

/**
 * Stand-in for the identity-verification SDK (made-up name garsavex; not served): its internal
 * camera helper class n, with only the members that the app's merged listener and runnable classes name in
 * branches that no screen creates. They change nothing.
 */
public class n {
    public static Size a(ImageAnalysis.Analyzer analyzer) {
        return null;
    }
}
