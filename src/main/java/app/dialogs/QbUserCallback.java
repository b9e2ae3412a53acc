package app.dialogs;

import android.os.Bundle;

import com.quickblox.users.model.QBUser;

import app.callbacks.BaseCallback;

/**
 * Casts the result and forwards it unchanged. A result that is not a QBUser throws
 * ClassCastException.
 */
public final class QbUserCallback extends BaseCallback {
    public final xc.b_2<QBUser> callback;

    @Override
    public final void b(Object o, Bundle bundle) {
        QBUser qbUser = (QBUser) o;
        callback.b(qbUser, bundle);
    }

    public QbUserCallback(xc.b_2 callback) {
        super(callback);
        this.callback = callback;
    }
}
