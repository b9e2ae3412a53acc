package l4;

import n4.i_2;

/**
 * Turns a loaded image resource into one of the given size; getId names the transformation in
 * cache keys.
 */
public interface f_2<T> {
    i_2<T> a(i_2<T> resource, int outWidth, int outHeight);

    String getId();
}
