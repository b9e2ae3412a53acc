package com.garsavex.sdk.internal.mlkit;

import java.util.concurrent.CountDownLatch;
import com.garsavex.sdk.detector.FaceDetector;

/**
 * Stand-in for the identity-verification SDK (made-up name garsavex; not served): its internal
 * class MlkitFaceDetector, with only the members that the app's merged listener and runnable classes name in
 * branches that no screen creates. They change nothing.
 */
public class MlkitFaceDetector {
    public static void b(CountDownLatch latch, FaceDetector.Callback callback, Exception error) {
    }
}
