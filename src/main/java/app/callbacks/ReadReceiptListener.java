package app.callbacks;

import com.app.paybag.ui.ChatRoomActivity;

/**
 * Runs the message_receive_read handler (kind 0) with the arguments on the UI thread.
 */
public final class ReadReceiptListener implements eg.a_2.a_3 {

    public final ChatRoomActivity activity;

    public ReadReceiptListener(ChatRoomActivity chatRoomActivity) {
        this.activity = chatRoomActivity;
    }

    @Override
    public final void a(Object[] args) {
        this.activity.runOnUiThread(new ChatRoomMiscRunnable(this.activity, args, 0));
    }
}
