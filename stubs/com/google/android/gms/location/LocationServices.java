package com.google.android.gms.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResults;
import com.google.android.gms.common.api.Status;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the fused location provider's LocationServices (play-services-location, whose
 * provider lives in Play services, absent here); it replaces the served class of that name on the
 * class path, the library's other classes (LocationRequest, LocationListener, the settings
 * request and result) stay. Fixes come from the device's LocationManager: its passive provider
 * hears every provider's fix, and the latest one known is handed over at once.
 */
public final class LocationServices {

    public static final String API = "LocationServices.API";
    public static final FusedLocation FusedLocationApi = new FusedLocation();
    /** The settings are met while the device's location is on; no dialog can turn it on here. */
    public static final SettingsApi SettingsApi = (client, request) -> PendingResults.immediatePendingResult(
            new LocationSettingsResult(new Status(manager(client).isLocationEnabled()
                    ? CommonStatusCodes.SUCCESS : LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE)));

    private LocationServices() {
    }

    private static LocationManager manager(GoogleApiClient client) {
        return (LocationManager) client.getContext().getSystemService(Context.LOCATION_SERVICE);
    }

    public static final class FusedLocation {
        private final Map<LocationListener, android.location.LocationListener> requests = new HashMap<>();

        /** Fixes are delivered on the calling thread's looper. */
        @SuppressWarnings("MissingPermission")
        public void requestLocationUpdates(GoogleApiClient client, LocationRequest request, LocationListener listener) {
            removeLocationUpdates(client, listener);
            android.location.LocationListener device = listener::onLocationChanged;
            requests.put(listener, device);
            LocationManager manager = manager(client);
            // This stub uses only the request's interval, with no minimum distance, while the Play
            // services fused provider also honours the request's priority, fastest interval and
            // smallest displacement.
            manager.requestLocationUpdates(LocationManager.PASSIVE_PROVIDER, request.getInterval(), 0f, device, Looper.myLooper());
            Location last = manager.getLastKnownLocation(LocationManager.PASSIVE_PROVIDER);
            if (last != null) {
                new Handler(Looper.myLooper()).post(() -> {
                    if (requests.get(listener) == device) {
                        device.onLocationChanged(last);
                    }
                });
            }
        }

        /**
         * This stub returns nothing here or from requestLocationUpdates, unlike Play services,
         * where both calls give a PendingResult<Status>.
         */
        public void removeLocationUpdates(GoogleApiClient client, LocationListener listener) {
            android.location.LocationListener device = requests.remove(listener);
            if (device != null) {
                manager(client).removeUpdates(device);
            }
        }
    }
}
