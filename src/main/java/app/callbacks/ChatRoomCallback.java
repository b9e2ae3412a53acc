/*
 * Socket.IO listener for the chat screen, with kind choosing the branch. Kind 0 hands the event
 * arguments to ChatRoomDispatchRunnable kind 0, which drives the typing indicator. Any other kind
 * logs a transport error; ChatRoomSocketCallback registers kind 1 on a transport's "error" event.
 */
package app.callbacks;

import android.util.Log;

import com.app.paybag.ui.ChatRoomActivity;

import io.socket.emitter.Emitter;

public final class ChatRoomCallback implements Emitter.Listener {

    public final int kind;
    public final ChatRoomActivity activity;

    public ChatRoomCallback(ChatRoomActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void call(Object... args) {
        switch (this.kind) {
            case 0:
                // Posting through runOnUiThread lets the runnable touch views whatever thread
                // emits the event.
                this.activity.runOnUiThread(new ChatRoomDispatchRunnable(this.activity, args, 0));
                return;
            default:
                // Precondition: args[0] must be an Exception, or this cast fails.
                Throwable error = (Exception) args[0];
                Log.e(this.activity.logTag, "Transport error " + error);
                error.printStackTrace();
                // A cause-less error (a plain timeout or connection failure) has only itself to print.
                if (error.getCause() != null) {
                    error.getCause().printStackTrace();
                }
                return;
        }
    }
}
