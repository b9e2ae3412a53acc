/*
 * Finishes the chat login started for a new dialog. The b path hides the progress dialog and tells
 * the listener the dialog was created, while the a path either retries or gives up.
 */
package app.dialogs;

import android.content.Context;
import android.os.Bundle;

import com.quickblox.chat.model.QBChatDialog;
import com.quickblox.core.exception.QBResponseException;
import com.quickblox.users.model.QBUser;

import utils.AppUtils;
import utils.DialogActionListener;
import kotlin.text.StringsKt;

public final class DialogLoginCallback implements xc.b_2 {
    public final DialogActionListener listener;
    public final QBChatDialog dialog;
    public final QBUser user;
    public final Context context;

    @Override
    public final void a(QBResponseException e) {
        // Only this exact, case-sensitive message triggers a retry with a fresh callback;
        // loginUserToChat then calls b directly if the service now reports being logged in.
        if (StringsKt.equals(e.getMessage(), "You have already logged in chat", false)) {
            AppUtils.showProgressDialog(context);
            SessionManager.INSTANCE.loginUserToChat(user, new DialogLoginCallback(listener, dialog, user, context));
        } else {
            // Any other error just closes the progress dialog, and the listener is never notified.
            AppUtils.hideProgressDialog();
        }
    }

    @Override
    public final void b(Object result, Bundle bundle) {
        AppUtils.hideProgressDialog();
        listener.onDialogCreated(dialog);
    }

    public DialogLoginCallback(DialogActionListener listener, QBChatDialog dialog, QBUser user, Context context) {
        this.listener = listener;
        this.dialog = dialog;
        this.user = user;
        this.context = context;
    }
}
