package app.profile;

import android.util.Log;

import androidx.fragment.app.Fragment;

import com.app.paybag.R;

import f8.z;

import utils.AppUtils;

/**
 * Serves both as the token-fetch completion listener and as a failure callback for the same
 * fragment.
 */
public final class FcmTokenCallback implements b9.c, qf.b_2 {
    public final ProfileFragment fragment;

    public FcmTokenCallback(ProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void d(b9.g_2 task) {
        ProfileFragment owner = this.fragment;
        int i = ProfileFragment.DEFAULT_INT;
        z.g(owner, "this$0");
        z.g(task, "task");
        // On failure, fcmToken keeps its previous value and the failure is only logged.
        if (!task.p()) {
            Log.w("Jsajsaj", "Fetching FCM registration token failed", task.k());
            return;
        }
        // Casts the task result to String; any other result type throws ClassCastException.
        String token = ((String) task.l()).toString();
        owner.fcmToken = token;
        Log.d(owner.logTag, z.o("getFcmToken: ", token));
    }

    @Override
    public final void a(Object obj) {
        Fragment owner = this.fragment;
        Throwable it = (Throwable) obj;
        int i = ProfileFragment.DEFAULT_INT;
        z.g(owner, "this$0");
        AppUtils.hideProgress();
        AppUtils.showMessage(owner.getString(R.string.server_error));
    }
}
