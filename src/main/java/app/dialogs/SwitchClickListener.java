/*
 * Routes a click by an index fixed at construction to one of eleven actions on a target of
 * matching type. These cover video controls, a phone call from the history detail screen, closing
 * dialogs and sheets, and calls into helper classes. A target whose type doesn't match its index
 * throws ClassCastException on click.
 */
package app.dialogs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.view.View;

import com.app.paybag.chat_blox.AttachmentVideoActivity;
import com.app.paybag.history.HistoryDetailActivity;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.garsavex.sdk.internal.g8_2;
import com.garsavex.sdk.internal.l3_2;
import com.garsavex.sdk.internal.mf_2;
import com.garsavex.sdk.internal.v7_2;

import y5.h0_2;

import kotlin.jvm.functions.Function0;

public final class SwitchClickListener implements View.OnClickListener {
    public final int index;
    public final Object target;

    @Override
    public final void onClick(View view) {
        switch (index) {
            case 0:
                ((AttachmentVideoActivity) target).mediaController.show(2000);
                return;
            case 1:
                {
                    HistoryDetailActivity activity = (HistoryDetailActivity) target;
                    // Dials the other party. A "Sender" calls the receiver, and any other user
                    // type calls the sender. getUserRoleType() must not be null.
                    if (activity.mObj.getUserRoleType().equals("Sender")) {
                        // Country code and phone are joined with no separator, so "91" and "98765"
                        // give "9198765"; a null part becomes the text "null".
                        activity.callPhone(activity.mObj.getReceiverCountryCode() + activity.mObj.getReceiverPhone());
                    } else {
                        activity.callPhone(activity.mObj.getSenderCountryCode() + activity.mObj.getSenderPhone());
                    }
                    return;
                }
            case 2:
                {
                    // The cast demands a BottomSheetDialog even though only Dialog.dismiss is
                    // used; case 4 accepts any Dialog.
                    Dialog sheet = (BottomSheetDialog) target;
                    sheet.dismiss();
                    return;
                }
            case 3:
                {
                    // Likewise, this case needs an android.app.AlertDialog specifically.
                    Dialog dialog = (AlertDialog) target;
                    dialog.dismiss();
                    return;
                }
            case 4:
                ((Dialog) target).dismiss();
                return;
            case 5:
                ((h0_2) target).cancel();
                return;
            case 6:
                g8_2.b((g8_2) target, view);
                return;
            case 7:
                l3_2.f((l3_2) target, view);
                return;
            case 8:
                mf_2.d((mf_2) target, view);
                return;
            case 9:
                v7_2.b((v7_2) target, view);
                return;
            // Any index outside 0–9 lands here, so target must then be a Function0.
            default:
                ((Function0) target).invoke();
                return;
        }
    }

    public SwitchClickListener(Object target, int index) {
        this.index = index;
        this.target = target;
    }
}
