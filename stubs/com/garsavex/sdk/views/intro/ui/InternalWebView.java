package com.garsavex.sdk.views.intro.ui;

import android.view.View;

/**
 * Stand-in for the identity-verification SDK (made-up name garsavex; not served): its internal
 * intro web view, with only the members that the app's merged listener and runnable classes name in
 * branches that no screen creates. They change nothing.
 */
public class InternalWebView {
    public static void b(InternalWebView owner, View view) {
    }
}
