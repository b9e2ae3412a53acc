/*
 * Tests the chat room screen against a live chat server over socket.io. Helpers create users and
 * join a plain socket client to a room as the other side. That client records received texts,
 * typing values and attachments into a shared list, and the helpers can wait for the connection or
 * for a count of stored messages. The tests cover sending and receiving, typing, a photo upload,
 * history when the room is reopened, odd inputs with listener removal on destroy, and two users
 * reaching one room from different screens with read marks.
 */
package com.app.paybag.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import app.network.ApiClient;
import app.request.SignUpRequest;
import com.app.paybag.AppHost;
import com.app.paybag.R;
import com.app.paybag.SignedIn;
import com.app.paybag.add_travell.CustomerRequestListActivity;
import com.app.paybag.add_travell.MyCreatedTravelActivity;
import com.app.paybag.find_a_traveller.GetTravellerSendActivityTest;
import com.app.paybag.history.HistoryFragmentTest;
import com.app.paybag.home.HomeActivity;
import io.socket.client.IO;
import io.socket.client.Socket;
import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.BaseCursor;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class ChatRoomActivityTest extends AppHost {

    /** A chat user: the signed-in one through the app's log-in, the other through the app's chat client. */
    static int chatUser(String name, boolean signedIn) throws Exception {
        // The nanoTime suffix makes each address unique, so repeated runs create new users instead
        // of reusing old ones.
        String email = name.toLowerCase() + System.nanoTime() + "@example.com";
        if (signedIn) {
            // Going through the app's log-in also makes this user the current one for any activity
            // built afterwards.
            return SignedIn.logIn(email, name, "").getInt("id");
        }
        // The other user is created only through the chat service, so the chat server knows its id
        // without that user signing in.
        return ApiClient.createSocketService().createChat(new SignUpRequest(name, email, "")).execute().body().getUser().getId();
    }

    /** The other side of the chat: a plain socket.io client in the room that records what it receives. */
    static Socket otherSide(String room, List<String> heard) throws Exception {
        Socket other = IO.socket(System.getProperty("paybag.socket"));
        other.on("message.receive", args -> {
            JSONObject message = (JSONObject) args[0];
            // An attachment is recorded as "file:" plus the attachment, and plain text as the
            // message itself, so tests can tell uploads from texts.
            heard.add(message.optString("attachment").isEmpty() ? message.optString("message") : "file:" + message.optString("attachment"));
        });
        // Typing events are recorded as "typing:" plus their value; typing "Hello" gives
        // "typing:Hello".
        other.on("typing", args -> heard.add("typing:" + ((JSONObject) args[0]).optString("value")));
        other.connect();
        // The client joins the room only after the connection is confirmed.
        connected(other);
        other.emit("pay.bag.room.join", room);
        return other;
    }

    /** The first connection in a run is slow (the server's classes load on it): wait up to 30 s. */
    static void connected(Socket socket) throws InterruptedException {
        // Polls for up to six SignedIn.until rounds and stops early once connected; the assert
        // then fails with a message naming the socket address.
        for (int i = 0; i < 6 && !socket.connected(); i++) {
            SignedIn.until(socket::connected);
        }
        assertTrue("not connected to " + api.ServerUrls.BASE_URL_SOCKET, socket.connected());
    }

    /** Waits until the server has stored n messages of this side (up to 30 s: the first socket of a run is slow). */
    static void stored(List<String> heard, long n) throws InterruptedException {
        // Counts the "stored" entries the caller adds on "message.send". The assert checks for the
        // exact count, so extra stored messages fail the test as well.
        for (int i = 0; i < 6 && heard.stream().filter("stored"::equals).count() < n; i++) {
            SignedIn.until(() -> heard.stream().filter("stored"::equals).count() >= n);
        }
        assertEquals(heard.toString(), n, heard.stream().filter("stored"::equals).count());
    }

    static String row(RecyclerView list, int i) {
        // Only rows that are laid out as children can be read, so i must be below the list's child
        // count.
        return ((TextView) list.getChildAt(i).findViewById(R.id.txt_chat_message)).getText().toString();
    }

    @Test
    public void sendsReceivesAndShowsTyping() throws Exception {
        int me = chatUser("Sam", true);
        int traveller = chatUser("Tom", false);
        String room = Math.min(me, traveller) + "-" + Math.max(me, traveller);
        List<String> heard = new CopyOnWriteArrayList<>();
        Socket other = otherSide(room, heard);

        // These are the extras ChatListActivity passes when one of its rows is tapped.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), ChatRoomActivity.class)
                .putExtra("room", room).putExtra("name", "Tom")
                .putExtra("sender_id", String.valueOf(me)).putExtra("receiver_id", String.valueOf(traveller));
        ChatRoomActivity chat = Robolectric.buildActivity(ChatRoomActivity.class, open).setup().get();
        assertEquals("Tom", ((TextView) chat.findViewById(R.id.txt_customer_name)).getText().toString());
        // Waits for the activity's own socket, so the send below goes out on a live connection.
        connected(chat.socket);

        ((EditText) chat.findViewById(R.id.text_content)).setText("Hello");
        chat.findViewById(R.id.layout_send).performClick();
        // the first message of the day starts the day
        assertEquals(chat.dateFormat.format(new java.util.Date()), chat.lastMessageDate);
        SignedIn.until(() -> heard.contains("Hello"));
        // Typing into the box also emitted a typing event carrying the text, which the other side
        // recorded.
        assertTrue(heard.toString(), heard.contains("typing:Hello"));
        RecyclerView list = chat.findViewById(R.id.recyclerView);
        assertEquals("Hello", row(list, 0));
        // A sent message clears the input box.
        assertEquals("", ((EditText) chat.findViewById(R.id.text_content)).getText().toString());

        JSONObject reply = new JSONObject().put("sender_id", traveller).put("receiver_id", me)
                .put("room", room).put("message", "Hi Sam").put("attachment", "").put("udid", 0);
        // This reply is sent as the other user, so the screen must show it as a received message.
        other.emit("pay.bag.message.send", reply);
        other.emit("pay.bag.typing", new JSONObject().put("room", room).put("value", "H"));
        SignedIn.until(() -> list.getChildCount() == 2);
        assertEquals("Hi Sam", row(list, 1));
        // The typing event from the other side makes the typing status visible.
        assertEquals(View.VISIBLE, chat.findViewById(R.id.typingStatus).getVisibility());

        // an attachment: camera permission, then a photo picked from the gallery is uploaded and sent
        chat.findViewById(R.id.add_files).performClick();
        // With request code 1, a denied camera permission shows a toast and opens no chooser.
        chat.onRequestPermissionsResult(1, new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("Permission Canceled, Now your application cannot access CAMERA.", ShadowToast.getTextOfLatestToast());
        chat.onRequestPermissionsResult(1, new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_GRANTED});
        // Once the permission is granted, the chooser dialog offers the gallery.
        ShadowDialog.getLatestDialog().findViewById(R.id.layout_gallery).performClick();
        Intent pick = shadowOf(chat).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        File photo = File.createTempFile("parcel", ".png");
        Files.write(photo.toPath(), new byte[]{1, 2, 3});
        Uri picked = Uri.parse("content://gallery.example/images/7");
        // The fake cursor returns the temp file's path for any column. That path is how the
        // activity turns the picked content Uri into a file it can upload.
        shadowOf(chat.getContentResolver()).setCursor(picked, new BaseCursor() {
            @Override
            public boolean moveToFirst() {
                return true;
            }

            @Override
            public int getColumnIndex(String column) {
                return 0;
            }

            @Override
            public String getString(int column) {
                return photo.getPath();
            }

            @Override
            public void close() {
            }
        });
        shadowOf(chat).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picked));
        // The file is uploaded and then sent, and the other side records "file:" plus the uploaded
        // URL, which keeps the .png suffix.
        SignedIn.until(() -> heard.stream().anyMatch(h -> h.endsWith(".png")));
        assertTrue(heard.toString(), heard.stream().anyMatch(h -> h.startsWith("file:http") && h.endsWith(".png")));
        // The sender's own row shows the attachment with "Attachment: " in front.
        assertTrue(row(list, 2).startsWith("Attachment: "));
        other.close();

        // back leaves the room; opening it again brings the room's history
        chat.onBackPressed();
        ChatRoomActivity again = Robolectric.buildActivity(ChatRoomActivity.class, open).setup().get();
        RecyclerView history = again.findViewById(R.id.recyclerView);
        // Three rows come back: the two texts and the attachment.
        SignedIn.until(() -> history.getChildCount() == 3);
        assertEquals("Hello", row(history, 0));
        assertEquals("Hi Sam", row(history, 1));
    }

    /**
     * The other side's message without a numeric udid shows with the rest of the history; a
     * cause-less transport error, a camera denied once, a pick without a path and a close without
     * back leave no crash and no listener behind.
     */
    @Test
    public void oddInputsAndAClosingWithoutBack() throws Exception {
        // A room the app never forms from real ids; if nanoTime mod 100000 is 12345 the room is
        // "912345-9", so history from earlier runs cannot show up here.
        String room = "9" + System.nanoTime() % 100000 + "-9";
        List<String> heard = new CopyOnWriteArrayList<>();
        Socket other = otherSide(room, heard);
        other.on("message.send", args -> heard.add("stored"));
        // A udid of "none" is not a number, and the screen must still show this message.
        other.emit("pay.bag.message.send", new JSONObject().put("sender_id", 2).put("receiver_id", 1)
                .put("room", room).put("message", "No udid").put("attachment", "").put("udid", "none"));
        other.emit("pay.bag.message.send", new JSONObject().put("sender_id", 2).put("receiver_id", 1)
                .put("room", room).put("message", "Second").put("attachment", "").put("udid", 0));
        // Both messages are stored before the screen opens, so they arrive as history and not
        // live.
        stored(heard, 2);
        Intent open = new Intent(RuntimeEnvironment.getApplication(), ChatRoomActivity.class)
                .putExtra("room", room).putExtra("sender_id", "1").putExtra("receiver_id", "2");
        org.robolectric.android.controller.ActivityController<ChatRoomActivity> screen = Robolectric.buildActivity(ChatRoomActivity.class, open).setup();
        ChatRoomActivity chat = screen.get();
        connected(chat.socket);
        RecyclerView list = chat.findViewById(R.id.recyclerView);
        SignedIn.until(() -> list.getChildCount() == 2);
        other.close();
        assertEquals("No udid", row(list, 0));
        assertEquals("Second", row(list, 1));

        // The EngineIOException is built with a message only, so it has no cause; the step passes
        // as long as the callback does not throw.
        new app.callbacks.ChatRoomCallback(chat, 1).call(new Object[]{new io.socket.engineio.client.EngineIOException("websocket error")});

        // Even when a rationale is due for CAMERA, tapping add files still requests the permission
        // again.
        shadowOf(chat.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.CAMERA, true);
        chat.findViewById(R.id.add_files).performClick();
        assertEquals(Manifest.permission.CAMERA, shadowOf(chat).getLastRequestedPermission().requestedPermissions[0]);

        // a pick whose query gives no row, then one whose row has no path
        for (boolean hasRow : new boolean[]{false, true}) {
            Uri picked = Uri.parse("content://gallery.example/images/" + hasRow);
            shadowOf(chat.getContentResolver()).setCursor(picked, new BaseCursor() {
                @Override
                public boolean moveToFirst() {
                    return hasRow;
                }

                @Override
                public int getColumnIndex(String column) {
                    return 0;
                }

                @Override
                public String getString(int column) {
                    if (!hasRow) {
                        // With no row, reading throws the way a cursor positioned before its first
                        // row does, and the activity must survive that.
                        throw new android.database.CursorIndexOutOfBoundsException(-1, 0);
                    }
                    // A row whose path is null.
                    return null;
                }

                @Override
                public void close() {
                }
            });
            // onActivityResult is called directly with request code 1 and RESULT_OK for each pick.
            chat.onActivityResult(1, Activity.RESULT_OK, new Intent().setData(picked));
        }

        // The activity is destroyed without going back first; the destroy must still remove both
        // listeners checked below.
        screen.pause().stop().destroy();
        assertFalse(chat.socket.listeners("message.receive").contains(chat.messageReceiveListener));
        assertFalse(chat.socket.e.listeners("transport").contains(chat.transportListener));
    }

    /** The chat list of whoever is signed in, once it shows a row: that row's name. */
    static String chatListName() throws InterruptedException {
        // A new list is built for whoever is signed in at call time, and the helper waits for its
        // single row.
        RecyclerView rows = Robolectric.buildActivity(ChatListActivity.class).setup().get().findViewById(R.id.recyclerview);
        SignedIn.until(() -> rows.getChildCount() == 1);
        return ((TextView) rows.getChildAt(0).findViewById(R.id.txt_chat_name)).getText().toString();
    }

    /** Sam's booking-row chat and Tom's request-list chat open one room; messages go both ways with read marks. */
    @Test
    public void senderAndTravellerMeetInOneRoom() throws Exception {
        // One tag per run keeps both e-mail addresses unique.
        String tag = String.valueOf(System.nanoTime());
        String tomEmail = "room-t" + tag + "@example.com";
        String tom = SignedIn.logIn(tomEmail, "Tom", "").getString("session_token");
        // The traveller adds a travel, and the sender books and sends a parcel against it, so each
        // user sees the other behind a message button.
        SignedIn.post("addTravel", "session_token", tom, "fromcountry", "Germany", "fromcity", "Munich", "tocountry", "Pakistan",
                "tocity", "Karachi", "dep_date", "2031-5-2", "charges", "10", "travel_by", "Air", "availableSpace", "8");
        String travel = SignedIn.post("showtravellerdetailstotraveller", "session_token", tom).getJSONArray("data").getJSONObject(0).get("id").toString();
        JSONObject sam = SignedIn.logIn("room-s" + tag + "@example.com", "Sam", "");
        SignedIn.post("createBooking", "session_token", sam.getString("session_token"), "fromCountry", "Germany", "fromCity", "Munich",
                "toCountry", "Pakistan", "toCity", "Karachi", "dep_date", "2031-5-2", "userRoleType", "Sender");
        SignedIn.post("sendPaybag", "session_token", sam.getString("session_token"), "travllerId", travel, "parcelWeight", "2", "recName", "Rita");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        HistoryFragmentTest.firstRow(home).findViewById(R.id.img_message).performClick();
        // The room is read from the intent started by the sender's message tap.
        String room = SignedIn.next(home).getStringExtra("room");

        // Logging in as the traveller switches the signed-in user for the screens built next.
        SignedIn.logIn(tomEmail, "Tom", "");
        MyCreatedTravelActivity travels = Robolectric.buildActivity(MyCreatedTravelActivity.class).setup().get();
        RecyclerView rows = travels.findViewById(R.id.recycler_travel);
        SignedIn.until(() -> rows.getAdapter() != null);
        // Tapping the first travel opens its customer request list, and the intent it starts is
        // used to build that screen.
        GetTravellerSendActivityTest.tapRow(rows, 0, 0);
        CustomerRequestListActivity requests = Robolectric.buildActivity(CustomerRequestListActivity.class, SignedIn.next(travels)).setup().get();
        RecyclerView customers = requests.findViewById(R.id.fragment_customer_list);
        SignedIn.until(() -> customers.getAdapter() != null);
        GetTravellerSendActivityTest.tapRow(customers, 0, R.id.img_message);
        Intent tomOpens = SignedIn.next(requests);
        // Both paths, the sender's and the traveller's, must lead to the same room.
        assertEquals(room, tomOpens.getStringExtra("room"));
        ChatRoomActivity tomChat = Robolectric.buildActivity(ChatRoomActivity.class, tomOpens).setup().get();
        connected(tomChat.socket);

        // Sam's phone (one socket a phone): it writes, and reads what arrives as the app does
        List<String> heard = new CopyOnWriteArrayList<>();
        Socket samPhone = otherSide(room, heard);
        samPhone.on("message.receive.read", args -> heard.add("read:" + ((JSONObject) args[0]).optString("message")));
        // Like the app, this phone marks every received message as read by emitting its message id
        // and the phone owner's user id; read marks come back as "message.receive.read".
        samPhone.on("message.receive", args -> samPhone.emit("pay.bag.message.read", new JSONObject(
                java.util.Map.of("message_id", ((JSONObject) args[0]).optInt("id"), "user_id", sam.optInt("id")))));
        // receiver_id is the traveller's id, which the traveller's own intent carries as
        // sender_id.
        samPhone.emit("pay.bag.message.send", new JSONObject().put("sender_id", sam.getInt("id")).put("receiver_id", tomOpens.getStringExtra("sender_id"))
                .put("room", room).put("message", "Hi Tom").put("attachment", "").put("udid", 0));
        RecyclerView atTom = tomChat.findViewById(R.id.recyclerView);
        // Waits both for the row to appear on the traveller's screen and for the read mark to
        // reach the sender's phone.
        SignedIn.until(() -> atTom.getChildCount() == 1 && heard.contains("read:Hi Tom"));
        assertEquals("Hi Tom", row(atTom, 0));
        assertTrue(heard.toString(), heard.contains("read:Hi Tom"));
        ((EditText) tomChat.findViewById(R.id.text_content)).setText("Hi Sam");
        tomChat.findViewById(R.id.layout_send).performClick();
        // Once the other phone has read a message, its row ends in two spaces and two check marks,
        // U+2713 twice.
        SignedIn.until(() -> atTom.getChildCount() == 2 && row(atTom, 1).endsWith("\u2713\u2713"));
        assertEquals("Hi Sam  \u2713\u2713", row(atTom, 1));
        assertTrue(heard.toString(), heard.contains("Hi Sam"));
        samPhone.close();

        // The traveller's list names the sender; after logging in as the sender, the list names
        // the traveller.
        assertEquals("Sam", chatListName());
        SignedIn.logIn("room-s" + tag + "@example.com", "Sam", "");
        assertEquals("Tom", chatListName());
    }
}
