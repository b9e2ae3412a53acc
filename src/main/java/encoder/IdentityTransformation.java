/*
 * A Transformation that returns the given resource unchanged, ignores the requested width and
 * height, and has an empty id.
 */
package encoder;

public final class IdentityTransformation<T> implements Transformation<T> {

    public static final IdentityTransformation IDENTITY = new IdentityTransformation<>();

    @Override
    public final Resource<T> transform(Resource<T> resource, int outWidth, int outHeight) {
        return resource;
    }

    @Override
    public final String getId() {
        return "";
    }
}
