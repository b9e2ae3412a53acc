package com.app.paybag.chat_blox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.ListView;
import app.dialogs.SessionManager;
import app.inbox.DeliveryRequest;
import com.app.paybag.AppHost;
import com.app.paybag.R;
import com.app.paybag.SignedIn;
import com.app.paybag.history.HistoryDetailActivity;
import com.google.gson.Gson;
import com.quickblox.chat.QBChatService;
import com.quickblox.chat.model.QBChatDialog;
import com.quickblox.core.exception.QBResponseException;
import com.quickblox.users.model.QBUser;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import standin.StandIns;
import utils.PrefUtil;

@RunWith(RobolectricTestRunner.class)
public class ChatActivityTest extends AppHost {

    @Test
    public void messageFromParcelDetailIsShownAndStored() throws Exception {
        String email = "qbchat-t" + System.nanoTime() + "@example.com";
        JSONObject traveller = SignedIn.logIn(email, "Tom", "");
        String token = traveller.getString("session_token");
        SignedIn.post("addTravel", "session_token", token, "fromcountry", "1", "tocountry", "2",
                "dep_date", "20-12-2026", "charges", "5", "travel_by", "Air", "availableSpace", "10");
        String travel = SignedIn.post("showtravellerdetailstotraveller", "session_token", token)
                .getJSONArray("data").getJSONObject(0).get("id").toString();
        SignedIn.post("sendPaybag", "session_token", SignedIn.user("Sam"), "travllerId", travel, "parcelWeight", "2",
                "recName", "Rita", "parcelDesc", "Books");
        PrefUtil.getInstance().putString("authToken", token);
        JSONObject row = SignedIn.post("historyTableListActive", "session_token", token).getJSONArray("data").getJSONObject(0);

        // the traveller's chat-SDK log-in, through the app's own chat session code
        QBUser me = new QBUser();
        me.setId(traveller.getInt("id"));
        me.setLogin(email);
        me.setPassword("");
        SessionManager.loginUserToChat(me, new xc.b_2<Object>() {
            @Override
            public void b(Object result, Bundle params) {
            }

            @Override
            public void a(QBResponseException e) {
                throw new AssertionError(e.getMessage());
            }
        });
        SignedIn.until(() -> QBChatService.getInstance().isLoggedIn());

        // the parcel's detail as HistoryFragment opens it; its message button makes the dialog with the sender
        Intent detail = new Intent().putExtra("mObj", new Gson().fromJson(row.toString(), DeliveryRequest.class)).putExtra("from", "accept");
        HistoryDetailActivity screen = Robolectric.buildActivity(HistoryDetailActivity.class, detail).setup().get();
        screen.findViewById(R.id.img_message).performClick();
        SignedIn.until(() -> shadowOf(screen).peekNextStartedActivity() != null);
        Intent open = shadowOf(screen).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), open.getComponent().getClassName());
        QBChatDialog dialog = (QBChatDialog) open.getSerializableExtra("dialogId");
        assertTrue(dialog.getOccupants().contains(Integer.parseInt(row.getString("bloxId"))));

        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, open).setup().get();
        ListView list = chat.findViewById(R.id.list_chat_messages);
        ((EditText) chat.findViewById(R.id.edt_chat_message)).setText("Hello");
        chat.findViewById(R.id.btn_chat_send).performClick();
        SignedIn.until(() -> list.getAdapter().getCount() == 1);
        assertEquals("You: Hello", list.getAdapter().getItem(0));
        assertEquals("", ((EditText) chat.findViewById(R.id.edt_chat_message)).getText().toString());

        // opened again, the dialog's history comes from the server
        ListView again = Robolectric.buildActivity(ChatActivity.class, open).setup().get().findViewById(R.id.list_chat_messages);
        SignedIn.until(() -> again.getAdapter().getCount() == 1);
        assertEquals("You: Hello", again.getAdapter().getItem(0));
    }
}
