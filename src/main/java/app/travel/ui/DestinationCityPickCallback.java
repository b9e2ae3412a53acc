/*
 * A picker dialog whose pick fills in the destination city of the travel form, both in the city
 * label and in the activity's fields.
 */
package app.travel.ui;

import android.widget.TextView;

import app.callbacks2.SpinnerItem;

import com.app.paybag.add_travell.AddTravelDetailActivityNew;

import java.util.ArrayList;

/**
 * Sets the destination city: the chosen id goes to pendingRequestId and the label to toCity;
 * DestinationCountryPickCallback resets that id to 0.
 */
public final class DestinationCityPickCallback extends CountryPickerDialog {
    public final TextView txtCity;
    public final AddTravelDetailActivityNew activity5;

    public DestinationCityPickCallback(AddTravelDetailActivityNew toCityPicker, final TextView txt_City, ArrayList<SpinnerItem> objects
             ) {
        super(toCityPicker, objects);
        activity5 = toCityPicker;
        txtCity = txt_City;

    }

    @Override
    public final void onCountrySelected(int id, String item) {
        // There is no check on id here, so every pick, id 0 included, updates the label and both
        // activity fields.
        txtCity.setText(item);

        activity5.pendingRequestId = id;
        activity5.toCity =item;
    }
}
