package app.animation;

/**
 * A layer of an animation.
 */
public class AnimationLayer {
}
