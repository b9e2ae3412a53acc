package com.garsavex.sdk.camera.core.impl;

/**
 * Stand-in for the identity-verification SDK (made-up name garsavex; not served): its internal
 * camera state registry, with only the members that the app's merged listener and runnable classes name in
 * branches that no screen creates. They change nothing.
 */
public class CameraStateRegistry {
    public interface OnOpenAvailableListener {
        void onOpenAvailable();
    }
}
