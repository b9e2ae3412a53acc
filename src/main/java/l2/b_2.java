package l2;

/**
 * The animated path a point follows.
 */
public class b_2 {
}
