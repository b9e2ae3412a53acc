/*
 * Holds the wrapped target and a Handler on the main looper. Subclasses supply b, while a is
 * already implemented here.
 */
package app.callbacks;

import android.os.Handler;
import android.os.Looper;

import com.quickblox.core.exception.QBResponseException;

/**
 * A chat-SDK callback that wraps another: the subclass handles the result (b), and an error is
 * handed to the wrapped callback on the main thread.
 */
public abstract class DialogsBaseCallback implements xc.b_2 {
    protected final Handler handler = new Handler(Looper.getMainLooper());
    public final xc.b_2 target;

    public DialogsBaseCallback(xc.b_2 target) {
        this.target = target;
    }

    @Override
    public void a(QBResponseException e) {
        // Posting makes the error reach the target on the main thread even when a is called from a
        // worker thread; kind 1 marks the runnable as an error.
        handler.post(new CallbackRunnable(this, e, null, 1));
    }
}
