/*
 * The fetch goes to SenderPageFetcher, which gets the page builder, the id set and a UsersCallback
 * that, when called, hands back the message list. SessionManager.userQueue is emptied before each
 * fetch.
 */
package app.dialogs;

import android.os.Bundle;

import com.quickblox.chat.model.QBChatMessage;

import java.util.ArrayList;
import java.util.HashSet;

import app.callbacks.DialogsBaseCallback;

/**
 * Collects the messages' distinct sender ids, fetches those users, then returns the original items.
 */
public final class UsersLoadedCallback extends DialogsBaseCallback {
    public final xc.b_2<ArrayList<QBChatMessage>> callback;

    @Override
    public final void b(Object o, Bundle bundle) {
        ArrayList<QBChatMessage> items = (ArrayList<QBChatMessage>) o;
        HashSet<Integer> userIds = new HashSet<>();
        // Three messages from senders 5, 5 and 8 give the set {5, 8}.
        for (QBChatMessage item : items) {
            userIds.add(item.senderId);
        }
        if (!userIds.isEmpty()) {
            fd.d_2 pageBuilder = new fd.d_2(100, 1);
            SessionManager.userQueue.clear();
            UsersCallback usersCallback = new UsersCallback(callback, items);
            id.b_2 request = tc.a_2.e(userIds, pageBuilder);
            SenderPageFetcher pageCallback = new SenderPageFetcher(pageBuilder, userIds, usersCallback);
            ((hc.l_2) request).k(pageCallback);
        } else {
            // No senders means no request: the list goes straight on, synchronously, with the
            // incoming bundle.
            callback.b(items, bundle);
        }
    }

    public UsersLoadedCallback(xc.b_2 callback) {
        super(callback);
        this.callback = callback;
    }
}
