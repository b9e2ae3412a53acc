package app.animation.keyframe;

/**
 * The animated path a point follows.
 */
public class AnimatablePathValue {
}
