/*
 * Holds one keyframe of an animation: a start and end value, optional interpolators, and the frame
 * where it starts and, optionally, ends. getStartProgress and getEndProgress turn those frames
 * into a 0-to-1 position within the composition's frame range, computing each once and caching it
 * in startProgress and endProgress. Without a composition, the keyframe spans the whole animation,
 * from progress 0 to 1.
 */
package app.animation;

import android.graphics.PointF;
import android.view.animation.Interpolator;

import composition.AnimationComposition;

/**
 * Internal class to handle float/int/Object/etc keyframe data
 */
public class Keyframe<T> {
    public final AnimationComposition composition;

    public final T startValue;
    /**
     * Not final, unlike startValue, so it can be replaced after construction.
     */
    public T endValue;
    public final Interpolator startInterpolator;

    public final Interpolator endInterpolator;
    public final Interpolator zInterpolator;

    public final float startFrame;
    /**
     * Null when there is no end frame; the end progress is then 1.
     */
    public Float endFrame;

    /**
     * Float.MIN_VALUE marks a progress that is not yet computed; the getters replace it on their
     * first call.
     */
    public float startProgress = Float.MIN_VALUE;
    public float endProgress = Float.MIN_VALUE;

    public PointF startPoint = null;
    public PointF endPoint = null;

    /**
     * Constant keyframe: the same start and end value, no composition and no interpolators, so
     * isStatic is true and progress runs from 0 to 1.
     */
    public Keyframe(T val) {
        this.composition = null;
        this.startValue = val;
        this.endValue = val;
        this.startInterpolator = null;
        this.endInterpolator = null;
        this.zInterpolator = null;
        this.startFrame = Float.MIN_VALUE;
        this.endFrame = Float.MAX_VALUE;
    }

    /**
     * The values are cast unchecked to T, so a wrong type only fails where the value is used. Only
     * the end interpolator is set, and endFrame stays null, so end progress is 1.
     */
    public Keyframe(AnimationComposition composition, Object startValue, Object endValue,
                    Interpolator interpolator, Interpolator zInterpolator, float startFrame) {
        this.composition = composition;
        this.startValue = (T) startValue;
        this.endValue = (T) endValue;
        this.startInterpolator = null;
        this.endInterpolator = interpolator;
        this.zInterpolator = zInterpolator;
        this.startFrame = startFrame;
        this.endFrame = null;
    }

    /**
     * Sets only the start interpolator; the end and z interpolators stay null.
     */
    public Keyframe(AnimationComposition composition, T startValue, T endValue,
                    Interpolator startInterpolator, float startFrame, Float endFrame) {
        this.composition = composition;
        this.startValue = startValue;
        this.endValue = endValue;
        this.startInterpolator = startInterpolator;
        this.endInterpolator = null;
        this.zInterpolator = null;
        this.startFrame = startFrame;
        this.endFrame = endFrame;
    }

    public Keyframe(AnimationComposition composition, T startValue, T endValue,
                    Interpolator startInterpolator, Interpolator endInterpolator,
                    Interpolator zInterpolator, float startFrame, Float endFrame) {
        this.composition = composition;
        this.startValue = startValue;
        this.endValue = endValue;
        this.startInterpolator = startInterpolator;
        this.endInterpolator = endInterpolator;
        this.zInterpolator = zInterpolator;
        this.startFrame = startFrame;
        this.endFrame = endFrame;
    }

    /**
     * Whether this keyframe has no interpolators at all.
     */
    public final boolean isStatic() {
        return startInterpolator == null && endInterpolator == null && zInterpolator == null;
    }

    public float startFloatCache = -3.9876458E6f;
    public float endFloatCache = -3.9876458E6f;
    public int startIntCache = 784923401;
    public int endIntCache = 784923401;

    /**
     * Time progress in the animation (between 0 && 1) where this keyframe starts
     */
    public final float getStartProgress() {
        if (composition == null) {
            return 0f;
        } else if (startProgress == Float.MIN_VALUE) {
            // Example: composition frames 0 to 100 and startFrame 25 give 25 / 100 = 0.25.
            startProgress = (startFrame - composition.startFrame)
                    / (composition.endFrame - composition.startFrame);
        }
        return startProgress;
    }

    /**
     * Time progress in the animation (between 0 && 1) where this keyframe ends
     */
    public final float getEndProgress() {
        if (composition == null) {
            return 1f;
        } else if (endProgress == Float.MIN_VALUE) {
            if (endFrame == null) {
                endProgress = 1f;
            } else {
                // End progress is the start progress plus this keyframe's frame span scaled to the
                // composition: continuing the example, endFrame 50 gives 0.25 + 25 / 100 = 0.5.
                float startProgress = getStartProgress();
                float frameDelta = endFrame - startFrame;
                float progressDelta = frameDelta / (composition.endFrame - composition.startFrame);
                endProgress = startProgress + progressDelta;
            }
        }
        return endProgress;
    }

    @Override
    public final String toString() {
        // Shows only the start interpolator, not the end or z interpolator.
        return "Keyframe{" + "startValue=" + startValue + ", endValue=" + endValue + ", startFrame="
                + startFrame + ", endFrame=" + endFrame + ", interpolator=" + startInterpolator
                + '}';
    }
}
