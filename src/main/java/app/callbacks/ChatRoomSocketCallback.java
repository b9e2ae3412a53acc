/*
 * Socket.IO listener for the chat screen. Kind 0 posts the received message list to
 * ReceiveMessagesRunnable kind 0 on the UI thread. Any other kind expects args[0] to be an
 * engine.io Transport and attaches ChatRoomCallback kind 1 to its "error" event, so transport
 * errors get logged.
 */
package app.callbacks;

import com.app.paybag.ui.ChatRoomActivity;

import io.socket.emitter.Emitter;

public final class ChatRoomSocketCallback implements Emitter.Listener {

    public final int kind;
    public final ChatRoomActivity activity;

    public ChatRoomSocketCallback(ChatRoomActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void call(Object... objArr) {
        switch (this.kind) {
            case 0:
                this.activity.runOnUiThread(new ReceiveMessagesRunnable(this.activity, objArr, 0));
                return;
            default:
                ((io.socket.engineio.client.Transport) objArr[0]).on("error", new ChatRoomCallback(this.activity, 1));
                return;
        }
    }
}
