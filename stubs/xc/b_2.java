package xc;

import android.os.Bundle;

import com.quickblox.core.QBEntityCallback;
import com.quickblox.core.exception.QBResponseException;

/**
 * Thin interface standing in for QuickBlox's QBEntityCallback (the stand-in in
 * stubs/com/quickblox) under its shortened name xc.b_2, whose methods the app's chat-dialog
 * callbacks name b (onSuccess) and a (onError); the QBEntityCallback calls are handed on to them.
 */
public interface b_2<T> extends QBEntityCallback<T> {
    void b(T result, Bundle params);

    void a(QBResponseException e);

    @Override
    default void onSuccess(T result, Bundle params) {
        b(result, params);
    }

    @Override
    default void onError(QBResponseException e) {
        a(e);
    }
}
