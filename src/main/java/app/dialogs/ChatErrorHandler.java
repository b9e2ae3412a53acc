package app.dialogs;

import com.app.paybag.chat_blox.ChatActivity;
import com.quickblox.core.exception.QBResponseException;

import app.adapters.AttachmentPreviewAdapter;
import utils.AppUtils;

/**
 * Receives attachment upload failures reported by AttachmentPreviewAdapter for a chat screen.
 */
public final class ChatErrorHandler implements AttachmentPreviewAdapter.AttachmentUploadErrorListener {
    public final ChatActivity activity;

    @Override
    public final void onAttachmentUploadError(QBResponseException e) {
        // Looks up the root view, then shows the error's message like the chat screen's other failures
        activity.getWindow().getDecorView().findViewById(android.R.id.content);
        AppUtils.showMessage(e.getMessage());
    }

    public ChatErrorHandler(ChatActivity activity) {
        this.activity = activity;
    }
}
