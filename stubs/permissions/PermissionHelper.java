package permissions;

import android.app.Activity;

import androidx.core.app.ActivityCompat;

/**
 * Thin stand-in under the shortened name permissions.PermissionHelper for AndroidX
 * ActivityCompat's runtime permission requests.
 */
public final class PermissionHelper {

    private PermissionHelper() {
    }

    public static void requestPermissions(Activity activity, String[] permissions, int requestCode) {
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }

    public static boolean shouldShowRationale(Activity activity, String permission) {
        return ActivityCompat.shouldShowRequestPermissionRationale(activity, permission);
    }
}
