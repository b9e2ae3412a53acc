package anim;

import android.animation.TimeInterpolator;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Stands in for the push-down click animation library's multi-view form (not served by Maven
 * Central) under the name anim.ButtonAnimatorSet: the same press animation (the me.e_2
 * stand-in) on each view, with one set of settings and one click listener.
 */
public final class ButtonAnimatorSet {

    private final List<me.e_2> animations = new ArrayList<>();

    public ButtonAnimatorSet(View[] views) {
        for (View view : views) {
            animations.add(me.e_2.i(view));
        }
    }

    /** mode 0: shrink to value; mode 1: shrink by value dp. */
    public ButtonAnimatorSet setScale(int mode, float value) {
        for (me.e_2 anim : animations) {
            anim.j(mode, value);
        }
        return this;
    }

    /** Press duration in ms. */
    public ButtonAnimatorSet setDuration(long duration) {
        for (me.e_2 anim : animations) {
            anim.e = duration;
        }
        return this;
    }

    /** Release duration in ms. */
    public ButtonAnimatorSet setStartDelay(long delay) {
        for (me.e_2 anim : animations) {
            anim.f = delay;
        }
        return this;
    }

    public ButtonAnimatorSet setInterpolator(TimeInterpolator interpolator) {
        for (me.e_2 anim : animations) {
            anim.g = interpolator;
        }
        return this;
    }

    public ButtonAnimatorSet setReverseInterpolator(TimeInterpolator interpolator) {
        for (me.e_2 anim : animations) {
            anim.h = interpolator;
        }
        return this;
    }

    public ButtonAnimatorSet setListener(View.OnClickListener listener) {
        for (me.e_2 anim : animations) {
            anim.b(listener);
        }
        return this;
    }
}
