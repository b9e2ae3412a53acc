package r2;

/**
 * A layer of an animation.
 */
public class b_2 {
}
