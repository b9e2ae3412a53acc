package app.animation;

/**
 * An object kept in a pool for reuse.
 */
public interface Poolable {
}
