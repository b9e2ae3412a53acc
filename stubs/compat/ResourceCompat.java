package compat;

import android.content.Context;

import androidx.core.content.ContextCompat;

/**
 * Thin stand-in under the shortened name compat.ResourceCompat for AndroidX ContextCompat's
 * permission check.
 */
public final class ResourceCompat {

    private ResourceCompat() {
    }

    public static int checkSelfPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission);
    }
}
