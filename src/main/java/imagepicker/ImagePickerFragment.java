/*
 * Handles the result of an image pick. On success it chooses the intent to process and starts an
 * ImageResultTask with the parent fragment manager, the current listener and the "requestCode"
 * argument. Otherwise it looks up its own TAG in the parent manager, runs a transaction on that
 * fragment, and tells the listener the pick was cancelled. onAttach resolves the listener and
 * onDetach clears it, so callbacks reach whatever listener is attached at result time.
 */
package imagepicker;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.BaseBundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.a_2;

import pickerresult.ImageResultTask;
import pickerresult.OnImagePickedListener;

import java.io.File;
import java.util.LinkedHashMap;

/**
 * Fragment that receives the result of an image pick and hands it to the listener.
 */
public final class ImagePickerFragment extends Fragment {
    public static final Companion COMPANION = new Companion();
    public static final String TAG =  ImagePickerFragment.class.getSimpleName();

    public OnImagePickedListener listener;
    public LinkedHashMap cachedResults;

    public ImagePickerFragment() {
        this.cachedResults = new LinkedHashMap();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Because && binds tighter than ||, the data != null check applies only to 189. For
        // example, code 212 or 183 with null data still counts as success.
        boolean success = resultCode == Activity.RESULT_OK &&
                (requestCode == 212 || requestCode == 183
                        || requestCode == 189 && data != null);
        if (success) {
            Intent incomingData;
            // Only for 212 with no returned URI is the result rebuilt around the camera image
            // file.
            if (requestCode == 212 && (data == null || data.getData() == null)) {
                // No data came back, so point the result at the image file itself
                incomingData = new Intent();
                incomingData.setData(Uri.fromFile(CameraImageFile.getImageFile()));
            } else {
                // On every other successful result, any leftover camera image file is deleted and
                // the incoming data is passed on unchanged.
                File file = CameraImageFile.getImageFile();
                if (file != null) {
                    file.delete();
                }

                incomingData = data;
            }

            FragmentManager fragmentManager = this.getParentFragmentManager();
            OnImagePickedListener listener = this.listener;

            BaseBundle arg = this.getArguments();

            // The code sent to the task comes from the fragment arguments, not from the
            // requestCode parameter, so the arguments must be set or this line throws
            // NullPointerException.
            int requestCode2 = arg.getInt("requestCode");
            (new ImageResultTask(fragmentManager, listener, requestCode2)).execute(incomingData);
        } else {
            FragmentManager fragmentManager = this.getParentFragmentManager();
            Fragment f = fragmentManager.findFragmentByTag(TAG);
            if (f != null) {
                a_2 transaction = new a_2(fragmentManager);
                transaction.l(f);
                transaction.i();
            }

            OnImagePickedListener listener = this.listener;
            // The cancel callback is skipped when no listener is attached, for example after
            // onDetach.
            if (listener != null) {
                BaseBundle arg = this.getArguments();

                arg.getInt("requestCode");
                listener.onImagePickCancelled();
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A listener on the fragment named by "parentFragment" wins over one on the activity. The
        // context must be an AppCompatActivity, or the cast throws.
        String fragmentTag = this.getArguments() == null ? null : this.getArguments().getString("parentFragment");
        Fragment fragment = ((androidx.appcompat.app.AppCompatActivity) context).getSupportFragmentManager().findFragmentByTag(fragmentTag);
        if (fragment != null && fragment instanceof OnImagePickedListener) {
            this.listener = (OnImagePickedListener) fragment;
        } else if (context instanceof OnImagePickedListener) {
            this.listener = (OnImagePickedListener) context;
        }

        if (this.listener == null) {
            throw new IllegalStateException("Either activity or fragment should implement OnImagePickedListener");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Discards every entry in cachedResults when the fragment is destroyed.
        this.cachedResults.clear();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        this.listener = null;
    }

    public static final class Companion {
    }
}
