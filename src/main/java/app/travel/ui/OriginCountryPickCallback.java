/*
 * A picker dialog for the origin country. It stores the pick on the activity. For a non-zero
 * position it also clears fromCityId and the city label and asks the activity to load cities,
 * passing "send".
 */
package app.travel.ui;

import android.widget.TextView;

import app.callbacks2.SpinnerItem;

import com.app.paybag.add_travell.AddTravelDetailActivityNew;

import utils.AppUtils;

import java.util.ArrayList;

/**
 * Origin-side country picker; the selection goes to the activity's fromCountryId and fromCountry.
 */
public final class OriginCountryPickCallback extends CountryPickerDialog {
    public final AddTravelDetailActivityNew activity2;
    public final TextView txtCity;
    public final TextView txtCountry;
    public OriginCountryPickCallback(AddTravelDetailActivityNew mainActivity,  final TextView txt_Country,  final TextView txt_City,ArrayList<SpinnerItem> mobj) {
        super(mainActivity, mobj);
        activity2 = mainActivity;
        txtCountry = txt_Country;
        txtCity = txt_City;

    }

    @Override
    public final void onCountrySelected(int pos, String item) {
        // Text and from fields are set for every position, 0 included; only a non-zero position
        // clears the city and starts a reload.
        txtCountry.setText(item);
        activity2.fromCountryId = pos;
        activity2.fromCountry = item;

        // A new country resets the chosen city and reloads the city list
        if (pos!=0) {
            // The loading indicator is shown before the city reset and the fetch call.
            AppUtils.showLoading(activity2);
            // Without this reset, a city id from the previous country would stay in fromCityId
            // after the country changes.
            activity2.fromCityId = 0;
            txtCity.setText("Select city");
            activity2.fetchCities(pos, "send");
        }
    }
}
