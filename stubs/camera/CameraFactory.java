package camera;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.model.LatLng;

import maps.ObjectHandle;

/**
 * Thin stand-in under the shortened name camera.CameraFactory for the Maps SDK's
 * CameraUpdateFactory: its camera updates (its stand-in in stubs/), held in a maps.ObjectHandle.
 */
public final class CameraFactory {

    /** Street level. */
    public static final float DEFAULT_ZOOM = 15.0f;

    private CameraFactory() {
    }

    public static ObjectHandle newLatLng(LatLng latLng) {
        return new ObjectHandle(CameraUpdateFactory.newLatLng(latLng), 0);
    }

    public static ObjectHandle defaultZoom() {
        return new ObjectHandle(CameraUpdateFactory.zoomTo(DEFAULT_ZOOM), 0);
    }
}
