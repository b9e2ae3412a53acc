package app.animation;

/**
 * Supplies the bitmaps of an animation's images in place of its image folder.
 */
public interface ImageAssetDelegate {
}
