package app.animation;

/**
 * Drawable content made from an animation's model.
 */
public interface DrawableContent {
}
