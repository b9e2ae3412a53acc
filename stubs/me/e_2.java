package me;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.TimeInterpolator;
import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

/**
 * Stands in for the push-down click animation library (not served by Maven Central) under its
 * shortened name me.e_2, as the app's buttons call it: i(view) attaches it to a view, j(mode,
 * value) sets how far the view shrinks while pressed (mode 0: to that scale, mode 1: by that many
 * dp), e / f are the press and release durations in ms, g / h their interpolators, b(listener)
 * sets the click listener. The view shrinks on touch down and springs back on release; the touch
 * is not consumed, so the click still reaches the listener.
 */
public class e_2 {

    public static final int MODE_SCALE = 0;
    public static final int MODE_STATIC_DP = 1;

    public static final AccelerateDecelerateInterpolator k = new AccelerateDecelerateInterpolator();

    public long e = 50L;
    public long f = 125L;
    public TimeInterpolator g = k;
    public TimeInterpolator h = k;

    protected final View view;
    protected int mode = MODE_SCALE;
    protected float value = 0.97f;
    private AnimatorSet running;

    protected e_2(View view) {
        this.view = view;
    }

    /** Attaches the press animation to view. */
    public static e_2 i(View view) {
        e_2 anim = new e_2(view);
        anim.attach();
        return anim;
    }

    /** mode 0: shrink to value (e.g. 0.89); mode 1: shrink by value dp. */
    public e_2 j(int mode, float value) {
        this.mode = mode;
        this.value = value;
        return this;
    }

    public e_2 b(View.OnClickListener listener) {
        view.setOnClickListener(listener);
        return this;
    }

    protected long pushDuration() {
        return e;
    }

    protected long releaseDuration() {
        return f;
    }

    protected TimeInterpolator pushInterpolator() {
        return g;
    }

    protected TimeInterpolator releaseInterpolator() {
        return h;
    }

    @SuppressLint("ClickableViewAccessibility")
    protected final void attach() {
        view.setOnTouchListener((v, event) -> {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    animateTo(pressedScale(), pushDuration(), pushInterpolator());
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    animateTo(1.0f, releaseDuration(), releaseInterpolator());
                    break;
                default:
                    break;
            }
            return false;
        });
    }

    /** The scale the view takes while pressed. */
    protected final float pressedScale() {
        if (mode == MODE_STATIC_DP) {
            int width = view.getWidth();
            if (width <= 0) {
                return 1.0f;
            }
            float px = value * view.getResources().getDisplayMetrics().density;
            return Math.max(0.0f, (width - px) / width);
        }
        return value;
    }

    private void animateTo(float scale, long duration, TimeInterpolator interpolator) {
        if (running != null) {
            running.cancel();
        }
        AnimatorSet set = new AnimatorSet();
        set.playTogether(ObjectAnimator.ofFloat(view, View.SCALE_X, scale),
                ObjectAnimator.ofFloat(view, View.SCALE_Y, scale));
        set.setDuration(duration);
        set.setInterpolator(interpolator);
        set.start();
        running = set;
    }
}
