/*
 * A single static slot shared across the app: the last write wins, and the getter returns the same
 * File reference.
 */
package imagepicker;

import java.io.File;

/**
 * The file the camera was last asked to write its picture to; null before any.
 */
public final class CameraImageFile {
    public static File imageFile;

    private CameraImageFile() {
    }

    public static File getImageFile() {
        return imageFile;
    }
}
