package mapdelegate;

import android.os.RemoteException;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.MarkerOptions;

import mapmodel.MapContext;
import mapmodel.MarkerSpec;
import remote.RemoteObject;

/**
 * Thin stand-in under the shortened name mapdelegate.MapDelegate for the Maps SDK's map delegate:
 * each call hands on to GoogleMap (the plain map of stubs/ standing in for the renderer's). The
 * calls keep the delegate's `throws RemoteException`, which the map never raises.
 */
public final class MapDelegate {

    private final GoogleMap map;

    public MapDelegate(GoogleMap map) {
        this.map = map;
    }

    public boolean setMapStyle(MapContext style) throws RemoteException {
        return map.setMapStyle(style.options);
    }

    /** Needs a granted location permission. */
    @SuppressWarnings("MissingPermission")
    public void enableMyLocation() throws RemoteException {
        map.setMyLocationEnabled(true);
    }

    public void addMarker(MarkerSpec spec) throws RemoteException {
        MarkerOptions options = new MarkerOptions().position(spec.position).title(spec.title);
        if (spec.icon != null) {
            options.icon((BitmapDescriptor) ((RemoteObject) spec.icon.getWrapped()).value);
        }
        // The Marker that map.addMarker returns is dropped, where the Maps SDK's map delegate
        // hands back the added marker.
        map.addMarker(options);
    }

    /** update: a CameraUpdate, as camera.CameraFactory makes them. */
    public void moveCamera(Object update) throws RemoteException {
        map.moveCamera((CameraUpdate) update);
    }

    public void animateCamera(Object update) throws RemoteException {
        map.animateCamera((CameraUpdate) update);
    }
}
