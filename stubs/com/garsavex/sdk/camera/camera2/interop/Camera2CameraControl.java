package com.garsavex.sdk.camera.camera2.interop;

/**
 * Stand-in for the identity-verification SDK (made-up name garsavex; not served): its internal
 * camera control, with only the members that the app's merged listener and runnable classes name in
 * branches that no screen creates. They change nothing.
 */
public class Camera2CameraControl {
    public static void e(Camera2CameraControl control, q.b_2.a_2 completer) {
    }

    public static void f(Camera2CameraControl control, q.b_2.a_2 completer) {
    }

    public static Object c(Camera2CameraControl control, futures.Completers.CompleterHandle handle) {
        return null;
    }
}
