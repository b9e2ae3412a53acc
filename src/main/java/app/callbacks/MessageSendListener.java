/*
 * A socket.io listener that forwards each event's arguments to MessageSentRunnable. It posts
 * through runOnUiThread because the emitter may call it from a background thread.
 */
package app.callbacks;

import com.app.paybag.ui.ChatRoomActivity;

import io.socket.emitter.Emitter;

/**
 * Runs MessageSentRunnable with the arguments on the activity's UI thread.
 */
public final class MessageSendListener implements Emitter.Listener {

    public final ChatRoomActivity activity;

    public MessageSendListener(ChatRoomActivity chatRoomActivity) {
        this.activity = chatRoomActivity;
    }

    @Override
    public final void call(Object... args) {
        this.activity.runOnUiThread(new MessageSentRunnable(this.activity, args));
    }
}
