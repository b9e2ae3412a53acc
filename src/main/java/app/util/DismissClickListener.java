/*
 * A SweetAlert click handler with no state, so a single instance can serve the button of any
 * number of dialogs.
 */
package app.util;

import cn.pedant.SweetAlert.SweetAlertDialog;

/**
 * The cancel button of a confirmation dialog: only closes it.
 */
public final class DismissClickListener implements SweetAlertDialog.OnSweetClickListener {

    @Override
    public void onClick(SweetAlertDialog dialog) {
        dialog.dismiss();
    }
}
