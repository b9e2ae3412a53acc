/*
 * A fragment version of BaseActivity's picture flow. A source dialog starts the matching system
 * screen, and onActivityResult turns the result into a file through BaseActivity's static helpers.
 * It then calls showProfileImage with the path or shows a load-error toast.
 */
package app.util;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.app.paybag.R;

import java.io.File;

import base.BaseActivity;
import imagepicker.SourceDialog;

/**
 * Parent of the fragments that pick a picture (camera, gallery or file storage). A picked
 * picture comes back through showProfileImage with its local path.
 */
public class BaseFragment extends Fragment {

    /** Lets the user pick a picture from the camera, the gallery or the file storage. */
    public void openImagePicker(Activity activity) {
        // startActivityForResult here is the fragment's own, so the result comes back to this
        // fragment's onActivityResult.
        SourceDialog dialog = new SourceDialog();
        dialog.sourceListener = source ->
                startActivityForResult(BaseActivity.pickIntent(source), BaseActivity.requestCodeOf(source));
        // The child fragment manager makes the dialog belong to this fragment.
        dialog.show(getChildFragmentManager(), "SourceDialog");
    }

    /** Receives the local path of the picked picture. */
    public void showProfileImage(String path) {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes, cancelled picks and a fragment with no context stop here. The
        // context check keeps requireContext below from throwing.
        if (!BaseActivity.isPickRequest(requestCode) || resultCode != Activity.RESULT_OK || getContext() == null) {
            return;
        }
        File file = BaseActivity.pickedFile(requireContext(), requestCode, data);
        if (file != null) {
            showProfileImage(file.getPath());
        } else {
            Toast.makeText(requireContext(), getString(R.string.image_load_error_shared), Toast.LENGTH_SHORT).show();
        }
    }
}
