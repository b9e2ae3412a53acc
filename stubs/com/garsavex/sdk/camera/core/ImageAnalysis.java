package com.garsavex.sdk.camera.core;

import android.util.Size;

/**
 * Stand-in for the identity-verification SDK (made-up name garsavex; not served): its internal
 * camera image analysis, with only the members that the app's merged listener and runnable classes name in
 * branches that no screen creates. They change nothing.
 */
public class ImageAnalysis {
    /** Receives camera images. */
    public interface Analyzer {
        void analyze(ImageProxy image);

        default Size getTargetResolutionOverride() {
            return null;
        }
    }
}
