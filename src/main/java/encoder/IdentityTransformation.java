package encoder;

import l4.f_2;

import n4.i_2;

public final class IdentityTransformation<T> implements f_2<T> {

    public static final IdentityTransformation IDENTITY = new IdentityTransformation<>();

    @Override
    public final i_2<T> a(i_2<T> resource, int outWidth, int outHeight) {
        return resource;
    }

    @Override
    public final String getId() {
        return "";
    }
}
