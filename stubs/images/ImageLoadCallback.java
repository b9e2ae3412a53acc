package images;

import com.squareup.picasso.Callback;

/**
 * Stands in for Picasso's Callback under the made-up name images.ImageLoadCallback that the
 * history row image callbacks implement; Picasso's onError hands on to their onFailure.
 */
public interface ImageLoadCallback extends Callback {
    void onFailure(Exception e);

    @Override
    default void onError(Exception e) {
        onFailure(e);
    }
}
