/*
 * Opens the system chooser for any openable content. Whatever the user picks comes back to the
 * chat activity tagged with this request code.
 */
package helpers;

import android.content.Intent;

import com.app.paybag.chat_blox.ChatActivity;

/**
 * Lets the chat user pick a file to attach to the next message; the chat screen receives it in
 * onActivityResult under ATTACHMENT_REQUEST.
 */
public final class AttachmentPicker {
    public static final int ATTACHMENT_REQUEST = 1010;

    private AttachmentPicker() {
    }

    public static void pickAttachment(ChatActivity activity) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("*/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        activity.startActivityForResult(Intent.createChooser(intent, "Attach a file"), ATTACHMENT_REQUEST);
    }
}
