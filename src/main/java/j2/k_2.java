package j2;

/**
 * The drawable an animation is drawn in.
 */
public class k_2 {
}
