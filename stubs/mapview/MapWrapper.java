package mapview;

import com.google.android.gms.maps.GoogleMap;

import mapdelegate.MapDelegate;

/**
 * Thin stand-in under the shortened name mapview.MapWrapper for the Maps SDK's GoogleMap as the
 * find-a-traveller screen holds it: the map handed to onMapReady, whose calls go through
 * `delegate` (a mapdelegate.MapDelegate handing on to GoogleMap, the plain map of stubs/).
 */
public final class MapWrapper {

    public final Object delegate;

    public MapWrapper(GoogleMap map) {
        this.delegate = new MapDelegate(map);
    }
}
