package app.util;

import android.app.Activity;

import androidx.fragment.app.Fragment;

/**
 * Parent of the fragments that pick a picture (camera or gallery). A picked picture comes back
 * through showProfileImage with its local path.
 */
public class BaseFragment extends Fragment {

    /** Lets the user pick a picture from the camera or the gallery. */
    public void openImagePicker(Activity activity) {
    }

    /** Receives the local path of the picked picture. */
    public void showProfileImage(String path) {
    }
}
