package resources;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;

import com.google.android.material.resources.MaterialResources;

/**
 * Thin class standing in for material's MaterialResources under the name the radio button gives
 * it: resolve = getColorStateList.
 */
public final class ColorStateListResolver {
    private ColorStateListResolver() {
    }

    public static ColorStateList resolve(Context context, TypedArray attributes, int index) {
        return MaterialResources.getColorStateList(context, attributes, index);
    }
}
