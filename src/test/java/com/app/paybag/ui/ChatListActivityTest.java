/*
 * Checks the chat list of a signed-in user. The list is empty at first. After the other user sends
 * a message into their shared room, it shows one row with that user's name and the last message,
 * and tapping the row opens the chat room with the room and both ids as extras. The other side is
 * a plain socket client built by ChatRoomActivityTest's helpers.
 */
package com.app.paybag.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.app.paybag.AppHost;
import com.app.paybag.R;
import com.app.paybag.SignedIn;
import io.socket.client.Socket;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;

public class ChatListActivityTest extends AppHost {

    @Test
    public void showsEmptyThenTheRoomAndOpensIt() throws Exception {
        int me = ChatRoomActivityTest.chatUser("Amy", true);
        int traveller = ChatRoomActivityTest.chatUser("Ben", false);
        ChatListActivity empty = Robolectric.buildActivity(ChatListActivity.class).setup().get();
        // The empty layout is only shown once the list request returns, so the test polls for it.
        SignedIn.until(() -> empty.emptyLayout.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, empty.emptyLayout.getVisibility());

        // The room is the lower id, a dash, then the higher id. For example, ids 42 and 17 give
        // "17-42", whichever user is signed in.
        String room = Math.min(me, traveller) + "-" + Math.max(me, traveller);
        List<String> heard = new CopyOnWriteArrayList<>();
        Socket other = ChatRoomActivityTest.otherSide(room, heard);
        // The server answers a stored message with "message.send". It is recorded as "stored" so
        // the test knows the message exists before the list is opened.
        other.on("message.send", args -> heard.add("stored"));
        other.emit("pay.bag.message.send", new JSONObject().put("sender_id", traveller).put("receiver_id", me)
                .put("room", room).put("message", "Parcel is ready").put("attachment", "").put("udid", 0));
        ChatRoomActivityTest.stored(heard, 1);
        // A new list activity is built, because the first one loaded while there were no rooms.
        ChatListActivity list = Robolectric.buildActivity(ChatListActivity.class).setup().get();
        RecyclerView rows = list.findViewById(R.id.recyclerview);
        SignedIn.until(() -> rows.getChildCount() == 1);
        other.close();
        assertEquals(View.GONE, list.emptyLayout.getVisibility());
        assertEquals("Ben", ((TextView) rows.getChildAt(0).findViewById(R.id.txt_chat_name)).getText().toString());
        assertEquals("Parcel is ready", ((TextView) rows.getChildAt(0).findViewById(R.id.txt_chat_last_message)).getText().toString());

        rows.getChildAt(0).performClick();
        Intent open = shadowOf(list).getNextStartedActivity();
        assertEquals(ChatRoomActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(room, open.getStringExtra("room"));
        // The opener's own id goes into sender_id and the other user's id into receiver_id.
        assertEquals(String.valueOf(me), open.getStringExtra("sender_id"));
        assertEquals(String.valueOf(traveller), open.getStringExtra("receiver_id"));
    }
}
