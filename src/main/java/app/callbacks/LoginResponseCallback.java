/*
 * RxJava consumer for the guest login request, with kind picking success or failure handling. Kind
 * 0 hides the loader and reads the response body. When its code is 200, it stores the token under
 * "guest_token" and starts the OTP step through sendOtp. Any other kind treats the value as the
 * request's throwable, hides the loader and shows the server error string.
 */
package app.callbacks;

import app.travel.ui.Logger;
import android.content.Context;
import android.util.Log;

import com.app.paybag.R;
import com.app.paybag.ui.LoginActivity;

import f8.z;
import app.travel.ui.ConstantNames;
import okhttp3.ResponseBody;
import utils.AppUtils;
import kotlin.Unit;

import io.reactivex.functions.Consumer;

public final class LoginResponseCallback implements Consumer {

    public final int kind;
    public final LoginActivity activity;

    public LoginResponseCallback(LoginActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void accept(Object th) {
        switch (this.kind) {
            case 0:
                LoginActivity loginActivity = this.activity;
                ResponseBody responseBody = (ResponseBody) th;
                LoginActivity.Singleton companion = LoginActivity.Companion;
                z.g(loginActivity, "this$0");
                AppUtils.hideLoading();
                aj.b_2 jsonObjectWrapper = null;
                try {
                    jsonObjectWrapper = new aj.b_2(responseBody.string());
                } catch (Exception e) {
                    // A body that can't be read fails as the request itself does.
                    AppUtils.showMessage(loginActivity.getString(R.string.server_error));
                    return;
                }
                try {
                    // Only code 200 goes on; any other code ends here with the loader hidden and
                    // no message shown.
                    if (Integer.valueOf(jsonObjectWrapper.d("code")).equals(200)) {
                        Log.v(loginActivity.tag, "perfect");
                        loginActivity.getHelper().putString("guest_token", jsonObjectWrapper.h("token"));
                        // The token is read back from the helper, so sendOtp receives whatever the
                        // helper returns for that key, not the raw response value.
                        String token = loginActivity.getHelper().getString("guest_token");
                        z.f(token, "helper.getString(SharedPrefUtil.GUEST_TOKEN)");
                        loginActivity.sendOtp(token);
                    }
                } catch (Exception e2) {
                    e2.printStackTrace();
                    Logger.logError(" ", Unit.INSTANCE, "dddd");
                }
                return;
            default:
                Context context = (Context) this.activity;
                Throwable th2 = (Throwable) th;
                LoginActivity.Singleton companion2 = LoginActivity.Companion;
                z.g(context, "this$0");
                AppUtils.hideLoading();
                AppUtils.showMessage(context.getString(R.string.server_error));
        }
    }

}
