/*
 * Generic over the resource type, so the input and output resources share T.
 */
package encoder;

/**
 * Turns a loaded image resource into one of the given size; getId names the transformation in
 * cache keys.
 */
public interface Transformation<T> {
    Resource<T> transform(Resource<T> resource, int outWidth, int outHeight);

    String getId();
}
