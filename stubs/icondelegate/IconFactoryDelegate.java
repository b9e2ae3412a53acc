package icondelegate;

import android.os.RemoteException;

import com.google.android.gms.maps.model.BitmapDescriptorFactory;

import remote.RemoteObject;

/**
 * Thin stand-in under the shortened name icondelegate.IconFactoryDelegate for the Maps SDK's
 * marker icon factory: hands on to BitmapDescriptorFactory (its stand-in in stubs/).
 */
public final class IconFactoryDelegate {

    public RemoteObject defaultMarker() throws RemoteException {
        return new RemoteObject(BitmapDescriptorFactory.defaultMarker());
    }
}
