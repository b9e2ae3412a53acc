/*
 * End-to-end sender flow plus form validation, with tapRow and pick shared by
 * TravellerListActivityTest. In the first test a traveller posts a trip. A verified sender then
 * creates a matching booking through FindTravellerMainActivity and returns it to
 * GetTravellerSendActivity. The sender opens its search in TravellerListActivity, views the
 * traveller's detail, and submits SendParcelActivity, which lands on HomeActivity. Each screen is
 * built from the intent the previous one started. The second test checks the messages for missing
 * fields, and that a guest tapping add is sent to LoginActivity.
 */
package com.app.paybag.find_a_traveller;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import app.travel.ui.CountryPickerDialog;
import com.app.paybag.AppHost;
import com.app.paybag.R;
import com.app.paybag.SignedIn;
import com.app.paybag.home.HomeActivity;
import com.app.paybag.send_parcel.SendParcelActivity;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import utils.PrefUtil;

public class GetTravellerSendActivityTest extends AppHost {

    /** Lays the list out and clicks the row at this position. */
    public static void tapRow(RecyclerView list, int position, int childId) {
        // The list is measured and laid out by hand so that view holders exist. Without this,
        // findViewHolderForAdapterPosition would return null. The 4000-pixel height leaves room
        // for rows further down. A childId of 0 clicks the whole row instead of a child view.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 4000);
        android.view.View row = list.findViewHolderForAdapterPosition(position).itemView;
        (childId == 0 ? row : row.findViewById(childId)).performClick();
    }

    /** Opens the picker behind the text view and picks the item with this label. */
    public static void pick(FindTravellerMainActivity form, int field, String label) throws Exception {
        // The picker is read as the latest dialog, so it must be the one this click opened. Every
        // row with a matching label is tapped, and when none matches nothing is clicked.
        form.findViewById(field).performClick();
        CountryPickerDialog picker = (CountryPickerDialog) ShadowDialog.getLatestDialog();
        for (int i = 0; i < picker.getCountries().size(); i++) {
            if (picker.getCountries().get(i).label.equals(label)) {
                tapRow(picker.recyclerView, i, 0);
            }
        }
    }

