package com.garsavex.sdk.camera.core.impl;

import androidx.concurrent.futures.CallbackToFutureAdapter;

/**
 * Stand-in for the identity-verification SDK (made-up name garsavex; not served): its internal
 * camera surface, with only the members that the app's merged listener and runnable classes name in
 * branches that no screen creates. They change nothing.
 */
public class DeferrableSurface {
    public static Object a(DeferrableSurface owner, CallbackToFutureAdapter.Completer completer) {
        return null;
    }
}
