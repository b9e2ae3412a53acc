package com.garsavex.sdk.camera.camera2.internal.compat.workaround;

import androidx.concurrent.futures.CallbackToFutureAdapter;

/**
 * Stand-in for the identity-verification SDK (made-up name garsavex; not served): its internal
 * camera workaround, with only the members that the app's merged listener and runnable classes name in
 * branches that no screen creates. They change nothing.
 */
public class WaitForRepeatingRequestStart {
    public static Object a(WaitForRepeatingRequestStart owner, CallbackToFutureAdapter.Completer completer) {
        return null;
    }
}
