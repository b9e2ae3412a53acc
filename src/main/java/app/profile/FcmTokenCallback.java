/*
 * Receives the result of fetching the FCM registration token and stores it on the owning
 * ProfileFragment. As an RxJava error consumer, it hides the progress indicator and shows the
 * server-error string.
 */
package app.profile;

import android.util.Log;

import androidx.fragment.app.Fragment;

import com.app.paybag.R;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import f8.z;

import utils.AppUtils;

import io.reactivex.functions.Consumer;

public final class FcmTokenCallback implements OnCompleteListener, Consumer {
    public final ProfileFragment fragment;

    public FcmTokenCallback(ProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onComplete(Task task) {
        ProfileFragment owner = this.fragment;
        int i = ProfileFragment.DEFAULT_INT;
        z.g(owner, "this$0");
        z.g(task, "task");
        // On failure only a warning is logged, and the fragment's fcmToken keeps whatever value it
        // had before.
        if (!task.isSuccessful()) {
            Log.w("Jsajsaj", "Fetching FCM registration token failed", task.getException());
            return;
        }
        // The result is cast to String, so the toString call returns that same text.
        String token = ((String) task.getResult()).toString();
        owner.fcmToken = token;
        Log.d(owner.logTag, z.o("getFcmToken: ", token));
    }

    @Override
    public final void accept(Object obj) {
        Fragment owner = this.fragment;
        // The throwable is never inspected, so every error shows the same message.
        Throwable it = (Throwable) obj;
        int i = ProfileFragment.DEFAULT_INT;
        z.g(owner, "this$0");
        AppUtils.hideProgress();
        AppUtils.showMessage(owner.getString(R.string.server_error));
    }
}
