package com.garsavex.views;

import android.view.View;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * Stand-in for the identity-verification SDK (made-up name garsavex; not served): its internal
 * button view, with only the members that the app's merged listener and runnable classes name in
 * branches that no screen creates. They change nothing.
 */
public class GarsavexButton extends FrameLayout {
    public static final int k = 0;

    public boolean d;
    public View e;
    public View f;
    public View g;
    public ProgressBar h;
    public final Style j = new Style();

    public GarsavexButton(Context context) {
        super(context);
    }

    /** The button's background and progress drawables. */
    public static final class Style {
        public Drawable c() {
            return null;
        }

        public Drawable d() {
            return null;
        }
    }
}
