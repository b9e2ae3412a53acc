package q2;

/**
 * A part of an animation's model that makes drawable content for a layer.
 */
public interface b_2 {
    l2.c a(j2.k_2 drawable, r2.b_2 layer);
}
