/*
 * Exercises CustomerRequestListActivity in the modes chosen by the "from" extra. In "explore" mode
 * a traveller searches a route. In "find" mode the screen shows the traveller's own travel with
 * edit and delete. The data is created directly on the backend through SignedIn.post, then the
 * screen is built from the Intent its caller would send. Row taps go through
 * GetTravellerSendActivityTest.tapRow and price edits through
 * ViewTravelDetailActivityTest.submitPrice. The failure test swaps the stored token for one the
 * server rejects and expects the server_error toast.
 */
package com.app.paybag.add_travell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.app.paybag.AppHost;
import com.app.paybag.R;
import com.app.paybag.SignedIn;
import com.app.paybag.find_a_traveller.GetTravellerSendActivityTest;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class CustomerRequestListActivityTest extends AppHost {

    @Test
    public void routeSearchListsRequestsAndOpensTheirReviews() throws Exception {
        // Una creates a booking on the Delhi to Hamburg route as a sender.
        String sender = SignedIn.logIn("una-search@example.com", "Una", "").getString("session_token");
        SignedIn.post("createBooking", "session_token", sender, "fromCountry", "India", "fromCity", "Delhi",
                "toCountry", "Germany", "toCity", "Hamburg", "dep_date", "2030-5-3", "userRoleType", "Sender");
        // Signing in Val afterwards leaves Val's token in PrefUtil, so the search runs as someone
        // other than the booking's owner.
        SignedIn.user("Val");
        // as the travel form in explore mode starts it
        Intent search = new Intent(RuntimeEnvironment.getApplication(), CustomerRequestListActivity.class)
                .putExtra("from", "explore").putExtra("fromCountry", "India").putExtra("fromCity", "Delhi")
                .putExtra("toCountry", "Germany").putExtra("toCity", "Hamburg").putExtra("dep_date", "2030-5-3");
        CustomerRequestListActivity requests = Robolectric.buildActivity(CustomerRequestListActivity.class, search).setup().get();
        RecyclerView customers = requests.findViewById(R.id.fragment_customer_list);
        // The adapter is set only once the search reply arrives.
        SignedIn.until(() -> customers.getAdapter() != null);
        GetTravellerSendActivityTest.tapRow(customers, 0, R.id.rel_rating);
        // Tapping the rating area of Una's row opens her reviews, keyed by her email.
        assertEquals("una-search@example.com", shadowOf(requests).getNextStartedActivity().getStringExtra("email"));
    }

    @Test
    public void travellerSeesRequestEditsAndDeletesTravel() throws Exception {
        String sender = SignedIn.user("Sue");
        // Ted signs in last, so the app's session is Ted's and MyCreatedTravelActivity lists Ted's
        // travel.
        String traveller = SignedIn.user("Ted");
        SignedIn.post("addTravel", "session_token", traveller, "fromcountry", "Germany", "fromcity", "Berlin",
                "tocountry", "Pakistan", "tocity", "Lahore", "dep_date", "2030-3-1", "charges", "10",
                "travel_by", "Air", "availableSpace", "8");
        // Sue's booking matches Ted's route and date, so it shows as a request on his travel.
        SignedIn.post("createBooking", "session_token", sender, "fromCountry", "Germany", "fromCity", "Berlin",
                "toCountry", "Pakistan", "toCity", "Lahore", "dep_date", "2030-3-1", "userRoleType", "Sender");

        MyCreatedTravelActivity travels = Robolectric.buildActivity(MyCreatedTravelActivity.class).setup().get();
        RecyclerView rows = travels.findViewById(R.id.recycler_travel);
        SignedIn.until(() -> rows.getAdapter() != null);
        GetTravellerSendActivityTest.tapRow(rows, 0, 0);
        Intent find = shadowOf(travels).getNextStartedActivity();
        // A row of the traveller's own list opens the request list in "find" mode.
        assertEquals("find", find.getStringExtra("from"));
        CustomerRequestListActivity requests = Robolectric.buildActivity(CustomerRequestListActivity.class, find).setup().get();
        RecyclerView customers = requests.findViewById(R.id.fragment_customer_list);
        SignedIn.until(() -> customers.getAdapter() != null);
        // Without a measure and layout, the RecyclerView creates no child views and getChildAt(0)
        // would be null.
        customers.measure(0, 0);
        customers.layout(0, 0, 1080, 4000);
        assertEquals("Sue", ((TextView) customers.getChildAt(0).findViewById(R.id.txt_name)).getText().toString());
        // In "find" mode the rows carry no send-request button.
        assertNull(customers.getChildAt(0).findViewById(R.id.btn_send_request));

        requests.findViewById(R.id.img_edit).performClick();
        // The edit icon starts the edit form; submitPrice changes the price from 10 to 15 and
        // waits until the form finishes.
        ViewTravelDetailActivityTest.submitPrice(shadowOf(requests).getNextStartedActivity(), "15");
        assertEquals("Travel updated", ShadowToast.getTextOfLatestToast());
        org.json.JSONObject saved = SignedIn.post("showtravellerdetailstotraveller", "session_token", traveller)
                .getJSONArray("data").getJSONObject(0);
        // The backend's keys contain spaces; the travel mode stays Air because only the price
        // changed.
        assertEquals("15", saved.getString("per Kg Charges"));
        assertEquals("Air", saved.getString("Travel By"));

        requests.findViewById(R.id.img_delete).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // After a successful delete the screen finishes itself.
        SignedIn.until(requests::isFinishing);
        assertEquals("Travel deleted", ShadowToast.getTextOfLatestToast());
        // The backend list for Ted is empty afterwards.
        assertEquals(0, SignedIn.post("showtravellerdetailstotraveller", "session_token", traveller).getJSONArray("data").length());
    }

    @Test
    public void failedDeleteShowsServerError() throws Exception {
        // travel() signs in Vic and creates his travel. The Intent carries it as mObj, and
        // buildActivity supplies the target class.
        Intent find = new Intent().putExtra("from", "find").putExtra("mObj", ViewTravelDetailActivityTest.travel());
        CustomerRequestListActivity requests = Robolectric.buildActivity(CustomerRequestListActivity.class, find).setup().get();
        // Waits for the loading wheel to close so the delete tap reaches the screen.
        SignedIn.loaded();
        // Swaps in a token the server does not know, so the delete request fails.
        utils.PrefUtil.getInstance().putString("authToken", "session-gone");
        requests.findViewById(R.id.img_delete).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        SignedIn.until(() -> requests.getString(R.string.server_error).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(requests.getString(R.string.server_error), ShadowToast.getTextOfLatestToast());
        // The wheel shown for the delete is closed again on failure.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
