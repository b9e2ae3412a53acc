/*
 * Colours FIndTravelActivityNew's date picker buttons with colorAccent once a dialog shows. It
 * reads activity.datePickerDialog rather than the dialog argument, so that field must already
 * point to the shown dialog.
 */
package app.callbacks2;

import android.app.AlertDialog;
import android.content.DialogInterface;
import androidx.core.content.ContextCompat;

import com.app.paybag.R;
import com.app.paybag.find_a_traveller.FIndTravelActivityNew;

public final class FindTravelDialogShowListener implements DialogInterface.OnShowListener{

    public final FIndTravelActivityNew activity;

    public FindTravelDialogShowListener(FIndTravelActivityNew activity) {
        this.activity = activity;
    }

    @Override
    public final void onShow(DialogInterface dialog) {

        // getButton gives null before the dialog is shown, so this styling only works from the
        // show callback.
        activity.datePickerDialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(ContextCompat.getColor(activity, R.color.colorAccent));
        activity.datePickerDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(ContextCompat.getColor(activity, R.color.colorAccent));
    }
}