    @Test
    public void senderRequestsFindsTravellerAndSendsParcel() throws Exception {
        String traveller = SignedIn.user("Tom");
        // The trip is posted with Tom's session token for the same route the sender will book, so
        // the later search finds exactly one offer.
        SignedIn.post("addTravel", "session_token", traveller, "fromcountry", "India", "fromcity", "Mumbai",
                "tocountry", "United Kingdom", "tocity", "London", "dep_date", "2030-1-5", "charges", "10",
                "travel_by", "Air", "availableSpace", "8");
        SignedIn.user("Sara");
        // Sara is marked verified before reaching the send-request step.
        PrefUtil.getInstance().putBoolean("verified", true);

        Intent home = new Intent().putExtra("user_role", "Sender").putExtra("fromWhere", "search");
        ActivityController<GetTravellerSendActivity> bookings =
                Robolectric.buildActivity(GetTravellerSendActivity.class, home).setup();
        bookings.get().findViewById(R.id.img_send_travell).performClick();
        Intent add = shadowOf(bookings.get()).getNextStartedActivity();
        assertEquals("add", add.getStringExtra("from"));

        FindTravellerMainActivity form = Robolectric.buildActivity(FindTravellerMainActivity.class, add).setup().get();
        // Each city list is filled only after its country is picked, so the test waits for
        // cityList after India and for cityListTo after United Kingdom.
        SignedIn.until(() -> form.countries != null);
        pick(form, R.id.txt_country_from_new, "India");
        SignedIn.until(() -> form.cityList != null);
        pick(form, R.id.txt_city_from_new, "Mumbai");
        pick(form, R.id.txt_country_to_new, "United Kingdom");
        SignedIn.until(() -> form.cityListTo != null);
        pick(form, R.id.txt_city_to_new, "London");
        form.findViewById(R.id.txt_date).performClick();
        ((DatePickerDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        form.findViewById(R.id.btn_find_traveller).performClick();
        // The form finishes once the booking is saved, and the toast is read only after that.
        SignedIn.until(form::isFinishing);
        assertEquals("Booking created", ShadowToast.getTextOfLatestToast());

        // The add intent is handed back as the form's result, after which the bookings list is
        // polled until its adapter is set.
        shadowOf(bookings.get()).receiveResult(add, 0, null);
        RecyclerView rows = bookings.get().findViewById(R.id.recycler_travel);
        SignedIn.until(() -> rows.getAdapter() != null);
        tapRow(rows, 0, 0);
        Intent search = shadowOf(bookings.get()).getNextStartedActivity();
        assertEquals(TravellerListActivity.class.getName(), search.getComponent().getClassName());

        TravellerListActivity travellers = Robolectric.buildActivity(TravellerListActivity.class, search).setup().get();
        RecyclerView offers = travellers.findViewById(R.id.recycler_offer);
        SignedIn.until(() -> offers.getAdapter() != null);
        // The result count is "1": only Tom's trip lies on the booked route.
        assertEquals("1", ((TextView) travellers.findViewById(R.id.total_result)).getText().toString());
        tapRow(offers, 0, 0);
        TravelerDetailActivity detail = Robolectric.buildActivity(TravelerDetailActivity.class,
                shadowOf(travellers).getNextStartedActivity()).setup().get();
        assertEquals("Tom", ((TextView) detail.findViewById(R.id.txt_name)).getText().toString());
        // Tapping the row opens the detail screen, and the row's own send button opens
        // SendParcelActivity.
        tapRow(offers, 0, R.id.btn_send_request);
        Intent send = shadowOf(travellers).getNextStartedActivity();
        assertEquals(SendParcelActivity.class.getName(), send.getComponent().getClassName());

        SendParcelActivity parcel = Robolectric.buildActivity(SendParcelActivity.class, send).setup().get();
        ((EditText) parcel.findViewById(R.id.edt_name)).setText("Rita Receiver");
        ((EditText) parcel.findViewById(R.id.edt_phone)).setText("7700900123");
        ((EditText) parcel.findViewById(R.id.edt_address)).setText("1 Marine Drive");
        ((EditText) parcel.findViewById(R.id.edt_delivery_address)).setText("2 Baker Street");
        ((EditText) parcel.findViewById(R.id.edt_weight)).setText("2");
        ((EditText) parcel.findViewById(R.id.edt_parcel_des)).setText("Books");
        parcel.findViewById(R.id.btn_submit_parcel).performClick();
        // The parcel screen moves on only after the request completes, so the test polls for a
        // started activity before reading the toast.
        SignedIn.until(() -> shadowOf(parcel).peekNextStartedActivity() != null);
        assertEquals("Your request was sent to the traveller", ShadowToast.getTextOfLatestToast());
        assertEquals(HomeActivity.class.getName(), shadowOf(parcel).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void formsRefuseMissingFieldsAndGuestGoesToLogin() throws Exception {
        SignedIn.user("Vic");
        Intent add = new Intent().putExtra("from", "add").putExtra("user_role", "Sender");
        TestScheduler held = new TestScheduler();
        // The held scheduler queues the io work started during setup. The handler is reset right
        // after, so only the form's country load is held until triggerActions releases it.
        RxJavaPlugins.setIoSchedulerHandler(io -> held);
        FindTravellerMainActivity form = Robolectric.buildActivity(FindTravellerMainActivity.class, add).setup().get();
        RxJavaPlugins.setIoSchedulerHandler(null);
        form.findViewById(R.id.txt_country_from_new).performClick(); // the countries are not in yet: nothing happens
        held.triggerActions();
        SignedIn.until(() -> form.countries != null);
        form.findViewById(R.id.btn_find_traveller).performClick();
        // With nothing picked, the first message concerns the country. A city click before a
        // country gets its own message.
        assertEquals("Select country.", ShadowToast.getTextOfLatestToast());
        form.findViewById(R.id.txt_city_from_new).performClick();
        assertEquals("Select country first", ShadowToast.getTextOfLatestToast());

        String profile = "{\"ID\":1,\"From Country\":\"India\",\"To country\":\"Germany\",\"From City\":\"Delhi\",\"To city\":\"Berlin\"}";
        // The profile is built by Gson from a JSON string with its route keys and passed as mObj
        // with parcel id 1. This lets the parcel form open without a search.
        Intent send = new Intent().putExtra("user_role", "Sender").putExtra("parcelId", "1")
                .putExtra("mObj", new com.google.gson.Gson().fromJson(profile, app.callbacks2.TravelerProfile.class));
        SendParcelActivity parcel = Robolectric.buildActivity(SendParcelActivity.class, send).setup().get();
        // With every field empty, the receiver name is the first field reported.
        parcel.findViewById(R.id.btn_submit_parcel).performClick();
        assertEquals("Please enter receiver name.", ShadowToast.getTextOfLatestToast());

        // With login set to false the user is a guest. Tapping add shows a dialog, and its
        // positive button must lead to LoginActivity.
        PrefUtil.getInstance().putBoolean("login", false);
        GetTravellerSendActivity bookings = Robolectric.buildActivity(GetTravellerSendActivity.class,
                new Intent().putExtra("user_role", "Sender")).setup().get();
        bookings.findViewById(R.id.img_send_travell).performClick();
        ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        SignedIn.until(() -> shadowOf(bookings).peekNextStartedActivity() != null);
        assertEquals(com.app.paybag.ui.LoginActivity.class.getName(),
                shadowOf(bookings).getNextStartedActivity().getComponent().getClassName());
    }
}
