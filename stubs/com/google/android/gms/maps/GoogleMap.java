package com.google.android.gms.maps;

import android.view.View;
import android.widget.TextView;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Stand-in for the Maps SDK's GoogleMap (play-services-maps, whose renderer lives in Play
 * services and is absent here); it replaces the served class of that name on the class path. A
 * plain map: it keeps its camera and markers and draws them as text on the fragment's map
 * surface, and shows the my-location button while the my-location layer is on.
 */
public final class GoogleMap {

    private final TextView surface;
    private final View myLocationButton;
    private final List<MarkerOptions> markers = new ArrayList<>();
    private LatLng target = new LatLng(0, 0);
    private float zoom = 2f;

    GoogleMap(TextView surface, View myLocationButton) {
        this.surface = surface;
        this.myLocationButton = myLocationButton;
        draw();
    }

    /** The plain map draws no tiles, so any style applies. */
    public boolean setMapStyle(MapStyleOptions style) {
        // Always true here, since no style is parsed; the SDK's setMapStyle returns false when the
        // style fails to parse.
        return true;
    }

    /**
     * No permission check here; the SDK throws a SecurityException unless a location permission is
     * granted.
     */
    public void setMyLocationEnabled(boolean enabled) {
        myLocationButton.setVisibility(enabled ? View.VISIBLE : View.GONE);
    }

    public void addMarker(MarkerOptions options) {
        markers.add(options);
        draw();
    }

    public void moveCamera(CameraUpdate update) {
        if (update.target != null) {
            target = update.target;
        }
        if (update.zoom != null) {
            zoom = update.zoom;
        }
        draw();
    }

    /** No animation on a plain map: the camera moves at once. */
    public void animateCamera(CameraUpdate update) {
        moveCamera(update);
    }

    private void draw() {
        StringBuilder text = new StringBuilder(String.format(Locale.US, "Centre %.5f, %.5f, zoom %.0f",
                target.latitude, target.longitude, zoom));
        for (MarkerOptions marker : markers) {
            text.append(String.format(Locale.US, "\nMarker %s at %.5f, %.5f", marker.getTitle(),
                    marker.getPosition().latitude, marker.getPosition().longitude));
        }
        surface.setText(text);
    }
}
