package anim;

import android.view.animation.AccelerateDecelerateInterpolator;

/**
 * Stands in for the push-down click animation library (not served by Maven Central) under the
 * name anim.ButtonAnimator: only its default interpolator is used, by anim.ButtonAnimatorSet's
 * callers; the animation itself is done by the me.e_2 stand-in.
 */
public final class ButtonAnimator {

    public static final AccelerateDecelerateInterpolator defaultInterpolator = me.e_2.k;

    private ButtonAnimator() {
    }
}
