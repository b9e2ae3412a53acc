package com.garsavex.sdk.detector;

/**
 * Stand-in for the identity-verification SDK (made-up name garsavex; not served): its internal
 * face detector, with only the members that the app's merged listener and runnable classes name in
 * branches that no screen creates. They change nothing.
 */
public class FaceDetector {
    public interface Callback {
    }
}
