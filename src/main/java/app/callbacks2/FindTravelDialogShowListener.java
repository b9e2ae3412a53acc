package app.callbacks2;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.app.paybag.R;
import com.app.paybag.find_a_traveller.FIndTravelActivityNew;

public final class FindTravelDialogShowListener implements DialogInterface.OnShowListener{

    public final FIndTravelActivityNew activity;

    public FindTravelDialogShowListener(FIndTravelActivityNew activity) {
        this.activity = activity;
    }

    @Override
    public final void onShow(DialogInterface dialog) {

        activity.datePickerDialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(b0.a_2.b(activity, R.color.colorAccent));
        activity.datePickerDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(b0.a_2.b(activity, R.color.colorAccent));
    }
}
