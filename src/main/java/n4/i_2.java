package n4;

/**
 * A loaded image resource.
 */
public interface i_2<T> {
}
