package app.dialogs;

import com.app.paybag.chat_blox.ChatActivity;
import com.quickblox.core.exception.QBResponseException;

import app.adapters.AttachmentPreviewAdapter;

/**
 * Receives attachment upload failures reported by AttachmentPreviewAdapter for a chat screen.
 */
public final class ChatErrorHandler implements AttachmentPreviewAdapter.AttachmentUploadErrorListener {
    public final ChatActivity activity;

    @Override
    public final void onAttachmentUploadError(QBResponseException e) {
        // Only looks up the root view; no message is shown
        activity.getWindow().getDecorView().findViewById(android.R.id.content);
    }

    public ChatErrorHandler(ChatActivity activity) {
        this.activity = activity;
    }
}
