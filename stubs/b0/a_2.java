package b0;

import android.content.Context;

import androidx.core.content.ContextCompat;

/**
 * Thin class standing in for androidx.core.content.ContextCompat under its shortened name b0.a_2:
 * a = checkSelfPermission, b = getColor. Each call is handed on to ContextCompat.
 */
public final class a_2 {
    private a_2() {
    }

    public static int a(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission);
    }

    public static int b(Context context, int colorId) {
        return ContextCompat.getColor(context, colorId);
    }
}
