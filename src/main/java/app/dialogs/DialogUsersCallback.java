/*
 * Handed by DialogsLoadedCallback to its user fetch. Whatever result arrives in b is discarded,
 * and the dialog list captured at construction goes to the wrapped callback with the same bundle,
 * while errors pass through unchanged.
 */
package app.dialogs;

import android.os.Bundle;

import com.quickblox.core.exception.QBResponseException;

import com.quickblox.chat.model.QBChatDialog;

import java.util.ArrayList;

public final class DialogUsersCallback implements xc.b_2 {
    public final xc.b_2<ArrayList<QBChatDialog>> callback;
    public final ArrayList<QBChatDialog> dialogs;

    @Override
    public final void b(Object result, Bundle bundle) {
        callback.b(dialogs, bundle);
    }

    public DialogUsersCallback(xc.b_2<ArrayList<QBChatDialog>> callback, ArrayList<QBChatDialog> dialogs) {
        this.callback = callback;
        this.dialogs = dialogs;
    }

    @Override
    public final void a(QBResponseException e) {
        callback.a(e);
    }
}
