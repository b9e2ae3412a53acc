/*
 * Picks a MIME type from the extension of the file's name and starts a view intent on a file URI.
 * It falls back to a wildcard type when the type is unknown, and shows a short message when no app
 * can handle the intent.
 */
package app.attachment;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.MimeTypeMap;

import java.io.File;

import utils.AppUtils;

/**
 * Opens a downloaded chat attachment in an app that can show it.
 */
public class AttachmentHandler {
    private final Context context;

    public AttachmentHandler(Context context) {
        this.context = context;
    }

    public void openAttachment(File file) {
        String extension = MimeTypeMap.getFileExtensionFromUrl(file.getName());
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(file), type != null ? type : "*/*");
        // NEW_TASK is required when the context is not an Activity, for example an application
        // context.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            AppUtils.showMessage("No app can open this file");
        }
    }
}
