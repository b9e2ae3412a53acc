/*
 * A click handler that closes a dialog and then ends the activity behind it with RESULT_OK.
 */
package app.travel.ui;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

/**
 * OK of a success popup: dismisses the popup and closes the screen with RESULT_OK, so the screen
 * that opened it (the booking history, for a payment) reloads.
 */
public final class DialogDismissListener implements View.OnClickListener {
    private final Dialog dialog;
    private final Activity activity;
    private final int kind;

    public DialogDismissListener(Dialog dialog, Activity activity, int kind) {
        this.dialog = dialog;
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        // The dialog is dismissed before finish, so it is not left showing in the window of an
        // activity that is finishing.
        dialog.dismiss();
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }
}
