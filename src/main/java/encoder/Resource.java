package encoder;

/**
 * A loaded image resource.
 */
public interface Resource<T> {
}
