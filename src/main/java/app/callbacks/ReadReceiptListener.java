/*
 * Socket.IO listener that posts read-receipt event arguments to ChatRoomMiscRunnable kind 0 on the
 * UI thread, where the matching chat message is updated.
 */
package app.callbacks;

import com.app.paybag.ui.ChatRoomActivity;

import io.socket.emitter.Emitter;

public final class ReadReceiptListener implements Emitter.Listener {

    public final ChatRoomActivity activity;

    public ReadReceiptListener(ChatRoomActivity chatRoomActivity) {
        this.activity = chatRoomActivity;
    }

    @Override
    public final void call(Object... args) {
        this.activity.runOnUiThread(new ChatRoomMiscRunnable(this.activity, args, 0));
    }
}
