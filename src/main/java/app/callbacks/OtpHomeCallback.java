/*
 * Final step of the OTP login chain. It handles the reply to the updateUser request, saves the
 * user id, calls ChatUserSession.signIn and opens HomeActivity, then closes OtpActivity.
 * OtpLoginCallback enqueues it and passes the id it read from the login reply.
 */
package app.callbacks;

import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

import app.dialogs.ChatUserSession;
import app.response.MessageResponse;
import utils.AppUtils;

import com.app.paybag.home.HomeActivity;
import com.app.paybag.ui.OtpActivity;

import kotlin.jvm.internal.Intrinsics;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class OtpHomeCallback implements Callback<MessageResponse> {
  public final OtpActivity activity;
  /**
   * User id as a string, written under the ID key only when the reply succeeds.
   */
  public final String id;

  public OtpHomeCallback(OtpActivity otpActivity, String str) {
    this.activity = otpActivity;
    this.id = str;
  }

  @Override // retrofit2.Callback
  public void onResponse(Call<MessageResponse> call, Response<MessageResponse> response) {
    Intrinsics.checkNotNullParameter(call, "call");
    Intrinsics.checkNotNullParameter(response, "response");
    AppUtils.hideLoading();
    // Non-2xx replies and empty bodies end here with only the loading indicator hidden. Nothing is
    // stored and OtpActivity stays open.
    if (!response.isSuccessful() || response.body() == null) {
      return;
    }
    // Mode 0 is MODE_PRIVATE. apply updates the in-memory preferences at once and writes to disk
    // in the background.
    SharedPreferences.Editor edit =
        this.activity.getSharedPreferences("MY_PREFS_NAME", 0).edit();
    Intrinsics.checkNotNullExpressionValue(edit, "getSharedPreferences(\n  \u2026                 ).edit()");
    edit.putString("ID", this.id);
    edit.apply();
    ChatUserSession.signIn();
    String str = this.activity.TAG;
    MessageResponse body = response.body();
    Intrinsics.checkNotNull(body);
    Log.d(str, Intrinsics.stringPlus("onResponse getMessage: ", body.getMessage()));
    AppUtils.hideLoading();
    // The launch is marked with from=loginActivity. finish removes OtpActivity, so Back does not
    // return to the OTP screen.
    Intent intent = new Intent(this.activity.getApplicationContext(), HomeActivity.class);
    intent.putExtra("from", "loginActivity");
    this.activity.startActivity(intent);
    this.activity.finish();
  }

  @Override // retrofit2.Callback
  public void onFailure(Call<MessageResponse> call, Throwable th) {
    Intrinsics.checkNotNullParameter(call, "call");
    Intrinsics.checkNotNullParameter(th, "t");
    // Network or conversion failures only hide the indicator and log the cause, which may be null.
    // The user sees no message and no preference is written.
    AppUtils.hideLoading();
    Log.d(this.activity.TAG, "onFailure: ", th.getCause());
  }
}
