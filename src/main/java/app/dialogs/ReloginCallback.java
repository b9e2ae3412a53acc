/*
 * Ends a chat relogin for BaseChatActivity. Success and failure both log under the activity's TAG
 * and then call onReloginFinished, so the activity is told either way; a null error logs "null" as
 * its message.
 */
package app.dialogs;

import android.os.Bundle;
import android.util.Log;

import com.quickblox.core.exception.QBResponseException;

public final class ReloginCallback implements xc.b_2 {
    public final BaseChatActivity activity;

    @Override
    public final void a(QBResponseException e) {
        Log.d(activity.TAG, "Relogin to Chat Error: " + (e == null ? null : e.getMessage()));
        activity.onReloginFinished();
    }

    @Override
    public final void b(Object result, Bundle bundle) {
        Log.d(activity.TAG, "Relogin to Chat Successful");
        activity.onReloginFinished();
    }

    public ReloginCallback(BaseChatActivity activity) {
        this.activity = activity;
    }
}
