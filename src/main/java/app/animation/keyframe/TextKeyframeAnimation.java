/*
 * Uses Object for both value types; the constructor forwards the raw keyframe list unchanged.
 */
package app.animation.keyframe;

import java.util.List;

/**
 * The animation of a text property over its keyframes.
 */
public final class TextKeyframeAnimation extends KeyframeAnimation<Object, Object> {
    public TextKeyframeAnimation(List keyframes) {
        super(keyframes);
    }
}
