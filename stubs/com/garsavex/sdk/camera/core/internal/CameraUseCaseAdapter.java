package com.garsavex.sdk.camera.core.internal;

import com.garsavex.sdk.camera.core.SurfaceRequest;

/**
 * Stand-in for the identity-verification SDK (made-up name garsavex; not served): its internal
 * camera use-case adapter, with only the members that the app's merged listener and runnable classes name in
 * branches that no screen creates. They change nothing.
 */
public class CameraUseCaseAdapter {
    public static void b(SurfaceRequest request) {
    }
}
