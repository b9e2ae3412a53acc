package app.travel.ui;

import android.widget.TextView;

import app.callbacks2.SpinnerItem;

import com.app.paybag.add_travell.AddTravelDetailActivityNew;

import java.util.ArrayList;

/**
 * Sets the destination city: the chosen id goes to pendingRequestId and the label to toCity;
 * DestinationPickCallback resets that id to 0.
 */
public final class OriginPickCallback extends CountryPickerDialog {
    public final TextView txtOrigin;
    public final AddTravelDetailActivityNew activity5;

    public OriginPickCallback(AddTravelDetailActivityNew toCityPicker, final TextView txt_Origin, ArrayList<SpinnerItem> objects
             ) {
        super(toCityPicker, objects);
        activity5 = toCityPicker;
        txtOrigin = txt_Origin;

    }

    @Override
    public final void onCountrySelected(int id, String item) {
        txtOrigin.setText(item);

        activity5.pendingRequestId = id;
        activity5.toCity =item;
    }
}
