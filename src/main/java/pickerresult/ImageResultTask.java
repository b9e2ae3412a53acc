/*
 * Resolves a picker's result Intent to a File on a new background thread, then posts to the main
 * looper to remove the picker fragment and report with the original requestCode. Each execute runs
 * exactly one of onImagePicked or onImagePickError, unless listener is null.
 */
package pickerresult;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import imagepicker.ImagePickerFragment;

/**
 * Turns the result of an image pick into a local file in the background: a file address is used
 * as it is, other content is copied into the app's cache. The listener is told on the main
 * thread, and the picker fragment is removed.
 */
public final class ImageResultTask {
    public final FragmentManager fragmentManager;
    public final OnImagePickedListener listener;
    public final int requestCode;

    public ImageResultTask(FragmentManager fragmentManager, OnImagePickedListener listener, int requestCode) {
        this.fragmentManager = fragmentManager;
        this.listener = listener;
        this.requestCode = requestCode;
    }

    public void execute(final Intent data) {
        // Looked up on the calling thread before the worker starts. Without the fragment there is
        // no context, so only file addresses can then be resolved.
        final Fragment picker = fragmentManager.findFragmentByTag(ImagePickerFragment.TAG);
        final Context context = picker != null ? picker.getContext() : null;
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            File file = null;
            Exception error = null;
            try {
                // Null data, or data without a URI, gives a null file and no error, which becomes
                // the "No image was picked" error below.
                file = toFile(context, data != null ? data.getData() : null);
            } catch (IOException e) {
                error = e;
            }
            final File picked = file;
            final Exception failure = error;
            // Fragment changes and listener calls must happen on the main thread, so both wait for
            // this post.
            main.post(() -> {
                if (picker != null) {
                    // commitAllowingStateLoss lets the removal go through even after the host's
                    // state was saved, where a plain commit would throw.
                    fragmentManager.beginTransaction().remove(picker).commitAllowingStateLoss();
                }
                if (listener == null) {
                    return;
                }
                if (picked != null) {
                    listener.onImagePicked(requestCode, picked);
                } else {
                    listener.onImagePickError(requestCode, failure != null ? failure : new IOException("No image was picked"));
                }
            });
        }).start();
    }

    private static File toFile(Context context, Uri uri) throws IOException {
        if (uri == null) {
            return null;
        }
        // A file address already names a local file, so it is returned without copying and without
        // checking that it exists.
        if ("file".equals(uri.getScheme())) {
            return new File(uri.getPath());
        }
        if (context == null) {
            throw new IOException("No context to read " + uri);
        }
        // Other content can only be read through the resolver, so its bytes are copied into a new,
        // uniquely named file in the cache directory.
        File file = File.createTempFile("picked", ".jpg", context.getCacheDir());
        // Both streams are closed on every path, including when a read or a write throws.
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            if (in == null) {
                throw new IOException("Cannot read " + uri);
            }
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        }
        return file;
    }
}
