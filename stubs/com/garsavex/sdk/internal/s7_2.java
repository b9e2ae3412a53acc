package com.garsavex.sdk.internal;

import android.view.View;
import java.util.List;

/**
 * Stand-in for the identity-verification SDK (made-up name garsavex; not served): its internal
 * class s7_2, with only the members that the app's merged listener and runnable classes name in
 * branches that no screen creates. They change nothing.
 */
public class s7_2 {
    public interface b_2 {
        void b(k7_2 event);
    }

    public static class a_2 {
        public static void b(b_2 owner, List items, a_2 target, View view) {
        }
    }
}
