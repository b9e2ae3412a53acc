package app.dialogs;

import android.os.Bundle;

import app.callbacks.BaseCallback;

/**
 * Casts the result and forwards it unchanged. A result that is not a qd.a_2 throws
 * ClassCastException.
 */
public final class QbUserCallback extends BaseCallback {
    public final xc.b_2<qd.a_2> callback;

    @Override
    public final void b(Object o, Bundle bundle) {
        qd.a_2 qbUser = (qd.a_2) o;
        callback.b(qbUser, bundle);
    }

    public QbUserCallback(xc.b_2 callback) {
        super(callback);
        this.callback = callback;
    }
}
