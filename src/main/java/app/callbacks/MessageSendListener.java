package app.callbacks;

import com.app.paybag.ui.ChatRoomActivity;

/**
 * Runs MessageSentRunnable with the arguments on the activity's UI thread.
 */
public final class MessageSendListener implements eg.a_2.a_3 {

    public final ChatRoomActivity activity;

    public MessageSendListener(ChatRoomActivity chatRoomActivity) {
        this.activity = chatRoomActivity;
    }

    @Override
    public final void a(Object[] args) {
        this.activity.runOnUiThread(new MessageSentRunnable(this.activity, args));
    }
}
