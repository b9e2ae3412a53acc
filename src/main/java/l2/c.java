package l2;

/**
 * Drawable content made from an animation's model.
 */
public interface c {
}
