/*
 * Binds a plain Handler to a Looper the caller supplies, so posted work runs on that looper's
 * thread.
 */
package handler;

import android.os.Handler;
import android.os.Looper;

/**
 * A Handler on the given looper, the ML Kit worker thread's.
 */
public class ThreadHandler extends Handler {
    public ThreadHandler(Looper looper) {
        super(looper);
    }
}
