/*
 * Colours the positive and negative buttons of a given TimePickerDialog with
 * FindATravellerActivity's colorAccent when it shows. The dialog is held in a field rather than
 * read from the activity.
 */
package app.callbacks2;

import android.app.AlertDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import androidx.core.content.ContextCompat;

import com.app.paybag.R;
import com.app.paybag.find_a_traveller.FindATravellerActivity;

public final class TimePickerShowListener  implements DialogInterface.OnShowListener{

    public final TimePickerDialog timePicker;
    public final FindATravellerActivity activity;

    public TimePickerShowListener(TimePickerDialog timePicker, FindATravellerActivity activity) {
        this.timePicker=timePicker;
        this.activity=activity;
    }

    @Override
    public final void onShow(DialogInterface dialog) {
        // getButton returns null until the dialog has been shown, so the colouring waits for
        // onShow; the activity supplies the context for the colour.
        timePicker.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(ContextCompat.getColor(activity, R.color.colorAccent));
        timePicker.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(ContextCompat.getColor(activity, R.color.colorAccent));
    }
}
