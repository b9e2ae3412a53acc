/*
 * A socket.io listener that passes each event's arguments to DispatchRunnable on the chat room's
 * UI thread, because the emitter may call it from another thread.
 */
package app.callbacks;

import com.app.paybag.ui.ChatRoomActivity;

import app.dispatch.DispatchRunnable;

import io.socket.emitter.Emitter;

/**
 * Runs DispatchRunnable kind 1 with the arguments on the activity's UI thread.
 */
public final class MessageReceiveListener implements Emitter.Listener {

    public final ChatRoomActivity activity;

    public MessageReceiveListener(ChatRoomActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void call(Object... objArr) {
        this.activity.runOnUiThread(new DispatchRunnable(this.activity, objArr, 1));
    }
}
