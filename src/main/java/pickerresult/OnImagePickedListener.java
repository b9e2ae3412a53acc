/*
 * Callbacks for one pick. The two outcome methods carry the caller's requestCode, so several
 * pickers can share one listener.
 */
package pickerresult;

import java.io.File;

/**
 * Told the outcome of an image pick: the picked image as a local file, a failure, or that the
 * pick was cancelled.
 */
public interface OnImagePickedListener {
    void onImagePicked(int requestCode, File file);

    void onImagePickError(int requestCode, Exception e);

    void onImagePickCancelled();
}
