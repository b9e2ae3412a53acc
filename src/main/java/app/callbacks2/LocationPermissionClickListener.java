/*
 * Asks for fine location permission for FindATravellerActivity whichever dialog button is clicked,
 * since which is ignored. The answer returns with activity.permissionRequestCode.
 */
package app.callbacks2;

import android.content.DialogInterface;
import androidx.core.app.ActivityCompat;

import com.app.paybag.find_a_traveller.FindATravellerActivity;

public final class LocationPermissionClickListener implements DialogInterface.OnClickListener{

    public final FindATravellerActivity activity;

    public LocationPermissionClickListener(FindATravellerActivity activity) {
        this.activity=activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {

        // ActivityCompat also handles devices below API 23, so unlike DeferredActionRunnable no
        // version check is made here.
        ActivityCompat.requestPermissions(activity, new String[]{"android.permission.ACCESS_FINE_LOCATION"}, activity.permissionRequestCode);
    }
}
