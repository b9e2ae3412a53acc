package app.animation;

/**
 * The drawable an animation is drawn in.
 */
public class AnimatedDrawable {
}
