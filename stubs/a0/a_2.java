package a0;

import android.app.Activity;

import androidx.core.app.ActivityCompat;

/**
 * Thin class standing in for androidx.core.app.ActivityCompat under its shortened name a0.a_2:
 * d = requestPermissions, e = shouldShowRequestPermissionRationale, handed on to ActivityCompat.
 */
public final class a_2 {
    private a_2() {
    }

    public static void d(Activity activity, String[] permissions, int requestCode) {
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }

    public static boolean e(Activity activity, String permission) {
        return ActivityCompat.shouldShowRequestPermissionRationale(activity, permission);
    }
}
