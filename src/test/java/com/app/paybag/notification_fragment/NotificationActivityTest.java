/*
 * Covers the notification list and the sender detail screen. The first test gives a traveller two
 * parcel requests, signs the traveller back in, and waits for the home badge to switch to its show
 * drawable. It opens NotificationActivity from the badge and works through bulk delete using the
 * select-all toggle and per-row ticks. The second test turns a request into a row, has the sender
 * cancel it, and checks that accepting from SenderDetailActivity fails with a toast while the
 * screen stays open. tickRow lays out the list before each tap so the holder of the wanted row
 * exists.
 */
package com.app.paybag.notification_fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.app.paybag.AppHost;
import com.app.paybag.R;
import com.app.paybag.SignedIn;
import com.app.paybag.history.Parcels;
import com.app.paybag.home.HomeActivity;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class NotificationActivityTest extends AppHost {

    @Test
    public void badgeListSelectAllAndClear() throws Exception {
        // a traveller whom a sender asks to carry a parcel is notified
        String traveller = SignedIn.logIn("note-t@example.com", "Nora Note", "3004101").getString("session_token");
        SignedIn.post("addTravel", "session_token", traveller, "fromcountry", "1", "tocountry", "2", "dep_date", "20-12-2026", "charges", "5");
        String travel = SignedIn.post("showtravellerdetailstotraveller", "session_token", traveller).getJSONArray("data").getJSONObject(0).get("id").toString();
        String sender = SignedIn.logIn("note-s@example.com", "Sid Note", "3004102").getString("session_token");
        SignedIn.post("sendPaybag", "session_token", sender, "travllerId", travel, "parcelWeight", "1", "recName", "Rita");
        SignedIn.post("sendPaybag", "session_token", sender, "travllerId", travel, "parcelWeight", "2", "recName", "Raza");
        // Signing in again makes the traveller the app's current user, so the badge and list show
        // the traveller's notifications; the phone is passed empty.
        SignedIn.logIn("note-t@example.com", "Nora Note", "");

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ImageView badge = home.findViewById(R.id.img_notification_count);
        // The badge is matched by the resource it was created from. It changes only once the count
        // has loaded, which is why the test waits.
        SignedIn.until(() -> shadowOf(badge.getDrawable()).getCreatedFromResId() == R.mipmap.ic_notification_show);
        assertEquals(R.mipmap.ic_notification_show, shadowOf(badge.getDrawable()).getCreatedFromResId());
        badge.performClick();
        Intent open = shadowOf(home).getNextStartedActivity();

        NotificationActivity screen = Robolectric.buildActivity(NotificationActivity.class, open).setup().get();
        RecyclerView list = screen.findViewById(R.id.recycler_notification);
        SignedIn.until(() -> list.getAdapter() != null);
        // One notification for each sendPaybag call, so 2.
        assertEquals(2, list.getAdapter().getItemCount());
        screen.findViewById(R.id.img_bulk_delete).performClick();
        // Delete with nothing ticked is refused before any confirmation dialog appears.
        assertEquals("Please select atleast one item to delete", ShadowToast.getTextOfLatestToast());
        // select all, untick both: none is ticked
        TextView selectAll = screen.findViewById(R.id.txt_select_all);
        // Select all ticks both rows, and ticking each one again unticks it, so nothing is
        // selected even though select all was used last.
        selectAll.performClick();
        tickRow(list, 0);
        tickRow(list, 1);
        // The reset makes sure the next assertion sees a new toast, not the earlier one with the
        // same text.
        ShadowToast.reset();
        screen.findViewById(R.id.img_bulk_delete).performClick();
        assertEquals("Please select atleast one item to delete", ShadowToast.getTextOfLatestToast());
        // tick the first, select all, untick the first: the second alone is deleted
        tickRow(list, 0);
        selectAll.performClick();
        tickRow(list, 0);
        screen.findViewById(R.id.img_bulk_delete).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        SignedIn.until(() -> list.getAdapter().getItemCount() == 1);
        assertEquals(1, list.getAdapter().getItemCount());
        selectAll.performClick();
        // With every remaining row selected, the toggle's label flips to "Unselect all".
        assertEquals("Unselect all", selectAll.getText().toString());
        screen.findViewById(R.id.img_bulk_delete).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Deleting the last row empties the list, and the screen then shows its empty view along
        // with the cleared toast.
        SignedIn.until(() -> screen.findViewById(R.id.cor_no_data).getVisibility() == View.VISIBLE);
        assertEquals("Notifications cleared", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.cor_no_data).getVisibility());
    }

    @Test
    public void senderDetailStaysOpenWhenTheRequestCanNoLongerBeAccepted() throws Exception {
        Parcels p = new Parcels("note-gone", "3004201");
        // The row is read before the cancel, so it still describes a request that the backend will
        // no longer accept.
        app.inbox.DeliveryRequest row = new com.google.gson.Gson().fromJson(
                Parcels.active(p.traveller).toString(), app.inbox.DeliveryRequest.class);
        SignedIn.post("rejectRequestBySenderandReaciver", "session_token", p.sender, "RequestId", p.id);
        Parcels.logInAs(p.travellerEmail);
        SenderDetailActivity screen = Robolectric.buildActivity(SenderDetailActivity.class, new Intent(
                org.robolectric.RuntimeEnvironment.getApplication(), SenderDetailActivity.class).putExtra("mObj", row)).setup().get();
        ((TextView) screen.findViewById(R.id.edt_charge)).setText("5");
        screen.findViewById(R.id.btn_accept).performClick();
        SignedIn.until(() -> "This request can't be accepted".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("This request can't be accepted", ShadowToast.getTextOfLatestToast());
        // A refused accept must keep the detail screen open rather than finish it.
        assertFalse(screen.isFinishing());
    }

    private static void tickRow(RecyclerView list, int row) {
        // The list is laid out again on each call because select-all and deletions change the
        // rows; without a layout pass, findViewHolderForAdapterPosition can return null.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 2000);
        list.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.img_delete).performClick();
    }
}
