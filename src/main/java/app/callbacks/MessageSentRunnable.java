/*
 * Reads the first socket argument as a JSONObject and rebuilds the sent message from it for the
 * adapter's updateMessage.
 */
package app.callbacks;

import android.util.Log;

import com.app.paybag.ui.ChatRoomActivity;

import org.json.JSONException;
import org.json.JSONObject;

import messages.ChatMessage;

/**
 * Runs on the chat room's UI thread when the server echoes a message the user sent
 * ("message.send"): for the open room, the message shown before sending (found by its udid) gets
 * the server's id and time.
 */
public final class MessageSentRunnable implements Runnable {
    public final ChatRoomActivity activity;
    public final Object[] args;

    public MessageSentRunnable(ChatRoomActivity activity, Object[] args) {
        this.activity = activity;
        this.args = args;
    }

    @Override
    public void run() {
        JSONObject data = (JSONObject) args[0];
        Log.e(activity.logTag, "message_send: " + data);
        try {
            // Events for another room are dropped. getString throws if "room" is missing, which
            // ends in the catch below.
            if (!data.getString("room").equals(activity.roomId)) {
                return;
            }
            String createdAt = data.getString("created_at");
            // udid must be a decimal long written as a string. A value that is not a number throws
            // NumberFormatException, which is also caught, and the shown message is then left as
            // it was.
            activity.messageAdapter.updateMessage(new ChatMessage(data.getInt("id"), data.optString("message"),
                    data.optString("attachment"), false, null, createdAt, Long.parseLong(data.getString("udid")),
                    activity.isNewDay(createdAt)));
        } catch (JSONException | NumberFormatException e) {
            e.printStackTrace();
        }
    }
}
