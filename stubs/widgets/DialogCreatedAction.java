package widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.google.android.material.internal.ThemeEnforcement;

/**
 * Thin class standing in for material's ThemeEnforcement under the name the radio button gives
 * it: obtainStyledAttributes is handed on.
 */
public final class DialogCreatedAction {
    private DialogCreatedAction() {
    }

    public static TypedArray obtainStyledAttributes(Context context, AttributeSet set, int[] attrs, int defStyleAttr, int defStyleRes) {
        return ThemeEnforcement.obtainStyledAttributes(context, set, attrs, defStyleAttr, defStyleRes);
    }
}
