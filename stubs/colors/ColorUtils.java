package colors;

import android.view.View;

import com.google.android.material.color.MaterialColors;

/**
 * Thin class standing in for material's MaterialColors under the name the radio button gives it:
 * getThemeAttrColor = getColor(view, attr), blendColors = layer(background, overlay, alpha).
 */
public final class ColorUtils {
    private ColorUtils() {
    }

    public static int getThemeAttrColor(View view, int attr) {
        return MaterialColors.getColor(view, attr);
    }

    public static int blendColors(int background, int overlay, float alpha) {
        return MaterialColors.layer(background, overlay, alpha);
    }
}
