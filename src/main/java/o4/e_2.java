package o4;

/**
 * An object kept in a pool for reuse.
 */
public interface e_2 {
}
