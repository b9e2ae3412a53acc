/*
 * Exercises the map-based traveller search screen. It covers centring on a simulated GPS fix and
 * returning there after a pan, and walking the two spinner steps plus date and time into a
 * TravellerListActivity start. It also covers picking a source city again after the shared city
 * list has been refilled with destination cities, and removing the location listener when the
 * screen closes early. The select helper is the only way the tests choose spinner rows. It waits
 * for the row to exist, selects it, then drains the main looper so the selection listener has run.
 */
package com.app.paybag.find_a_traveller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import app.callbacks2.DropdownAdapter;
import app.callbacks2.SpinnerItem;
import camera.CameraFactory;
import com.app.paybag.AppHost;
import com.app.paybag.R;
import com.app.paybag.SignedIn;
import com.google.android.gms.maps.model.LatLng;
import java.time.Duration;
import java.util.Calendar;
import java.util.List;
import java.util.function.Supplier;
import mapdelegate.MapDelegate;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLocationManager;

public class FindATravellerActivityTest extends AppHost {

    /** Picks the row with this label in the spinner, once the list behind it holds it. */
    private static void select(FindATravellerActivity screen, int spinner, Supplier<List<SpinnerItem>> rows, String label)
            throws InterruptedException {
        // The list is read through a Supplier on every poll, so a field that starts null or is
        // replaced once cities load is seen in its latest state.
        SignedIn.until(() -> rows.get() != null && rows.get().stream().anyMatch(row -> row.label.equals(label)));
        // The position is that of the first row whose label matches, and it is the index passed to
        // the spinner.
        int position = rows.get().indexOf(rows.get().stream().filter(row -> row.label.equals(label)).findFirst().get());
        ((Spinner) screen.findViewById(spinner)).setSelection(position, false);
        // The spinner delivers its selection callback through the main looper, so idling here
        // makes the screen's fields reflect the choice before the caller reads them.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void mapCentresOnDeviceLocationAndSearchGoesToTravellers() throws Exception {
        SignedIn.user("Lena");
        Application app = RuntimeEnvironment.getApplication();
        // Permissions are granted and a fix is simulated before the activity is built, so the
        // screen has a location to use from its first map step.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(19.076);
        here.setLongitude(72.8777);
        shadowOf(app.getSystemService(LocationManager.class)).simulateLocation(here);

        FindATravellerActivity screen = Robolectric.buildActivity(FindATravellerActivity.class,
                new Intent(app, FindATravellerActivity.class)).setup().get();
        // the map step runs half a second after onCreate
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        View mapView = screen.mapFragment.getView();
        // Views with ids 1 and 2 inside the map fragment's view are used here: a text view whose
        // text reports the camera centre and marker, and the my-location button, which must be
        // visible with a 200 bottom margin.
        TextView map = mapView.findViewById(1);
        View myLocation = mapView.findViewById(2);
        assertTrue(myLocation.isShown());
        assertEquals(200, ((RelativeLayout.LayoutParams) myLocation.getLayoutParams()).bottomMargin);
        // Coordinates are printed with five decimals, so 19.076 and 72.8777 appear as 19.07600 and
        // 72.87770, at zoom 15.
        String centred = "Centre 19.07600, 72.87770, zoom 15";
        SignedIn.until(() -> map.getText().toString().contains("Marker Position at 19.07600, 72.87770"));
        assertTrue(map.getText().toString().startsWith(centred));

        // the user pans away; the current-location button brings the map back
        ((MapDelegate) screen.mapHelper.delegate).moveCamera(CameraFactory.newLatLng(new LatLng(51.5, -0.12)).getWrapped());
        assertTrue(map.getText().toString().startsWith("Centre 51.50000, -0.12000"));
        screen.findViewById(R.id.imgCurrentLocation).performClick();
        assertTrue(map.getText().toString().startsWith(centred));

        // The order matters: source country then city, btn_next to reach the recipient step, then
        // recipient country and city. cityList is refilled for the recipient step, so select waits
        // until London is in it.
        select(screen, R.id.country_spinnr, () -> screen.countryList, "India");
        select(screen, R.id.city_spinnr, () -> screen.cityList, "Mumbai");
        screen.findViewById(R.id.btn_next).performClick();
        select(screen, R.id.country_spinnr_recipient, () -> screen.countryList, "United Kingdom");
        select(screen, R.id.city_spinnr_recipient, () -> screen.cityList, "London");
        screen.findViewById(R.id.btn_next_recipient).performClick();
        screen.findViewById(R.id.txt_date).performClick();
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // One year ahead, January 15th, keeps the chosen date in the future whenever the test
        // runs.
        date.updateDate(Calendar.getInstance().get(Calendar.YEAR) + 1, 0, 15);
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        screen.findViewById(R.id.txt_time).performClick();
        ((TimePickerDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        screen.findViewById(R.id.btn_find_traveller).performClick();

        Intent search = shadowOf(screen).getNextStartedActivity();
        assertEquals(TravellerListActivity.class.getName(), search.getComponent().getClassName());
        // The source city and both recipient names must reach the search intent as extras.
        assertEquals("Mumbai", search.getStringExtra("fromCity"));
        assertEquals("United Kingdom", search.getStringExtra("toCountry"));
        assertEquals("London", search.getStringExtra("toCity"));
    }

    @Test
    public void sourceCityPickedAfterDestinationCitiesLoaded() throws Exception {
        FindATravellerActivity screen = Robolectric.buildActivity(FindATravellerActivity.class).setup().get();
        select(screen, R.id.country_spinnr, () -> screen.countryList, "India");
        select(screen, R.id.city_spinnr, () -> screen.cityList, "Mumbai");
        screen.findViewById(R.id.btn_next).performClick();
        select(screen, R.id.country_spinnr_recipient, () -> screen.countryList, "United Kingdom");
        select(screen, R.id.city_spinnr_recipient, () -> screen.cityList, "London");
        // Going back returns to the source step while cityList still holds the destination cities.
        // The source spinner's own adapter items are therefore polled for Delhi instead.
        screen.onBackPressed();
        Spinner source = screen.findViewById(R.id.city_spinnr);
        select(screen, R.id.city_spinnr, () -> ((DropdownAdapter) source.getAdapter()).items, "Delhi");
        assertEquals("Delhi", screen.sourceCity);
    }

    @Test
    public void closingBeforeFirstFixStopsLocationUpdates() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        ActivityController<FindATravellerActivity> screen = Robolectric.buildActivity(FindATravellerActivity.class).setup();
        // 500 ms lets the delayed map step run, which registers exactly one location listener.
        // Closing the screen before any fix must leave none.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        SignedIn.loaded(); // the countries are in
        ShadowLocationManager location = shadowOf(app.getSystemService(LocationManager.class));
        assertEquals(1, location.getLocationUpdateListeners().size());
        screen.pause().stop().destroy();
        assertTrue(location.getLocationUpdateListeners().isEmpty());
    }
}
