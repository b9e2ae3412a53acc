/*
 * Handed by UsersLoadedCallback to its sender fetch. The result passed to b is discarded, and the
 * message list held in users goes to the wrapped callback with the same bundle, while errors pass
 * straight through.
 */
package app.dialogs;

import android.os.Bundle;

import com.quickblox.core.exception.QBResponseException;

import com.quickblox.chat.model.QBChatMessage;

import java.util.ArrayList;

public final class UsersCallback implements xc.b_2 {
    public final xc.b_2<ArrayList<QBChatMessage>> callback;
    public final ArrayList<QBChatMessage> users;

    @Override
    public final void b(Object result, Bundle bundle) {
        callback.b(users, bundle);
    }

    public UsersCallback(xc.b_2<ArrayList<QBChatMessage>> callback, ArrayList<QBChatMessage> users) {
        this.callback = callback;
        this.users = users;
    }

    @Override
    public final void a(QBResponseException e) {
        callback.a(e);
    }
}
