/*
 * Exercises the bookings tab of the home screen from both sides of a parcel request. Each flow
 * test builds its data with Parcels, signs in as the traveller or the sender, and opens
 * HomeActivity. It takes the first row through firstRow and taps one of that row's buttons. It
 * then checks the toast or dialog shown and the request's fields as the backend returns them
 * through Parcels.active or SignedIn.post. One test binds HistoryRequestAdapter directly to a
 * Gson-built row. assertTokenNotLogged checks the "hash" log tag after the actions that post.
 */
package com.app.paybag.history;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.app.paybag.AppHost;
import com.app.paybag.R;
import com.app.paybag.SignedIn;
import com.app.paybag.home.HomeActivity;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class HistoryFragmentTest extends AppHost {

    /** Opens the bookings tab of the home screen and, once its active list shows a row, returns the first row. */
    public static android.view.View firstRow(HomeActivity home) throws Exception {
        home.findViewById(R.id.rel_booking).performClick();
        RecyclerView[] list = new RecyclerView[1];
        // The poll succeeds only when the view exists, its adapter is set and that adapter holds
        // at least one row. The array carries the found list out of the lambda.
        SignedIn.until(() -> (list[0] = home.findViewById(R.id.recycler_history)) != null
                && list[0].getAdapter() != null && list[0].getAdapter().getItemCount() > 0);
        // RecyclerView creates view holders only during layout, so the list is measured and laid
        // out in a fixed 1080 by 4000 box; without this, findViewHolderForAdapterPosition(0)
        // returns null.
        list[0].measure(0, 0);
        list[0].layout(0, 0, 1080, 4000);
        return list[0].findViewHolderForAdapterPosition(0).itemView;
    }

    @Test
    public void travellerAcceptsRequestInItsDetail() throws Exception {
        // The tag makes both e-mail addresses unique to this test. The phone is a prefix: the
        // traveller gets "300211" and the sender "300212".
        Parcels p = new Parcels("hist-accept", "30021");
        Parcels.logInAs(p.travellerEmail);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        firstRow(home).findViewById(R.id.linear_accept_reject_top).performClick();
        Intent detail = shadowOf(home).getNextStartedActivity();
        assertEquals(HistoryDetailActivity.class.getName(), detail.getComponent().getClassName());

        HistoryDetailActivity screen = Robolectric.buildActivity(HistoryDetailActivity.class, detail).setup().get();
        ((TextView) screen.findViewById(R.id.txt_weight_parcel)).setText("");
        // With the weight empty, accept must stop at the toast below before anything is posted.
        screen.findViewById(R.id.btn_accept).performClick();
        assertEquals("Please enter weight of Paybag (kg).", ShadowToast.getTextOfLatestToast());
        ((TextView) screen.findViewById(R.id.txt_weight_parcel)).setText("3");
        ((TextView) screen.findViewById(R.id.edt_charge)).setText("12");
        screen.findViewById(R.id.btn_accept).performClick();
        Dialog popup = SignedIn.dialogWith(R.id.txt_message);
        assertEquals("Request accepted successfully", ((TextView) popup.findViewById(R.id.txt_message)).getText().toString());
        assertTrue(Parcels.active(p.traveller).getBoolean("requestAccept"));
        // The charge typed as "12" is stored and returned formatted to two decimals as "12.00".
        assertEquals("12.00", Parcels.active(p.traveller).getString("Charges"));
    }

    @Test
    public void travellerRejectsRequestFromTheList() throws Exception {
        Parcels p = new Parcels("hist-reject", "30022");
        Parcels.logInAs(p.travellerEmail);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        firstRow(home).findViewById(R.id.btn_reject).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        SignedIn.until(() -> "Request rejected".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("Request rejected", ShadowToast.getTextOfLatestToast());
        // The sender's rejected list holds exactly one entry, the request made in the Parcels
        // constructor.
        assertEquals(1, SignedIn.post("historyTableListRejected", "session_token", p.sender).getJSONArray("data").length());
        assertTokenNotLogged();
    }

    /** The confirmations log their request without the session token. */
    private static void assertTokenNotLogged() {
        String token = utils.PrefUtil.getInstance().getString("authToken");
        // Every message logged under the "hash" tag is checked, and the failing message itself
        // becomes the assertion text.
        for (org.robolectric.shadows.ShadowLog.LogItem item : org.robolectric.shadows.ShadowLog.getLogsForTag("hash")) {
            assertFalse(item.msg, item.msg.contains(token));
        }
    }

    @Test
    public void completedTravellerRowWithoutVerificationDataHidesRating() {
        // A traveller row with verified false; the adapter is built outside any fragment, with
        // null as its second argument.
        app.inbox.DeliveryRequest row = new com.google.gson.Gson().fromJson("{\"statusId\":\"Traveller\",\"verified\":false}", app.inbox.DeliveryRequest.class);
        app.history.HistoryRequestAdapter adapter = new app.history.HistoryRequestAdapter(new java.util.ArrayList<>(java.util.List.of(row)),
                null, "history", "$", RuntimeEnvironment.getApplication(), utils.PrefUtil.getInstance());
        // createViewHolder and bindViewHolder are the public adapter entry points that call the
        // create and bind callbacks, so the row is bound without a list or a layout pass.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(new android.widget.FrameLayout(RuntimeEnvironment.getApplication()), 0);
        adapter.bindViewHolder(holder, 0);
        assertEquals(android.view.View.GONE, holder.itemView.findViewById(R.id.rel_rating).getVisibility());
    }

    @Test
    public void travellerPicksUpPaidParcel() throws Exception {
        // paid() has accepted and paid the request, so the traveller's row offers pick-up.
        Parcels p = new Parcels("hist-pickup", "30023").paid();
        Parcels.logInAs(p.travellerEmail);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        firstRow(home).findViewById(R.id.btn_parcel_pick_up).performClick();
        // Pick-up goes through a confirmation dialog; the flag is set only after confirm_button.
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_button).performClick();
        SignedIn.until(() -> "Parcel picked up".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(Parcels.active(p.traveller).getBoolean("parcelPickedUpOrNot"));
        assertTokenNotLogged();
    }

    @Test
    public void senderOpensTheTravellerOfTheRow() throws Exception {
        Parcels p = new Parcels("hist-detail", "30025");
        Parcels.logInAs(p.senderEmail);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // The top of a sender's row opens the traveller's details; "Tom" is the name Parcels gave
        // the traveller.
        firstRow(home).findViewById(R.id.linear_top).performClick();
        HistortyTravelerDetailsActivity detail = Robolectric.buildActivity(HistortyTravelerDetailsActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        assertEquals("Tom", ((TextView) detail.findViewById(R.id.txt_name)).getText().toString());
    }

    @Test
    public void requestPushReloadsTheShownList() throws Exception {
        Parcels p = new Parcels("hist-push", "30024");
        Parcels.logInAs(p.travellerEmail);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        firstRow(home);
        // The sender cancels on the backend first, so when the push makes the shown list reload,
        // it finds no active row.
        SignedIn.post("rejectRequestBySenderandReaciver", "session_token", p.sender, "RequestId", p.id);
        // The messaging service is created on its own and handed a request_reject message. The
        // home screen must react by itself, with no tap, and show the empty view.
        Robolectric.buildService(com.app.paybag.fcm.MyFirebaseMessagingService.class).create().get()
                .onMessageReceived(new com.google.firebase.messaging.RemoteMessage.Builder("app@fcm")
                        .addData("type", "request_reject").addData("message", "Request cancelled").build());
        android.view.View noData = home.findViewById(R.id.cor_no_data);
        SignedIn.until(() -> noData.getVisibility() == android.view.View.VISIBLE);
        assertEquals(android.view.View.VISIBLE, noData.getVisibility());
    }
}
