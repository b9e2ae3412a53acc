/*
 * Keeps the image folder, context, asset map and delegate used to attach bitmaps to named image
 * assets, all taken from the host view at construction. putBitmap stores a decoded bitmap into an
 * existing map entry under a lock shared by every instance.
 */
package app.assets;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;

import app.animation.ImageAsset;
import app.animation.ImageAssetDelegate;

import java.util.HashMap;
import java.util.Map;

import app.travel.ui.Logger;

public final class ImageAssets {

  public static final Object LOCK = new Object();
  public final String imageFolder;
  public final Context context;
  public final Map<String, ImageAsset> imageAssets;
  @Nullable public ImageAssetDelegate imageAssetDelegate;

  public ImageAssets(Drawable.Callback callback, String imageFolder, ImageAssetDelegate imageAssetDelegate,
      Map<String, ImageAsset> imageAssets) {
    // A non-empty folder gains a trailing slash so asset names can be appended directly; for
    // example "images" becomes "images/". A null or empty folder passes through unchanged.
    if (!TextUtils.isEmpty(imageFolder) && imageFolder.charAt(imageFolder.length() - 1) != '/') {
      imageFolder += '/';
    }
    this.imageFolder = imageFolder;

    if (!(callback instanceof View)) {
      Logger.warn("LottieDrawable must be inside of a view for images to work.");
      this.imageAssets = new HashMap<>();
      context = null;
      return;
    }
    context = ((View) callback).getContext();
    this.imageAssets = imageAssets;
    this.imageAssetDelegate = imageAssetDelegate;
  }

  /**
   * The key must already be in the map, because the entry is fetched and changed rather than
   * created.
   */
  public final Bitmap putBitmap(String key, Bitmap bitmap) {
    synchronized (LOCK) {
      imageAssets.get(key).bitmap = bitmap;
      return bitmap;
    }
  }

}
