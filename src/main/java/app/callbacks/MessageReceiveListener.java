package app.callbacks;

import com.app.paybag.ui.ChatRoomActivity;

import app.dispatch.DispatchRunnable;

/**
 * Runs DispatchRunnable kind 1 with the arguments on the activity's UI thread.
 */
public final class MessageReceiveListener implements eg.a_2.a_3 {

    public final ChatRoomActivity activity;

    public MessageReceiveListener(ChatRoomActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void a(Object[] objArr) {
        this.activity.runOnUiThread(new DispatchRunnable(this.activity, objArr, 1));
    }
}
