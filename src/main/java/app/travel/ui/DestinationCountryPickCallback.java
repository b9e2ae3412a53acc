/*
 * A picker dialog for the destination country. It stores the pick on the activity. For a non-zero
 * position it also clears the chosen city and asks the activity to load that country's cities,
 * passing "to".
 */
package app.travel.ui;

import android.widget.TextView;

import app.callbacks2.SpinnerItem;

import com.app.paybag.add_travell.AddTravelDetailActivityNew;

import utils.AppUtils;

import java.util.ArrayList;

/**
 * Destination-side country picker; the selection goes to toCountryId and toCountry.
 */
public final class DestinationCountryPickCallback extends CountryPickerDialog{
    public final TextView txtCity;
    public final TextView txtCountry;
    public final AddTravelDetailActivityNew activity4;

    public DestinationCountryPickCallback(AddTravelDetailActivityNew mainActivity, final TextView txt_Country,  final TextView txt_City,ArrayList<SpinnerItem> mobj) {
        super(mainActivity, mobj);
        activity4 = mainActivity;
        txtCountry = txt_Country;
        txtCity = txt_City;

    }

    @Override
    public final void onCountrySelected(int pos, String item) {
        // The label and the to-fields are written for every position, 0 included. Only the block
        // below depends on pos being non-zero.
        txtCountry.setText(item);
        activity4.toCountryId = pos;
        activity4.toCountry = item;

        // A new country resets the chosen city and reloads the city list
        if (pos!=0) {
            AppUtils.showLoading(activity4);
            txtCity.setText("Select city");
            // pendingRequestId holds the destination city set by DestinationCityPickCallback, so
            // it is cleared when the country changes.
            activity4.pendingRequestId = 0;
            // This is the same call the origin picker makes, with "to" in place of "send".
            activity4.fetchCities(pos, "to");
        }
    }
}
