/*
 * Hides the chat screen's attachment preview container when the adapter reports no attachments,
 * and shows it otherwise.
 */
package app.dialogs;

import android.view.View;

import com.app.paybag.chat_blox.ChatActivity;

import app.adapters.AttachmentPreviewAdapter;

public final class AttachmentVisibilityListener implements AttachmentPreviewAdapter.AttachmentCountChangedListener {
    public final ChatActivity activity;

    @Override
    public final void onAttachmentCountChanged(int count) {
        // Only an exact zero hides it; a count of 3, or even a negative count, gives VISIBLE.
        int visibility = count == 0 ? View.GONE : View.VISIBLE;
        activity.attachmentPreviewContainerLayout.setVisibility(visibility);
    }

    public AttachmentVisibilityListener(ChatActivity activity) {
        this.activity = activity;
    }
}
