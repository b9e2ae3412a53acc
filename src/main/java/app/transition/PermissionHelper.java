/*
 * Reduces a list of permission names to those the wrapped activity has not been granted, keeping
 * their input order.
 */
package app.transition;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Tells which of a set of runtime permissions the activity does not hold yet.
 */
public final class PermissionHelper {
    public final Activity activity;

    public PermissionHelper(Activity activity) {
        this.activity = activity;
    }

    /**
     * Each name is checked on its own, so a name given twice and not granted appears twice in the
     * result.
     */
    public String[] missingPermissions(String[] permissions) {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            // Any result other than PERMISSION_GRANTED counts as missing.
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        // Gives an empty array when every permission is granted or the input is empty.
        return missing.toArray(new String[0]);
    }
}
