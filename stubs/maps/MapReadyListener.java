package maps;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;

import mapview.MapWrapper;

/**
 * Thin stand-in under the shortened name maps.MapReadyListener for the Maps SDK's
 * OnMapReadyCallback: it is one, so SupportMapFragment.getMapAsync takes it, and hands the
 * GoogleMap on wrapped in a mapview.MapWrapper.
 */
public interface MapReadyListener extends OnMapReadyCallback {

    void onMapReady(MapWrapper map);

    @Override
    default void onMapReady(GoogleMap map) {
        onMapReady(new MapWrapper(map));
    }
}
