package app.home.handlers;

import android.app.AlertDialog;
import android.app.Dialog;
import android.view.View;

import com.app.paybag.home.HomeActivity;
import com.app.paybag.garsavex.GarsavexActivity;

/**
 * Both modes only dismiss the dialog. Mode 0 is used by the HomeActivity update dialog.
 */
public final class DismissDialogListener implements View.OnClickListener {
    public final int mode;
    public final AlertDialog dialog;

    public DismissDialogListener(AlertDialog alertDialog, int i) {
        this.mode = i;
        this.dialog = alertDialog;
    }

    @Override
    public final void onClick(View view) {
        // Any mode other than 0 takes the GarsavexActivity branch.
        switch (this.mode) {
            case 0:
                {
                    Dialog dialog = this.dialog;
                    // Reading the static field makes sure HomeActivity is initialised
                    int defaultIndex = HomeActivity.DEFAULT_INDEX;
                    dialog.dismiss();
                    return;
                }
            default:
                {
                    Dialog dialog = this.dialog;
                    // Reading the static field makes sure GarsavexActivity is initialised
                    int defaultIndex = GarsavexActivity.DEFAULT_STATE;
                    dialog.dismiss();
                    return;
                }
        }
    }
}
