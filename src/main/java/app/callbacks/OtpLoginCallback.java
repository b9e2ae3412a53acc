/*
 * Middle step of the OTP login chain. It handles the reply to the createChat request that
 * OtpVerifyConsumer sent. On success it logs the returned user fields and stores ID, EMAIL and
 * ONLINE_STATUS in MY_PREFS_NAME. It then sends updateUser with the FCM token and online flag, and
 * that reply goes to OtpHomeCallback. The loading indicator is hidden on entry and shown again
 * before the second request.
 */
package app.callbacks;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;
import android.util.Log;

import app.network.ApiClient;
import app.network.ApiService;
import app.request.UpdateUserRequest;
import app.response.UserResponse;
import utils.AppUtils;

import com.app.paybag.ui.OtpActivity;

import kotlin.jvm.internal.Intrinsics;

import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class OtpLoginCallback implements Callback<UserResponse> {
  public final OtpActivity activity;
  /**
   * FCM token handed in by OtpVerifyConsumer and sent unchanged inside the UpdateUserRequest.
   */
  public final String fcmToken;

  public OtpLoginCallback(OtpActivity otpActivity, String str) {
    this.activity = otpActivity;
    this.fcmToken = str;
  }

  @Override // retrofit2.Callback
  @SuppressLint({ "Assert" })
  public void onResponse(Call<UserResponse> call, Response<UserResponse> response) {
    Intrinsics.checkNotNullParameter(call, "call");
    Intrinsics.checkNotNullParameter(response, "response");
    AppUtils.hideLoading();
    // Non-2xx or empty replies stop the chain here, so no preferences are written and no update
    // request is sent.
    if (!response.isSuccessful() || response.body() == null) {
      return;
    }
    Log.d(this.activity.TAG, Intrinsics.stringPlus("onResponse: ", response));
    String str = this.activity.TAG;
    UserResponse body = response.body();
    // body() is read and checked again before each use. checkNotNull throws NullPointerException
    // on null, but the guard above has already rejected a null body.
    Intrinsics.checkNotNull(body);
    Log.d(str, Intrinsics.stringPlus("loginApi onResponse message; ", body.getMessage()));
    String str2 = this.activity.TAG;
    UserResponse body2 = response.body();
    Intrinsics.checkNotNull(body2);
    Log.d(str2, Intrinsics.stringPlus("loginApi onResponse id; ", body2.getUser().getId()));
    String str3 = this.activity.TAG;
    UserResponse body3 = response.body();
    Intrinsics.checkNotNull(body3);
    Log.d(str3, Intrinsics.stringPlus("loginApi onResponse onlineStatus; ",
        body3.getUser().getOnlineStatus()));
    String str4 = this.activity.TAG;
    UserResponse body4 = response.body();
    Intrinsics.checkNotNull(body4);
    Log.d(str4, Intrinsics.stringPlus("loginApi onResponse email; ",
        body4.getUser().getEmail()));
    SharedPreferences.Editor edit = this.activity.getSharedPreferences("MY_PREFS_NAME", 0).edit();
    UserResponse body5 = response.body();
    Intrinsics.checkNotNull(body5);
    // The id is stored as text. For example, an id of 42 becomes "42", the same form later passed
    // to updateUser and OtpHomeCallback.
    edit.putString("ID", String.valueOf(body5.getUser().getId()));
    UserResponse body6 = response.body();
    Intrinsics.checkNotNull(body6);
    edit.putString("EMAIL", body6.getUser().getEmail());
    UserResponse body7 = response.body();
    Intrinsics.checkNotNull(body7);
    Boolean onlineStatus = body7.getUser().getOnlineStatus();
    // If onlineStatus is null, this check throws before apply, so none of the three edits is
    // written.
    Intrinsics.checkNotNullExpressionValue(onlineStatus, "response.body()!!.user.onlineStatus");
    edit.putBoolean("ONLINE_STATUS", onlineStatus.booleanValue());
    edit.apply();
    OtpActivity otpActivity = this.activity;
    UserResponse body9 = response.body();
    Intrinsics.checkNotNull(body9);
    String valueOf =
        String.valueOf(body9.getUser().getId());
    String str5 = this.fcmToken;
    UserResponse body10 = response.body();
    Intrinsics.checkNotNull(body10);
    Boolean onlineStatus2 = body10.getUser().getOnlineStatus();
    Intrinsics.checkNotNullExpressionValue(onlineStatus2,
        "response.body()!!.user.onlineStatus");
    boolean booleanValue = onlineStatus2.booleanValue();
    Objects.requireNonNull(otpActivity);
    // The indicator shown here stays up until OtpHomeCallback hides it, whether updateUser
    // succeeds or fails.
    AppUtils.showLoading(otpActivity);
    Log.d(otpActivity.TAG, Intrinsics.stringPlus("getFCM: ", str5));
    Log.d(otpActivity.TAG, Intrinsics.stringPlus("id: ", valueOf));
    ((ApiService) ApiClient.createSocketService()).updateUser(valueOf,
        new UpdateUserRequest(str5, booleanValue)).enqueue(
        new OtpHomeCallback(otpActivity, valueOf));
  }

  @Override // retrofit2.Callback
  public void onFailure(Call<UserResponse> call, Throwable th) {
    Intrinsics.checkNotNullParameter(call, "call");
    Intrinsics.checkNotNullParameter(th, "t");
    // Failures hide the indicator and log only the cause. Preferences are untouched, no update is
    // sent and the user sees no message.
    AppUtils.hideLoading();
    Log.d(this.activity.TAG, "onFailure: ", th.getCause());
  }
}
