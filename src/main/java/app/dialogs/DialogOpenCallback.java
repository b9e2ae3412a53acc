/*
 * Completes the chat login that precedes opening a dialog from DialogsActivity. Both outcomes
 * close the progress dialog. The b path then starts ChatActivity for the stored dialog, and the a
 * path only shows the login error string.
 */
package app.dialogs;

import android.os.Bundle;

import com.app.paybag.R;
import com.app.paybag.chat_blox.ChatActivity;
import com.app.paybag.chat_blox.DialogsActivity;
import com.quickblox.chat.model.QBChatDialog;
import com.quickblox.core.exception.QBResponseException;

import utils.AppUtils;

public final class DialogOpenCallback implements xc.b_2 {
    public final DialogsActivity activity;
    public final QBChatDialog dialog;

    @Override
    public final void a(QBResponseException e) {
        AppUtils.hideProgressDialog();
        AppUtils.showMessage(R.string.login_chat_login_error);
    }

    @Override
    public final void b(Object result, Bundle bundle) {
        AppUtils.hideProgressDialog();
        ChatActivity.Companion.start(activity, dialog);
    }

    public DialogOpenCallback(DialogsActivity activity, QBChatDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }
}
