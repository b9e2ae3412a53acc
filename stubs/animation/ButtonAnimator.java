package animation;

import android.animation.TimeInterpolator;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

/**
 * Stands in for the push-down click animation library (not served by Maven Central) under the
 * name animation.ButtonAnimator that some screens use; the work is done by the me.e_2 stand-in.
 * duration / delay are the press and release durations in ms, interpolator and
 * releaseInterpolator (also named returnInterpolator by one caller) their interpolators.
 */
public class ButtonAnimator extends me.e_2 {

    public static final AccelerateDecelerateInterpolator DEFAULT_INTERPOLATOR = me.e_2.k;
    public static final AccelerateDecelerateInterpolator INTERPOLATOR = me.e_2.k;

    public long duration = 50L;
    public long delay = 125L;
    public TimeInterpolator interpolator = DEFAULT_INTERPOLATOR;
    public TimeInterpolator releaseInterpolator;
    public TimeInterpolator returnInterpolator;

    protected ButtonAnimator(View view) {
        super(view);
    }

    public static ButtonAnimator create(View view) {
        ButtonAnimator animator = new ButtonAnimator(view);
        animator.attach();
        return animator;
    }

    public static ButtonAnimator attach(View view) {
        return create(view);
    }

    /** mode 0: shrink to value; mode 1: shrink by value dp. */
    public ButtonAnimator setValue(int mode, float value) {
        j(mode, value);
        return this;
    }

    public ButtonAnimator setScale(int mode, float value) {
        return setValue(mode, value);
    }

    public ButtonAnimator attachTo(View.OnClickListener listener) {
        b(listener);
        return this;
    }

    public ButtonAnimator setOnClickListener(View.OnClickListener listener) {
        return attachTo(listener);
    }

    @Override
    protected long pushDuration() {
        return duration;
    }

    @Override
    protected long releaseDuration() {
        return delay;
    }

    @Override
    protected TimeInterpolator pushInterpolator() {
        return interpolator;
    }

    @Override
    protected TimeInterpolator releaseInterpolator() {
        if (releaseInterpolator != null) {
            return releaseInterpolator;
        }
        return returnInterpolator != null ? returnInterpolator : DEFAULT_INTERPOLATOR;
    }
}
