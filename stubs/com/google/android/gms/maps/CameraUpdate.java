package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;

/**
 * Stand-in for the Maps SDK's CameraUpdate (play-services-maps, where it wraps an object of the
 * renderer, absent here); it replaces the served class of that name on the class path. A new
 * centre, a new zoom, or either left as it is (null).
 */
public final class CameraUpdate {

    final LatLng target;
    final Float zoom;

    CameraUpdate(LatLng target, Float zoom) {
        this.target = target;
        this.zoom = zoom;
    }
}
