package app.callbacks;

import com.app.paybag.ui.ChatRoomActivity;

import b3.CallbackRunner;

/**
 * Runs CallbackRunner kind 2 with the arguments on the activity's UI thread.
 */
public final class MessageSendListener implements eg.a_2.a_3 {

    public final ChatRoomActivity activity;

    public MessageSendListener(ChatRoomActivity chatRoomActivity) {
        this.activity = chatRoomActivity;
    }

    @Override
    public final void a(Object[] args) {
        this.activity.runOnUiThread(new CallbackRunner(this.activity, args, 2));
    }
}
