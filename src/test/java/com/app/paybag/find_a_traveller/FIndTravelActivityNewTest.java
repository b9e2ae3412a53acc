/*
 * Two checks on the newer find-a-traveller screen. The first shows that a recipient-country
 * spinner selection reported with no row view still stores the chosen country. The second shows
 * that the city autocomplete filter publishes the suggestions for the text it was given, even when
 * a later filtering pass ran before publication.
 */
package com.app.paybag.find_a_traveller;

import static org.junit.Assert.assertEquals;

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
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

public class FIndTravelActivityNewTest extends AppHost {

    @Test
    public void spinnerSelectionWithoutAViewSetsTheCountry() throws Exception {
        FIndTravelActivityNew screen = Robolectric.buildActivity(FIndTravelActivityNew.class).setup().get();
        // The country list must be in before the listener is fired, otherwise position 1 has no
        // item behind it.
        SignedIn.until(() -> screen.listitem != null);
        Spinner recipient = screen.findViewById(R.id.country_spinnr_recipient);
        // a spinner reports a selection with no row view when none is laid out
        recipient.getOnItemSelectedListener().onItemSelected(recipient, null, 1, 1);
        // Position 1 maps to getCountryList().get(1).label, which must become countryReciptent.
        assertEquals(screen.getCountryList().get(1).label, screen.countryReciptent);
        SignedIn.loaded(); // its cities come in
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
        // the worker filters "m", then "mq" before the main thread publishes the suggestions for "m"
        // (Robolectric's Filter runs both steps at once, so they are called here one by one)
        Object forM = ReflectionHelpers.callInstanceMethod(filter, "performFiltering", ClassParameter.from(CharSequence.class, "m"));
        ReflectionHelpers.callInstanceMethod(filter, "performFiltering", ClassParameter.from(CharSequence.class, "mq"));
        ReflectionHelpers.callInstanceMethod(filter, "publishResults", ClassParameter.from(CharSequence.class, "m"),
                ClassParameter.from(Class.forName("android.widget.Filter$FilterResults"), forM));
        // "m" matches Mumbai but not Delhi, and "mq" matches neither city. A count of 0 would mean
        // the later pass's empty result was shown for "m".
        assertEquals(1, adapter.getCount());
        assertEquals("Mumbai", adapter.getItem(0).label);
    }
}
