/*
 * One click-listener class whose behaviour is picked by kind, with owner and payload cast to
 * different types in each case, so callers must pass the pairing that case expects. Kind 0 reports
 * a traveller to the adapter's RequestListener, and kind 1 shows a verification dialog for a
 * delivery request. Kind 2 moves from the password-resend screen to login. Any other kind
 * dismisses a dialog and then runs a Kotlin callback.
 */
package app.callbacks2;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import dialogs.DialogHelper;
import app.history.NoOpSupplierC;
import app.inbox.DeliveryRequest;

import com.app.paybag.ui.LoginActivity;
import com.app.paybag.ui.ResendPasswordActivity;

import kotlin.jvm.functions.Function0;

public final class DialogClickListener implements View.OnClickListener {
    public final int kind;
    public final Object owner;
    public final Object payload;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0: {
                // The adapter's listener must be a RequestListener, which holds for adapters built
                // with the RequestListener constructor.
                BookingAdapter adapter = (BookingAdapter) this.owner;
                TravelerProfile mObj = (TravelerProfile) this.payload;
                ((RequestListener) adapter.listener).onRequestAccepted(mObj);
                return;
            }
            case 1: {
                Context context = (Context) this.owner;

                DeliveryRequest deliveryRequest = (DeliveryRequest) this.payload;
                DialogHelper.INSTANCE.show(context, deliveryRequest.getUserName() + "'s", deliveryRequest.getVerificationData(), NoOpSupplierC.INSTANCE);
                return;
            }
            case 2: {
                Dialog dialog = (Dialog) this.owner;
                final ResendPasswordActivity activity = (ResendPasswordActivity) this.payload;
                dialog.dismiss();
                Intent intent2 = new Intent(activity.getApplicationContext(), LoginActivity.class);
                // NEW_TASK combined with CLEAR_TASK discards the existing back stack, so Back from
                // the login screen cannot return to the resend screen.
                intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                activity.startActivity(intent2);
                return;
            }
            default: {
                Dialog dialog2 = (Dialog) this.owner;
                Function0 function0 = (Function0) this.payload;
                // The dialog is dismissed before the callback runs, so the callback sees it
                // already closed.
                dialog2.dismiss();
                function0.invoke();
                return;
            }
        }
    }

    public DialogClickListener(Object owner, Object config, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.payload = config;
    }
}
