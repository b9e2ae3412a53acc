/*
 * Takes the loaded dialog list, gathers every user id in it, and fetches those users before the
 * list moves on through DialogUsersCallback.
 */
package app.dialogs;

import android.os.Bundle;

import com.quickblox.chat.model.QBChatDialog;

import java.util.ArrayList;
import java.util.HashSet;

import app.callbacks.DialogsBaseCallback;

public final class DialogsLoadedCallback extends DialogsBaseCallback {
    public final xc.b_2<ArrayList<QBChatDialog>> callback;

    @Override
    public final void b(Object o, Bundle bundle) {
        ArrayList<QBChatDialog> dialogs = (ArrayList<QBChatDialog>) o;
        // A set removes repeats: occupants {1,2} and {2,3} with owners 1 and 3 give the ids
        // {1,2,3}.
        HashSet<Integer> userIds = new HashSet<>();
        for (QBChatDialog dialog : dialogs) {
            userIds.addAll(dialog.getOccupants());
            userIds.add(dialog.getUserId());
        }
        fd.d_2 pageBuilder = new fd.d_2(100, 1);
        // SessionManager.cachedUsers is emptied before the fetch starts. An empty dialog list
        // still starts a fetch, with an empty id set.
        SessionManager.cachedUsers.clear();
        DialogUsersCallback usersCallback = new DialogUsersCallback(callback, dialogs);
        new rd.b_2(userIds, pageBuilder).k(new DialogUserPageFetcher(pageBuilder, userIds, usersCallback));
    }

    public DialogsLoadedCallback(xc.b_2 callback) {
        super(callback);
        this.callback = callback;
    }
}
