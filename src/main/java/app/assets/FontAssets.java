/*
 * Holds font-loading state for a drawable: a helper, two maps, a default ".ttf" extension and the
 * AssetManager taken from the host view's context. When the callback is not a View, the
 * AssetManager is left null.
 */
package app.assets;

import android.content.res.AssetManager;
import android.graphics.drawable.Drawable;
import android.view.View;

import app.fonts.FontHelper;

import java.util.HashMap;

import app.travel.ui.Logger;

public final class FontAssets {
    public final FontHelper fontHelper = new FontHelper();
    public final HashMap fontFamilies = new HashMap<>();
    public final HashMap fontCache = new HashMap<>();
    public final AssetManager assetManager;
    public String defaultFontFileExtension = ".ttf";

    public FontAssets(Drawable.Callback callback) {
        if (!(callback instanceof View)) {
            Logger.warn("LottieDrawable must be inside of a view for images to work.");
            assetManager = null;
            return;
        }
        assetManager = ((View) callback).getContext().getAssets();
    }

}
