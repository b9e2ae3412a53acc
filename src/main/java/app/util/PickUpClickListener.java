/*
 * A confirm-button handler that holds a fixed string and passes it to a ParcelPickerListener after
 * it closes the dialog.
 */
package app.util;

import cn.pedant.SweetAlert.SweetAlertDialog;

/**
 * The confirm button of the "parcel received?" dialog: closes it and has the listener mark the
 * parcel picked up ("pickUp") or delivered.
 */
public final class PickUpClickListener implements SweetAlertDialog.OnSweetClickListener {
    public final ParcelPickerListener listener;
    public final String value;

    public PickUpClickListener(ParcelPickerListener listener, String value) {
        this.listener = listener;
        this.value = value;
    }

    @Override
    public void onClick(SweetAlertDialog dialog) {
        // The dialog is dismissed first, so it is already gone when the listener starts its work.
        dialog.dismiss();
        listener.confirmPickUpOrDeliver(value);
    }
}
