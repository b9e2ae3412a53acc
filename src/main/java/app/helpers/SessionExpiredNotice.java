/*
 * Shows a long toast with the session-expired string through the application instance, so it needs
 * no activity. Toast needs a Looper thread, hence running it on the main thread.
 */
package app.helpers;

import android.widget.Toast;

import com.app.paybag.R;

import base.BaseApplication;

/**
 * Posted on the main thread when the backend ends the session (HTTP 401 or 404): tells the user,
 * while the login screen opens.
 */
public final class SessionExpiredNotice implements Runnable {
    @Override
    public void run() {
        Toast.makeText(BaseApplication.instance, R.string.session_token_expired, Toast.LENGTH_LONG).show();
    }
}
