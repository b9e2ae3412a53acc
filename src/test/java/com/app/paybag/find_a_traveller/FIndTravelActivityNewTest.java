package com.app.paybag.find_a_traveller;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.Filter;
import android.widget.Spinner;
import app.callbacks2.SpinnerItem;
import app.search.AutoCompleteAdapter;
import com.app.paybag.AppHost;
import com.app.paybag.R;
import com.app.paybag.SignedIn;
import java.util.ArrayList;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class FIndTravelActivityNewTest extends AppHost {

    @Test
    public void spinnerSelectionWithoutAViewSetsTheCountry() throws Exception {
        FIndTravelActivityNew screen = Robolectric.buildActivity(FIndTravelActivityNew.class).setup().get();
        SignedIn.until(() -> screen.listitem != null);
        Spinner recipient = screen.findViewById(R.id.country_spinnr_recipient);
        // a spinner reports a selection with no row view when none is laid out
        recipient.getOnItemSelectedListener().onItemSelected(recipient, null, 1, 1);
        assertEquals(screen.getCountryList().get(1).label, screen.countryReciptent);
    }

    @Test
    public void quickTypingKeepsEachPassSuggestions() throws Exception {
        ArrayList<SpinnerItem> cities = new ArrayList<>();
        for (String name : new String[]{"Mumbai", "Delhi"}) {
            SpinnerItem city = new SpinnerItem();
            city.label = name;
            cities.add(city);
        }
        AutoCompleteAdapter adapter = new AutoCompleteAdapter(RuntimeEnvironment.getApplication(), cities);
        Filter filter = adapter.getFilter();
        // "m" is filtered, then "mq" before the main thread publishes the suggestions for "m"
        filter.filter("m");
        for (int i = 0; i < 100 && adapter.filteredItems.size() != 1; i++) Thread.sleep(20);
        filter.filter("mq");
        for (int i = 0; i < 100 && !adapter.filteredItems.isEmpty(); i++) Thread.sleep(20);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, adapter.getCount());
        assertEquals("Mumbai", adapter.getItem(0).label);
    }
}
