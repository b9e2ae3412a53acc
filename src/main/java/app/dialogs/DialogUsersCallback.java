package app.dialogs;

import android.os.Bundle;

import com.quickblox.core.exception.QBResponseException;

import java.util.ArrayList;

/**
 * Returns the dialogs captured at construction once the user fetch finishes, discarding the
 * fetched result.
 */
public final class DialogUsersCallback implements xc.b_2 {
    public final xc.b_2<ArrayList<nc.b_2>> callback;
    public final ArrayList<nc.b_2> dialogs;

    @Override
    public final void b(Object result, Bundle bundle) {
        callback.b(dialogs, bundle);
    }

    public DialogUsersCallback(xc.b_2<ArrayList<nc.b_2>> callback, ArrayList<nc.b_2> dialogs) {
        this.callback = callback;
        this.dialogs = dialogs;
    }

    @Override
    public final void a(QBResponseException e) {
        // Fetch errors pass straight through to the wrapped callback.
        callback.a(e);
    }
}
