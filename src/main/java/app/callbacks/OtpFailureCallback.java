/*
 * Failure hooks for the OTP screen, each with one fixed behavior. onFailure writes the SMS error
 * to the verbose log and changes nothing on screen. accept treats its argument as a request
 * failure, hides the loader and shows the server error string.
 */
package app.callbacks;

import android.content.Context;
import android.util.Log;

import com.app.paybag.R;
import com.app.paybag.ui.OtpActivity;
import com.google.android.gms.tasks.OnFailureListener;

import f8.z;
import utils.AppUtils;

import io.reactivex.functions.Consumer;

/**
 * b handles SMS errors by logging only. accept hides the loader and shows the server error for any
 * throwable it receives.
 */
public final class OtpFailureCallback implements OnFailureListener, Consumer {

    public final OtpActivity activity;

    public OtpFailureCallback(OtpActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFailure(Exception exc) {
        OtpActivity activity = this.activity;
        OtpActivity.Companion companion = OtpActivity.companion;
        z.g(activity, "this$0");
        // The exception is only put into the log message; the user is not told and nothing is
        // retried.
        Log.v(activity.TAG, z.o("SMS Error", exc));
    }

    @Override
    public final void accept(Object th) {
        Context context = (Context) this.activity;
        Throwable th2 = (Throwable) th;
        OtpActivity.Companion companion = OtpActivity.companion;
        z.g(context, "this$0");
        AppUtils.hideLoading();
        AppUtils.showMessage(context.getString(R.string.server_error));
    }
}
