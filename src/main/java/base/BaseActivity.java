package base;

import android.content.pm.PackageManager;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.app.paybag.R;

/**
 * Parent of the screens that pick a picture (camera or gallery) or show a loaded image. A
 * picked picture comes back through uploadProfilePicture with its local path.
 */
public class BaseActivity extends AppCompatActivity {

    /** Request code of the camera and storage permissions asked before picking. */
    public final int permissionRequestCode = 1101;

    /** Lets the user pick a picture from the camera or the gallery. */
    public void openImagePicker() {
    }

    /** Receives the local path of the picked picture. */
    public void uploadProfilePicture(String path) {
    }

    /** Tells the user that an image could not be loaded. */
    public void showLoadError() {
        Toast.makeText(this, getString(R.string.image_load_error_shared), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != permissionRequestCode || grantResults.length == 0) {
            return;
        }
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return;
            }
        }
        openImagePicker();
    }
}
