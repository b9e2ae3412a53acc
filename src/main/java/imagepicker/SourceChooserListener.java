/*
 * Turns a click on a source-choice dialog item into a SourceDialog.Source. Index 0 maps to
 * GALLERY, 1 to CAMERA and 2 to FILE_STORAGE, and the result is passed to the owner's
 * sourceListener. The listener is read at click time, so one set after this object was built is
 * still used. Any other index, or a null listener, does nothing.
 */
package imagepicker;

import android.content.DialogInterface;

public final class SourceChooserListener implements DialogInterface.OnClickListener {

    public final SourceDialog owner;

    public SourceChooserListener(SourceDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        SourceDialog dialogOwner = owner;
        // which is the position of the clicked item. Negative values, which Android sends for
        // dialog buttons, match no case and are ignored.
        switch (which) {
            case 0: {
                SourceDialog.SourceListener listener = dialogOwner.sourceListener;
                if (listener != null) {
                    listener.onSourceSelected(SourceDialog.Source.GALLERY);
                    break;
                }
                break;
            }
            case 1: {
                SourceDialog.SourceListener listener = dialogOwner.sourceListener;
                if (listener != null) {
                    listener.onSourceSelected(SourceDialog.Source.CAMERA);
                    break;
                }
                break;
            }
            case 2: {
                SourceDialog.SourceListener listener = dialogOwner.sourceListener;
                if (listener != null) {
                    listener.onSourceSelected(SourceDialog.Source.FILE_STORAGE);
                    break;
                }
                break;
            }
        }

    }
}
