package animation;

import android.animation.TimeInterpolator;
import android.view.View;

import anim.ButtonAnimatorSet;

/**
 * Stands in for the push-down click animation library's multi-view form (not served by Maven
 * Central) under the name animation.ButtonAnimationSet that the login screen uses; the work is
 * done by the anim.ButtonAnimatorSet stand-in. setDuration / setDelay are the press and release
 * durations in ms, setStartInterpolator / setEndInterpolator their interpolators.
 */
public final class ButtonAnimationSet {

    private final ButtonAnimatorSet set;

    public ButtonAnimationSet(View[] views) {
        this.set = new ButtonAnimatorSet(views);
    }

    /** mode 0: shrink to value; mode 1: shrink by value dp. */
    public ButtonAnimationSet configure(int mode, float value) {
        set.setScale(mode, value);
        return this;
    }

    public ButtonAnimationSet setDuration(long duration) {
        set.setDuration(duration);
        return this;
    }

    public ButtonAnimationSet setDelay(long delay) {
        set.setStartDelay(delay);
        return this;
    }

    public ButtonAnimationSet setStartInterpolator(TimeInterpolator interpolator) {
        set.setInterpolator(interpolator);
        return this;
    }

    public ButtonAnimationSet setEndInterpolator(TimeInterpolator interpolator) {
        set.setReverseInterpolator(interpolator);
        return this;
    }

    public ButtonAnimationSet start(View.OnClickListener listener) {
        set.setListener(listener);
        return this;
    }
}
