/*
 * Recolours the positive and negative buttons of an activity's date picker dialog with colorAccent
 * when the dialog is shown.
 */
package app.travel.ui;

import android.content.DialogInterface;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.app.paybag.R;
import com.app.paybag.add_travell.AddTravelDetailActivityNew;
import com.app.paybag.find_a_traveller.FindTravellerMainActivity;

public final class TravelDialogShowListener implements DialogInterface.OnShowListener{
    public final int type;
    public final AppCompatActivity activity;

    @Override
    public void onShow(DialogInterface dialog) {
        // Type 0 reads datePickerDialog from AddTravelDetailActivityNew and any other type reads
        // it from FindTravellerMainActivity; the buttons come from that field, not from the dialog
        // argument, so the listener belongs on that same dialog.
        if(type == 0){
            AddTravelDetailActivityNew activity1= (AddTravelDetailActivityNew) activity;
            // getButton returns null until the dialog is shown, which is why this runs in onShow.
            Button pbutton = activity1.datePickerDialog.getButton(DialogInterface.BUTTON_POSITIVE);
            pbutton.setTextColor(ContextCompat.getColor(activity1, R.color.colorAccent));
            Button nbutton = activity1.datePickerDialog.getButton(DialogInterface.BUTTON_NEGATIVE);
            nbutton.setTextColor(ContextCompat.getColor(activity1, R.color.colorAccent));
        }else {
            FindTravellerMainActivity activity1= (FindTravellerMainActivity) activity;
            Button pbutton = activity1.datePickerDialog.getButton(DialogInterface.BUTTON_POSITIVE);
            pbutton.setTextColor(ContextCompat.getColor(activity1, R.color.colorAccent));
            Button nbutton = activity1.datePickerDialog.getButton(DialogInterface.BUTTON_NEGATIVE);
            nbutton.setTextColor(ContextCompat.getColor(activity1, R.color.colorAccent));
        }
    }

    public TravelDialogShowListener(AppCompatActivity activity, int type)
    {
        this.type=type;
        this.activity=activity;

    }

}
