/*
 * Chains two requests: the chat-user answer must succeed and carry a user before the backend
 * sign-up starts. The form fields are read from the activity when this response arrives, not when
 * sign-up began. Every failure path, including an error from the backend call, ends in onFailure,
 * which closes the progress indicator and shows the generic server error.
 */
package app.callbacks;

import com.app.paybag.R;
import com.app.paybag.custom.CustomEditTextRegular;
import com.app.paybag.ui.SignUpDetailsActivity;

import java.util.HashMap;

import app.response.UserResponse;
import app.travel.ui.CallbackDispatcher3;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import utils.AppUtils;

/**
 * The chat server's answer to the new user (createChat): its id becomes showCon, then the account
 * is registered with the backend (signUpUser), whose answer CallbackDispatcher3 kind 14 handles.
 */
public final class SignUpResponseListener implements Callback<UserResponse> {
    public final SignUpDetailsActivity activity;

    public SignUpResponseListener(SignUpDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<UserResponse> call, Response<UserResponse> response) {
        UserResponse body = response.body();
        // A non-2xx status, an empty body and a body without a user are all treated as a failure.
        if (!response.isSuccessful() || body == null || body.getUser() == null) {
            onFailure(call, new IllegalStateException("no chat user"));
            return;
        }
        activity.showCon = String.valueOf(body.getUser().getId());
        HashMap<String, String> map = new HashMap<>();
        map.put("name", ((CustomEditTextRegular) activity.findViewCached(R.id.edt_name)).getText().toString());
        map.put("email", ((CustomEditTextRegular) activity.findViewCached(R.id.edt_email)).getText().toString());
        map.put("password", ((CustomEditTextRegular) activity.findViewCached(R.id.edt_password)).getText().toString());
        // A missing phone, code or token is sent as an empty string instead of being left out of
        // the map.
        map.put("phone", activity.phone == null ? "" : activity.phone);
        map.put("countrycode", activity.code == null ? "" : activity.code);
        map.put("fcmtoken", activity.deviceToken == null ? "" : activity.deviceToken);
        // The request runs on the io scheduler and its result is observed on the main thread, so
        // both handlers can touch views.
        activity.authRepository.signUpUser(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallbackDispatcher3(activity, 14), error -> onFailure(call, error));
    }

    @Override
    public void onFailure(Call<UserResponse> call, Throwable th) {
        AppUtils.dismissProgress();
        AppUtils.showMessage(activity.getString(R.string.server_error));
    }
}
