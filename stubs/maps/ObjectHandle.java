package maps;

/**
 * Thin stand-in under the shortened name maps.ObjectHandle for the Maps SDK's object wrapper:
 * holds a Maps object (a CameraUpdate, a marker icon) for mapdelegate.MapDelegate.
 */
public final class ObjectHandle {

    private final Object wrapped;
    public final int kind;

    public ObjectHandle(Object wrapped, int kind) {
        this.wrapped = wrapped;
        this.kind = kind;
    }

    public Object getWrapped() {
        return wrapped;
    }
}
