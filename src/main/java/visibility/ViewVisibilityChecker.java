package visibility;

import java.io.File;

/**
 * The file the camera was last asked to write its picture to; null before any.
 */
public final class ViewVisibilityChecker {
    public static File imageFile;

    private ViewVisibilityChecker() {
    }

    public static File getImageFile() {
        return imageFile;
    }
}
