/*
 * Handles one incoming chat event for ChatRoomActivity, the only kind with a branch. The first
 * socket argument is wrapped in b_2, and values are taken under the keys message, attachment, id,
 * created_at and room. When the room matches the activity's roomId, a ChatMessage is appended and
 * shown, and a pay.bag.message.read event carrying the id and userId goes out on the static socket
 * of ChatSocketActivity.
 */
package app.dispatch;

import android.util.Log;


import com.app.paybag.ui.ChatRoomActivity;



import java.util.Arrays;


import messages.ChatMessage;


import base.ChatSocketActivity;

import org.json.JSONException;







import aj.b_2;

/**
 * Runs one of several unrelated tasks chosen by kind. first and second are cast to the types that
 * kind expects, so a mismatched pair fails with ClassCastException only when run. Only kind 1 is
 * made; any other kind does nothing.
 */
public final class DispatchRunnable implements Runnable
{
    ////////
    //
    //  FIELDS
    //
    ////////

    public final int kind;
    public final Object first;
    public final Object
            second;

    ////////
    //
    //  CONSTRUCTOR
    //
    ////////

    public DispatchRunnable(final Object first, final Object second, final int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public void run() {
        switch (kind) {
            case 1: // 0x01

                final ChatRoomActivity chatRoomActivity = (ChatRoomActivity) this.first;
                // args[0] must be a JSONObject; an empty array throws
                // ArrayIndexOutOfBoundsException, which nothing here catches.
                final Object[] args = (Object[]) this.second;

                Log.e(chatRoomActivity.logTag, new StringBuilder("run: receive_message ").append(Arrays.toString(args)).toString());
                final b_2 data = new b_2((org.json.JSONObject) args[0]);
                Log.e(chatRoomActivity.logTag, "receive_message: " + data);

                try {
                    final String message = data.h("message"),
                                 attachment = data.h("attachment");
                    final int id = data.d("id");
                    final String createdAt = data.h("created_at");

                    // A message for another room is dropped with no display and no read event; a
                    // null room value throws NullPointerException.
                    if (data.h("room").equals(chatRoomActivity.roomId)) {
                        chatRoomActivity.messageAdapter.addMessage(new ChatMessage(id, message, attachment, false, null, createdAt, chatRoomActivity.isNewDay(createdAt)));
                        // getItemCount() - 1 is the message just added, so the list scrolls to the
                        // newest entry.
                        chatRoomActivity.messageList.scrollToPosition(chatRoomActivity.messageAdapter.getItemCount() - 1);

                        final b_2 readMessage = new b_2();

                        try {
                            readMessage.x("message_id", id);
                            readMessage.z("user_id", chatRoomActivity.userId);
                        } catch (JSONException jsonException) {
                            jsonException.printStackTrace();
                        }
                        ChatSocketActivity.socket.a("pay.bag.message.read", readMessage);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                break;
        }

    }
}
