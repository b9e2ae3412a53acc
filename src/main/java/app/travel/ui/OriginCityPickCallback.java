/*
 * A picker dialog for the origin city. Each pick is shown in the city label and stored on the
 * activity as fromCityId and fromCity.
 */
package app.travel.ui;

import android.widget.TextView;

import app.callbacks2.SpinnerItem;

import com.app.paybag.add_travell.AddTravelDetailActivityNew;

import java.util.ArrayList;

/**
 * Origin-side city picker; the position goes to fromCityId and the label to fromCity, with no
 * reload.
 */
public final class OriginCityPickCallback extends CountryPickerDialog {
    public final TextView txtCity;
    public final AddTravelDetailActivityNew activity3;
    public OriginCityPickCallback(AddTravelDetailActivityNew addTravelDetailActivityNew, final TextView txt_City, ArrayList<SpinnerItem> items
             ) {
        super(addTravelDetailActivityNew, items);
        activity3 = addTravelDetailActivityNew;
        txtCity = txt_City;

    }

    @Override
    public final void onCountrySelected(int i, String item) {
        // Unlike the country pickers, this shows no loading indicator and makes no fetch call.
        txtCity.setText(item);

        // A position of 0 is stored as is, the same value OriginCountryPickCallback writes when it
        // clears the city.
        activity3.fromCityId = i;
        // fromCity keeps the same label that was just put in the TextView, so the two match.
        activity3.fromCity =item;
    }
}
