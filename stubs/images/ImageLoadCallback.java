package images;

/**
 * Stands in for Picasso's Callback under the made-up name images.ImageLoadCallback that the
 * history row image callbacks implement (onSuccess, onFailure). It is a je.e_2, the shortened
 * Picasso Callback that the image lines pass it as, so Picasso's onError reaches onFailure.
 */
public interface ImageLoadCallback extends je.e_2 {
    void onFailure(Exception e);

    @Override
    default void a(Exception e) {
        onFailure(e);
    }

    @Override
    default void b() {
        onSuccess();
    }
}
