package remote;

/**
 * Thin stand-in under the shortened name remote.RemoteObject for the Maps SDK's remote object
 * wrapper: holds a Maps object (a marker icon's BitmapDescriptor).
 */
public final class RemoteObject {

    public final Object value;

    public RemoteObject(Object value) {
        this.value = value;
    }
}
