/*
 * Tests adding a travel from MyCreatedTravelActivity through AddTravelDetailActivityNew, and the
 * order in which that form rejects missing fields. setUp gives each test a fresh signed-in person.
 * pickPlace drives the from/to dialog: it picks a country, waits for that country's cities and
 * picks the first one. The tests then fill the date, price and space, submit, and check the
 * toasts, the result code and the backend's record.
 */
package com.app.paybag.add_travell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.app.paybag.AppHost;
import com.app.paybag.R;
import com.app.paybag.SignedIn;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class MyCreatedTravelActivityTest extends AppHost {

    @Before
    public void setUp() throws Exception {
        // Runs after AppHost.startProviders, so the sign-in writes to this test's fresh settings.
        SignedIn.user("Tara");
    }

    /** Picks a country (by index) and its first city in the from/to dialog opened by the given row. */
    static void pickPlace(Activity form, int row, int country) throws Exception {
        form.findViewById(row).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.country_spinnr).performClick();
        // Under Robolectric a spinner click shows its items as an AlertDialog, and clickOnItem
        // picks the item by index.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(country);
        // The city list loads only after the country choice. The loop clicks the city spinner
        // again each round until a dialog other than the countries one appears.
        AlertDialog countries = ShadowAlertDialog.getLatestAlertDialog();
        SignedIn.until(() -> {
            dialog.findViewById(R.id.city_spinnr).performClick();
            return ShadowAlertDialog.getLatestAlertDialog() != countries;
        });
        // Picks the first city, then the dialog's submit writes the place into the form.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        dialog.findViewById(R.id.btn_submit).performClick();
    }

    @Test
    public void addsTravelAndListsIt() throws Exception {
        ActivityController<MyCreatedTravelActivity> list = Robolectric.buildActivity(MyCreatedTravelActivity.class).setup();
        list.get().findViewById(R.id.img_add_travell).performClick();
        Intent add = shadowOf(list.get()).getNextStartedActivity();
        assertEquals("add", add.getStringExtra("from"));

        AddTravelDetailActivityNew form = Robolectric.buildActivity(AddTravelDetailActivityNew.class, add).setup().get();
        TextView commission = form.findViewById(R.id.txt_travel_commission);
        Spinner travelBy = form.findViewById(R.id.spinner_trvaelling_by);
        // The commission text and the travel-by choices both come from server replies, so the test
        // waits for both.
        SignedIn.until(() -> commission.length() > 0 && travelBy.getAdapter() != null);
        // The commission reply yields 10.0 in this text.
        assertEquals("*10.0% service charge will be deducted from price", commission.getText().toString());
        // Road, after the form's own first item and Air; Robolectric's setSelection(int) hands the listener no view
        travelBy.setSelection(2, false);
        // Runs the selection listener, which setSelection only queues.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        pickPlace(form, R.id.rel_travel_from, 1);
        pickPlace(form, R.id.rel_travel_to, 2);
        form.findViewById(R.id.rel_date_from).performClick();
        ((DatePickerDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        ((EditText) form.findViewById(R.id.edt_charge)).setText("12");
        ((EditText) form.findViewById(R.id.edt_available_space)).setText("5");
        form.findViewById(R.id.btn_submit_traveler).performClick();
        SignedIn.until(form::isFinishing);
        assertEquals("Travel added", ShadowToast.getTextOfLatestToast());
        // 121 is the result code the form sets after a successful add. The list is handed the same
        // code below so it reloads.
        assertEquals(121, shadowOf(form).getResultCode());
        assertEquals("Road", SignedIn.post("showtravellerdetailstotraveller", "session_token",
                utils.PrefUtil.getInstance().getString("authToken")).getJSONArray("data").getJSONObject(0).getString("Travel By"));

        // After the reload exactly one row, the new travel, is expected.
        shadowOf(list.get()).receiveResult(add, 121, new Intent());
        RecyclerView rows = list.get().findViewById(R.id.recycler_travel);
        SignedIn.until(() -> rows.getAdapter() != null && rows.getChildCount() == 1);
        TextView price = rows.getChildAt(0).findViewById(R.id.txt_price_value);
        // The price text carries more before the number, so only its end is compared with the
        // entered 12.
        assertTrue(price.getText().toString().endsWith("12"));
    }

    @Test
    public void travelFormWantsBothEnds() throws Exception {
        // Each round fills only one end and expects the toast for the other: after rel_travel_from
        // it is "Select traveling to.", after rel_travel_to it is select_travel_from.
        for (int end : new int[]{R.id.rel_travel_from, R.id.rel_travel_to}) {
            AddTravelDetailActivityNew form = Robolectric.buildActivity(AddTravelDetailActivityNew.class, new Intent().putExtra("from", "add")).setup().get();
            // countryItems is filled from a server reply; pickPlace needs it before it can choose
            // an index.
            SignedIn.until(() -> form.countryItems != null && !form.countryItems.isEmpty());
            pickPlace(form, end, 0);
            form.findViewById(R.id.btn_submit_traveler).performClick();
            assertEquals(end == R.id.rel_travel_from ? "Select traveling to." : form.getString(R.string.select_travel_from),
                    ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void travelFormRefusesMissingFieldsAndExpiredSession() throws Exception {
        Intent add = new Intent().putExtra("from", "add");
        AddTravelDetailActivityNew form = Robolectric.buildActivity(AddTravelDetailActivityNew.class, add).setup().get();
        SignedIn.until(() -> form.countryItems != null && !form.countryItems.isEmpty());
        // With nothing filled in, the departure place is the first thing checked.
        form.findViewById(R.id.btn_submit_traveler).performClick();
        assertEquals(form.getString(R.string.select_travel_from), ShadowToast.getTextOfLatestToast());
        form.findViewById(R.id.rel_travel_to).performClick();
        // Submitting the place dialog without a country is refused, and the dialog stays open, so
        // it is dismissed by hand.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_submit).performClick();
        assertEquals("Please select country.", ShadowToast.getTextOfLatestToast());
        ShadowDialog.getLatestDialog().dismiss();

        pickPlace(form, R.id.rel_travel_from, 0);
        pickPlace(form, R.id.rel_travel_to, 3);
        form.findViewById(R.id.btn_submit_traveler).performClick();
        // With both ends set, the date is checked next.
        assertEquals(form.getString(R.string.select_departure_date), ShadowToast.getTextOfLatestToast());
        form.findViewById(R.id.rel_date_from).performClick();
        ((DatePickerDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        form.findViewById(R.id.btn_submit_traveler).performClick();
        // With the date set, the price is checked next.
        assertEquals("Enter price per kg (USD).", ShadowToast.getTextOfLatestToast());
        ((EditText) form.findViewById(R.id.edt_charge)).setText("9");
        ((EditText) form.findViewById(R.id.edt_available_space)).setText("3");

        // With every field valid, a token the server rejects makes the save fail; the form shows
        // server_error and does not finish.
        utils.PrefUtil.getInstance().putString("authToken", "session-gone");
        form.findViewById(R.id.btn_submit_traveler).performClick();
        SignedIn.until(() -> form.getString(R.string.server_error).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(form.getString(R.string.server_error), ShadowToast.getTextOfLatestToast());
        assertFalse(form.isFinishing());
    }
}
