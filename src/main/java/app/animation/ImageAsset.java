/*
 * bitmap is a mutable public field and stays null until something assigns it.
 */
package app.animation;

import android.graphics.Bitmap;

/**
 * An image an animation draws, with its bitmap once it is loaded.
 */
public final class ImageAsset {
    public Bitmap bitmap;
}
