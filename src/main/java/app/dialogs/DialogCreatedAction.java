/*
 * After a dialog is created, stores it in DialogRepository and the known users in UserCache. It
 * then posts a CallbackRunnable carrying the dialog and bundle on the handler inherited from
 * DialogsBaseCallback, so the rest of the work runs later through that handler rather than inside
 * b.
 */
package app.dialogs;

import android.os.Bundle;

import com.quickblox.chat.model.QBChatDialog;
import com.quickblox.users.model.QBUser;

import java.util.List;

import app.callbacks.CallbackRunnable;
import app.callbacks.DialogsBaseCallback;
import app.holders.DialogRepository;
import cache.UserCache;

public final class DialogCreatedAction extends DialogsBaseCallback {
    public final xc.b_2<QBChatDialog> callback;
    public final List<QBUser> users;

    @Override
    public final void b(Object o, Bundle bundle) {
        QBChatDialog dialog = (QBChatDialog) o;
        DialogRepository.INSTANCE.addDialog(dialog);
        UserCache.putUsers(users);
        handler.post(new CallbackRunnable(this, dialog, bundle, 0));
    }

    public DialogCreatedAction(xc.b_2 callback, List<QBUser> users) {
        super(callback);
        this.callback = callback;
        this.users = users;
    }
}
