/*
 * Callbacks for the OTP screen. onComplete receives the FCM registration token task and stores a
 * successful result in the activity's fcmToken field; a failed task is only logged and leaves
 * fcmToken unchanged. accept is the RxJava error consumer: it hides the loader and shows the
 * server error string.
 */
package app.callbacks;

import android.content.Context;
import android.util.Log;

import com.app.paybag.R;
import com.app.paybag.ui.OtpActivity;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import f8.z;
import utils.AppUtils;

import io.reactivex.functions.Consumer;

/**
 * d receives the result of the FCM registration token task. accept handles request failures
 * for either kind.
 */
public final class OtpCallback implements OnCompleteListener, Consumer {

    public final int kind;
    public final OtpActivity activity;

    public OtpCallback(OtpActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onComplete(Task task) {
        OtpActivity activity = this.activity;
        OtpActivity.Companion companion = OtpActivity.companion;
        z.g(activity, "this$0");
        z.g(task, "task");
        if (!task.isSuccessful()) {
            Log.w("Jsajsaj", "Fetching FCM registration token failed", task.getException());
            return;
        }
        // getResult is reached only after isSuccessful, because on a failed task the Tasks API
        // throws from getResult.
        String token = (String) task.getResult();
        activity.fcmToken = token.toString();
    }

    @Override
    public final void accept(Object th) {
        // Kind 1 and every other kind run identical steps, so the kind given to the constructor
        // does not change what accept does.
        switch (this.kind) {
            case 1:
                Context context = (Context) this.activity;
                Throwable th2 = (Throwable) th;
                OtpActivity.Companion companion = OtpActivity.companion;
                z.g(context, "this$0");
                AppUtils.hideLoading();
                AppUtils.showMessage(context.getString(R.string.server_error));
                return;
            default:
                Context context2 = (Context) this.activity;
                Throwable th3 = (Throwable) th;
                OtpActivity.Companion companion2 = OtpActivity.companion;
                z.g(context2, "this$0");
                AppUtils.hideLoading();
                AppUtils.showMessage(context2.getString(R.string.server_error));
        }
    }
}
