/*
 * Builds a three-item list dialog and routes taps through SourceChooserListener. That listener is
 * given this fragment, and so reaches sourceListener. The labels are in the same order as the
 * Source constants.
 */
package imagepicker;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

/**
 * Asks where an image is to come from: the gallery, the camera or the file storage. Whoever shows
 * it sets sourceListener to be told the choice.
 */
public final class SourceDialog extends DialogFragment {
    /**
     * Public and not saved, so when the fragment is recreated, for example on rotation, this is
     * null until it is set again.
     */
    public SourceListener sourceListener;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(requireContext())
                .setItems(new CharSequence[]{"Gallery", "Camera", "File storage"}, new SourceChooserListener(this))
                .create();
    }

    public enum Source {
        GALLERY,
        CAMERA,
        FILE_STORAGE
    }

    /**
     * Told the source picked.
     */
    public interface SourceListener {
        void onSourceSelected(Source source);
    }
}
