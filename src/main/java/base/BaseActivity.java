/*
 * A shared picture-picking flow for activities, with static helpers that BaseFragment also uses.
 * openImagePicker shows a source dialog, and the chosen source maps to a system intent and to one
 * of three request codes. onActivityResult recognises those codes, turns the result into a file
 * with pickedFile, and passes the file's path to uploadProfilePicture or shows a load error. When
 * every permission asked with permissionRequestCode is granted, the picker opens.
 */
package base;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.app.paybag.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import imagepicker.SourceDialog;

/**
 * Parent of the screens that pick a picture (camera, gallery or file storage) or show a loaded
 * image. A picked picture comes back through uploadProfilePicture with its local path.
 */
public class BaseActivity extends AppCompatActivity {

    /** Request codes of the three picture sources (those the image picker uses). */
    public static final int REQUEST_CAMERA = 212;
    public static final int REQUEST_GALLERY = 183;
    public static final int REQUEST_FILE = 189;

    /** Request code of the camera and storage permissions asked before picking. */
    public final int permissionRequestCode = 1101;

    /** Lets the user pick a picture from the camera, the gallery or the file storage. */
    public void openImagePicker() {
        SourceDialog dialog = new SourceDialog();
        // The request code is what pickedFile later uses to tell a camera bitmap from a URI it has
        // to resolve.
        dialog.sourceListener = source -> startActivityForResult(pickIntent(source), requestCodeOf(source));
        dialog.show(getSupportFragmentManager(), "SourceDialog");
    }

    /** Receives the local path of the picked picture. */
    public void uploadProfilePicture(String path) {
    }

    /** Tells the user that an image could not be loaded. */
    public void showLoadError() {
        Toast.makeText(this, getString(R.string.image_load_error_shared), Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results with other codes go only to super, and a cancelled pick returns quietly without
        // an error toast.
        if (!isPickRequest(requestCode) || resultCode != RESULT_OK) {
            return;
        }
        // A null file, from missing data or a failed copy, ends in showLoadError.
        File file = pickedFile(this, requestCode, data);
        if (file != null) {
            uploadProfilePicture(file.getPath());
        } else {
            showLoadError();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty grantResults array, which comes from an interrupted request, is ignored.
        if (requestCode != permissionRequestCode || grantResults.length == 0) {
            return;
        }
        // Every permission must be granted; a single denial returns without opening the picker and
        // without telling the user.
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return;
            }
        }
        openImagePicker();
    }

    /**
     * Both this activity and BaseFragment call this, so each of them ignores results outside the
     * three picker codes.
     */
    public static boolean isPickRequest(int requestCode) {
        return requestCode == REQUEST_CAMERA || requestCode == REQUEST_GALLERY || requestCode == REQUEST_FILE;
    }

    public static int requestCodeOf(SourceDialog.Source source) {
        switch (source) {
            case CAMERA:
                return REQUEST_CAMERA;
            case GALLERY:
                return REQUEST_GALLERY;
            // Any source other than CAMERA or GALLERY maps to the file code, the same as the
            // default case in pickIntent.
            default:
                return REQUEST_FILE;
        }
    }

    /** The system screen that gives a picture from the source. */
    public static Intent pickIntent(SourceDialog.Source source) {
        switch (source) {
            case CAMERA:
                // No output URI is given, so the camera returns only a small bitmap in the extras
                // under "data", which is what pickedFile reads.
                return new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            case GALLERY:
                return new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI).setType("image/*");
            default:
                // CATEGORY_OPENABLE limits the offered items to ones that can be opened as a
                // stream, which the copy in pickedFile needs.
                return new Intent(Intent.ACTION_GET_CONTENT).setType("image/*").addCategory(Intent.CATEGORY_OPENABLE);
        }
    }

    /**
     * The picked picture as a file of the app's cache: the camera's photo, or a copy of the
     * gallery or storage item. Null when the result holds none.
     */
    public static File pickedFile(Context context, int requestCode, Intent data) {
        if (data == null) {
            return null;
        }
        try {
            // The name carries the current millisecond, so picks made at different times do not
            // overwrite each other. The file is created only once a stream writes to it.
            File file = new File(context.getCacheDir(), "picked_" + System.currentTimeMillis() + ".jpg");
            if (requestCode == REQUEST_CAMERA) {
                // A missing extras bundle and a value under "data" that is not a Bitmap both lead
                // to null.
                Object photo = data.getExtras() == null ? null : data.getExtras().get("data");
                if (!(photo instanceof Bitmap)) {
                    return null;
                }
                // The bitmap is written as JPEG at quality 90, and try-with-resources closes the
                // stream on every path.
                try (OutputStream out = new FileOutputStream(file)) {
                    ((Bitmap) photo).compress(Bitmap.CompressFormat.JPEG, 90, out);
                }
                return file;
            }
            Uri uri = data.getData();
            if (uri == null) {
                return null;
            }
            // A file URI is used where it is, without a copy, so the returned file may lie outside
            // the cache directory.
            if ("file".equals(uri.getScheme())) {
                return new File(uri.getPath());
            }
            // A content URI is copied into the cache file. Both streams opened here are closed by
            // try-with-resources.
            try (InputStream in = context.getContentResolver().openInputStream(uri);
                 OutputStream out = new FileOutputStream(file)) {
                if (in == null) {
                    return null;
                }
                // The copy runs in 8 KB chunks until read returns -1, and each write uses only the
                // n bytes just read.
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
            }
            return file;
        } catch (IOException e) {
            return null;
        }
    }
}
