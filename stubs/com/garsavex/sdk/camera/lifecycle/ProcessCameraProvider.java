package com.garsavex.sdk.camera.lifecycle;

import android.content.Context;
import com.garsavex.sdk.camera.core.CameraX;

/**
 * Stand-in for the identity-verification SDK (made-up name garsavex; not served): its internal
 * camera provider, with only the members that the app's merged listener and runnable classes name in
 * branches that no screen creates. They change nothing.
 */
public class ProcessCameraProvider {
    public static Object a(ProcessCameraProvider provider, CameraX cameraX, q.b_2.a_2 completer) {
        return null;
    }

    public static Object b(Context context, CameraX cameraX) {
        return null;
    }
}
