package mapmodel;

import com.google.android.gms.maps.model.LatLng;

import maps.ObjectHandle;

/**
 * Thin stand-in under the shortened name mapmodel.MarkerSpec for the Maps SDK's MarkerOptions:
 * position, title and icon, turned into the real MarkerOptions by mapdelegate.MapDelegate.
 */
public final class MarkerSpec {
    public LatLng position;
    public String title;
    public ObjectHandle icon;
}
