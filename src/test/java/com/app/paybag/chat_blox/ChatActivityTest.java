/*
 * Tests a chat between a parcel's traveller and its sender. travellerWrites goes from the home
 * history list to the booking's detail and on to ChatActivity, then sends a first message. The
 * test attaches a picture and sends it. Then it signs in as the sender and passes a chat push to
 * MyFirebaseMessagingService. It follows the notification's saved Intent into a second
 * ChatActivity, which must show both messages from the receiving side.
 */
package com.app.paybag.chat_blox;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import com.app.paybag.AppHost;
import com.app.paybag.R;
import com.app.paybag.SignedIn;
import com.app.paybag.fcm.MyFirebaseMessagingService;
import com.app.paybag.history.HistoryDetailActivity;
import com.app.paybag.history.HistoryFragmentTest;
import com.app.paybag.history.Parcels;
import com.app.paybag.home.HomeActivity;
import com.google.firebase.messaging.RemoteMessage;
import java.io.ByteArrayInputStream;
import java.util.List;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class ChatActivityTest extends AppHost {

    /**
     * Waits until the adapter holds exactly count messages, then asserts it, so a timeout shows up
     * as a count mismatch.
     */
    static ListView messages(ChatActivity chat, int count) throws InterruptedException {
        ListView list = chat.findViewById(R.id.list_chat_messages);
        SignedIn.until(() -> list.getAdapter() != null && list.getAdapter().getCount() == count);
        assertEquals(count, list.getAdapter().getCount());
        return list;
    }

    /** The traveller, signed in, opens the chat from the booking's detail and writes "Hello Sam". */
    static ChatActivity travellerWrites(Parcels p) throws Exception {
        Parcels.logInAs(p.travellerEmail);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Tapping the first history row's accept/reject area starts the booking's detail screen.
        HistoryFragmentTest.firstRow(home).findViewById(R.id.linear_accept_reject_top).performClick();
        HistoryDetailActivity detail = Robolectric.buildActivity(HistoryDetailActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        detail.findViewById(R.id.img_message).performClick();
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, SignedIn.next(detail)).setup().get();
        // Waits for the chat's loading wheel to close before typing.
        SignedIn.loaded();
        ((EditText) chat.findViewById(R.id.edt_chat_message)).setText("Hello Sam");
        chat.findViewById(R.id.btn_chat_send).performClick();
        messages(chat, 1);
        return chat;
    }

    /** The traveller writes from the booking's detail, with a picture; the sender's chat push opens the same dialog. */
    @Test
    public void travellerAndSenderChatOverTheParcel() throws Exception {
        Parcels p = new Parcels("qbchat", "30091");
        // The id read here is the one the push names as senderId.
        String tom = Parcels.active(p.sender).getString("bloxId");
        ChatActivity chat = travellerWrites(p);

        // a picture: picked, shown in the preview strip, sent with the next message
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        chat.findViewById(R.id.btn_chat_attach).performClick();
        Intent pick = shadowOf(chat).getNextStartedActivityForResult().intent;
        Uri photo = Uri.parse("content://gallery.example/images/parcel.png");
        // Registers content for the picked Uri so the app can read it; three bytes are enough.
        shadowOf(chat.getContentResolver()).registerInputStream(photo, new ByteArrayInputStream(new byte[]{1, 2, 3}));
        shadowOf(chat).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(photo));
        assertEquals(View.VISIBLE, chat.findViewById(R.id.attachment_preview_container).getVisibility());
        chat.findViewById(R.id.btn_chat_send).performClick();
        // The sent picture is listed as "You: [image] parcel.png", and the preview strip is hidden
        // again after sending.
        assertEquals("You: [image] parcel.png", messages(chat, 2).getAdapter().getItem(1));
        assertEquals(View.GONE, chat.findViewById(R.id.attachment_preview_container).getVisibility());

        // the sender, signed in on their phone, gets the chat push; it opens the dialog with the traveller
        Parcels.logInAs(p.senderEmail);
        // The service is created by Robolectric and given a data-only message with the chat
        // fields.
        Robolectric.setupService(MyFirebaseMessagingService.class).onMessageReceived(new RemoteMessage.Builder("app@fcm")
                .addData("type", "chatPush").addData("senderId", tom).addData("sendername", "Tom").addData("message", "Hello Sam").build());
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> shown = shadowOf(manager).getAllNotifications();
        // The newest notification's PendingIntent wraps the Intent that opens the chat;
        // getSavedIntent returns it.
        Intent open = shadowOf(shown.get(shown.size() - 1).contentIntent).getSavedIntent();
        ChatActivity opened = Robolectric.buildActivity(ChatActivity.class, open).setup().get();
        ListView received = messages(opened, 2);
        // The title shows the sendername from the push.
        assertEquals("Tom", ((TextView) opened.findViewById(R.id.txt_title)).getText().toString());
        // On the receiving side the messages lack the "You: " prefix the writer sees.
        assertEquals("Hello Sam", received.getAdapter().getItem(0));
        assertEquals("[image] parcel.png", received.getAdapter().getItem(1));
    }
}
