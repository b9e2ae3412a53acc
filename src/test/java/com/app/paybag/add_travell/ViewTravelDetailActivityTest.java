/*
 * Tests ViewTravelDetailActivity, opened with a TravelRecord built by Gson from the backend's own
 * list reply, so the screen gets the fields the travel list would give it. openTravel opens the
 * header's popup menu and taps edit or delete. submitPrice drives the edit form and is also used
 * by CustomerRequestListActivityTest. The edit test passes the form's result back to the detail
 * screen and checks the screen updates in place.
 */
package com.app.paybag.add_travell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import app.travel.ui.TravelRecord;
import com.app.paybag.AppHost;
import com.app.paybag.R;
import com.app.paybag.SignedIn;
import com.google.gson.Gson;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class ViewTravelDetailActivityTest extends AppHost {

    /** Signs a traveller in with one travel, as the list of their travels holds it. */
    static TravelRecord travel() throws Exception {
        // Leaves Vic signed in, so every screen afterwards acts as the travel's owner.
        String traveller = SignedIn.user("Vic");
        SignedIn.post("addTravel", "session_token", traveller, "fromcountry", "Germany", "fromcity", "Berlin",
                "tocountry", "Pakistan", "tocity", "Lahore", "dep_date", "2030-3-1", "charges", "10",
                "travel_by", "Air", "availableSpace", "8");
        // The first entry of the list reply is mapped to TravelRecord.
        return new Gson().fromJson(SignedIn.post("showtravellerdetailstotraveller", "session_token", traveller)
                .getJSONArray("data").getJSONObject(0).toString(), TravelRecord.class);
    }

    /** Opens the travel and taps the given item of the header's menu. */
    static ViewTravelDetailActivity openTravel(int menuItem) throws Exception {
        ViewTravelDetailActivity view = Robolectric.buildActivity(ViewTravelDetailActivity.class,
                new Intent().putExtra("mObj", travel())).setup().get();
        view.findViewById(R.id.img_filter).performClick();
        // The header menu is a popup window, found through the application's shadow rather than
        // the activity's views.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(menuItem).performClick();
        return view;
    }

    /** Opens the edit form of a travel charged 10 per kg, changes the price and submits it; the form once it is finishing. */
    static AddTravelDetailActivityNew submitPrice(Intent edit, String price) throws Exception {
        AddTravelDetailActivityNew form = Robolectric.buildActivity(AddTravelDetailActivityNew.class, edit).setup().get();
        EditText charge = form.findViewById(R.id.edt_charge);
        Spinner travelBy = form.findViewById(R.id.spinner_trvaelling_by);
        // The loaded travel charges 10, so a "10" in the field shows the form has loaded it. A
        // travel with any other charge would make this wait time out.
        SignedIn.until(() -> "10".contentEquals(charge.getText()) && travelBy.getAdapter() != null);
        // laid out as on a screen, the spinner reports the selection the form made
        travelBy.layout(0, 0, 400, 100);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        charge.setText(price);
        form.findViewById(R.id.btn_submit_traveler).performClick();
        // Returns once the form is finishing, by which time its result code and Intent are set.
        SignedIn.until(form::isFinishing);
        return form;
    }

    @Test
    public void editedPriceShowsOnTheTravel() throws Exception {
        ViewTravelDetailActivity view = openTravel(R.id.txt_edit);
        Intent edit = shadowOf(view).getNextStartedActivity();
        AddTravelDetailActivityNew form = submitPrice(edit, "15");
        // Hands the form's own result back, just as the system would deliver it to the detail
        // screen.
        shadowOf(view).receiveResult(edit, shadowOf(form).getResultCode(), shadowOf(form).getResultIntent());
        assertTrue(((TextView) view.findViewById(R.id.txt_price_value)).getText().toString().endsWith("15 per Kg"));
        // Only the price changed, so the space stays at the 8 set by travel().
        assertEquals("8", view.getTravelData().getAvailableSpace());
    }

    @Test
    public void failedDeleteShowsServerError() throws Exception {
        ViewTravelDetailActivity view = openTravel(R.id.txt_delete);
        // The delete confirmation is already showing from openTravel. The token is swapped before
        // confirming so the request fails.
        utils.PrefUtil.getInstance().putString("authToken", "session-gone");
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        SignedIn.until(() -> view.getString(R.string.server_error).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(view.getString(R.string.server_error), ShadowToast.getTextOfLatestToast());
        // After the failure the detail screen stays open.
        assertFalse(view.isFinishing());
    }
}
