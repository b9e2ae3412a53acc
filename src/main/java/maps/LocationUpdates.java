/*
 * Starts location updates based on the activity's current client. With no client it builds one. A
 * connected client with a prepared request is asked for updates at once. In every other case
 * nothing happens here.
 */
package maps;

import com.app.paybag.find_a_traveller.FindATravellerActivity;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationServices;

/**
 * Starts the find-a-traveller screen's location updates once the location permission is
 * granted: without a Play services client one is built (its onConnected asks for the updates),
 * a connected one is asked at once.
 */
public final class LocationUpdates {

    private LocationUpdates() {
    }

    /**
     * The suppression assumes the permission is already granted; requestLocationUpdates throws
     * SecurityException without it.
     */
    @SuppressWarnings("MissingPermission")
    public static void start(FindATravellerActivity activity) {
        GoogleApiClient client = activity.googleApiClient;
        if (client == null) {
            activity.buildGoogleApiClient();
        } else if (client.isConnected() && activity.locationRequest != null) {
            LocationServices.FusedLocationApi.requestLocationUpdates(client, activity.locationRequest, activity);
        }
    }
}
