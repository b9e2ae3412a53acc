package com.garsavex.sdk.camera.core.impl.utils.futures;

import androidx.concurrent.futures.CallbackToFutureAdapter;
import com.google.common.util.concurrent.ListenableFuture;

/**
 * Stand-in for the identity-verification SDK (made-up name garsavex; not served): its internal
 * camera futures helper, with only the members that the app's merged listener and runnable classes name in
 * branches that no screen creates. They change nothing.
 */
public class Futures {
    public static Object a(ListenableFuture future, CallbackToFutureAdapter.Completer completer) {
        return null;
    }
}
