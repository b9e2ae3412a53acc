/*
 * Covers the traveller list screen in both of its entries: a route search started with route names
 * and a date, and a booking opened from GetTravellerSendActivity. The second test reaches edit
 * through FindTravellerMainActivity and checks the stored booking with getMyBookings. It then
 * confirms deletion, which finishes the screen with a result code.
 */
package com.app.paybag.find_a_traveller;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.app.paybag.AppHost;
import com.app.paybag.R;
import com.app.paybag.SignedIn;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import utils.PrefUtil;

public class TravellerListActivityTest extends AppHost {

    @Test
    public void routeSearchListsTheTravelsOnIt() throws Exception {
        String traveller = SignedIn.user("Tia");
        // The trip and the search share the route and the date 2030-4-2, so the list must report
        // exactly one result.
        SignedIn.post("addTravel", "session_token", traveller, "fromcountry", "India", "fromcity", "Delhi",
                "tocountry", "Germany", "tocity", "Munich", "dep_date", "2030-4-2", "charges", "7");
        SignedIn.user("Sid");
        // as FIndTravelActivityNew and FindATravellerActivity start it: the route's names and the date
        Intent search = new Intent(RuntimeEnvironment.getApplication(), TravellerListActivity.class)
                .putExtra("from", "explore").putExtra("user_role", "Sender").putExtra("fromCountry", "India")
                .putExtra("fromCity", "Delhi").putExtra("toCountry", "Germany").putExtra("toCity", "Munich")
                .putExtra("dep_date", "2030-4-2");
        TravellerListActivity list = Robolectric.buildActivity(TravellerListActivity.class, search).setup().get();
        RecyclerView offers = list.findViewById(R.id.recycler_offer);
        SignedIn.until(() -> offers.getAdapter() != null);
        assertEquals("1", ((TextView) list.findViewById(R.id.total_result)).getText().toString());

        // a verified user takes the traveller: a route search has no booking, so no parcel id
        PrefUtil.getInstance().putBoolean("verified", true);
        GetTravellerSendActivityTest.tapRow(offers, 0, R.id.btn_send_request);
        assertEquals("", shadowOf(list).getNextStartedActivity().getStringExtra("parcelId"));
    }

    @Test
    public void senderEditsAndDeletesBooking() throws Exception {
        String sender = SignedIn.user("Sam");
        // The booking is created straight through the service, so the bookings screen has one row
        // to open.
        SignedIn.post("createBooking", "session_token", sender, "fromCountry", "India", "fromCity", "Mumbai",
                "toCountry", "United Kingdom", "toCity", "London", "dep_date", "2030-2-1", "userRoleType", "Sender");

        GetTravellerSendActivity bookings = Robolectric.buildActivity(GetTravellerSendActivity.class,
                new Intent().putExtra("user_role", "Sender")).setup().get();
        RecyclerView rows = bookings.findViewById(R.id.recycler_travel);
        SignedIn.until(() -> rows.getAdapter() != null);
        GetTravellerSendActivityTest.tapRow(rows, 0, 0);
        TravellerListActivity list = Robolectric.buildActivity(TravellerListActivity.class,
                shadowOf(bookings).getNextStartedActivity()).setup().get();
        // No trip was posted on this route, so the search shows its no-data view.
        SignedIn.until(() -> list.findViewById(R.id.cor_no_data).isShown());

        list.findViewById(R.id.img_edit).performClick();
        Intent edit = shadowOf(list).getNextStartedActivity();
        assertEquals("edit", edit.getStringExtra("from"));
        FindTravellerMainActivity form = Robolectric.buildActivity(FindTravellerMainActivity.class, edit).setup().get();
        TextView toCity = form.findViewById(R.id.txt_city_to_new);
        // The edit form is ready once London is prefilled and the destination cities are in. Only
        // then can Manchester be picked.
        SignedIn.until(() -> "London".contentEquals(toCity.getText()) && form.cityListTo != null);
        GetTravellerSendActivityTest.pick(form, R.id.txt_city_to_new, "Manchester");
        form.findViewById(R.id.btn_find_traveller).performClick();
        SignedIn.until(form::isFinishing);
        assertEquals("Booking updated", ShadowToast.getTextOfLatestToast());
        // Reads the first booking's tocity back from the service, so the check covers what was
        // stored and not just the toast.
        assertEquals("Manchester", SignedIn.post("getMyBookings", "session_token", sender, "userRoleType", "Sender")
                .getJSONArray("data").getJSONObject(0).getString("tocity"));

        list.findViewById(R.id.img_delete).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        SignedIn.until(list::isFinishing);
        assertEquals("Booking deleted", ShadowToast.getTextOfLatestToast());
        // After the confirmed delete the screen finishes and must have set result code 121.
        assertEquals(121, shadowOf(list).getResultCode());
    }
}
