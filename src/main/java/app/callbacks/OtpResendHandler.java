/*
 * Consumes the raw body of OtpActivity's resend requests, with the branch chosen by kind. Kind 0
 * parses the JSON and, when status is "true", opens ResendPasswordActivity with the OTP, phone,
 * channel and dialing code. Any other kind restarts the countdown timer when status is "true". In
 * both branches any other status shows the server's message, and an unreadable body shows the
 * server_error toast.
 */
package app.callbacks;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import utils.AppUtils;

import com.app.paybag.R;
import com.app.paybag.custom.CustomTextViewRegular;
import com.app.paybag.ui.OtpActivity;
import com.app.paybag.ui.ResendPasswordActivity;

import kotlin.jvm.internal.Intrinsics;

import okhttp3.ResponseBody;

import util.function.ThrowingConsumer;
import json.JsonObjectWrapper;

public final class OtpResendHandler implements ThrowingConsumer {
  public final int kind;
  public final OtpActivity context;

  public OtpResendHandler(OtpActivity otpActivity, int i) {
    this.kind = i;
    this.context = otpActivity;
  }

  @Override public final void accept(Object obj) {
    int i = this.kind;
    JsonObjectWrapper jsonObjectWrapper = null;
    // Default channel label. It becomes "email" only when OtpActivity.resendChannel equals
    // "email".
    String str = "phone";
    if (i == 0) {
      OtpActivity otpActivity = this.context;
      ResponseBody newResult = (ResponseBody) obj;
      OtpActivity.Companion companion = OtpActivity.companion;
      Intrinsics.checkNotNullParameter(otpActivity, "this$0");
      AppUtils.hideLoading();
      try {
        // string() consumes the whole body. Any read or parse error shows server_error and returns
        // before status is checked.
        jsonObjectWrapper = new JsonObjectWrapper(newResult.string());
      } catch (Exception e) {
        AppUtils.showToast(otpActivity.getString(R.string.server_error));
        return;
      }
      try {
        Log.v("jsonObject", Intrinsics.stringPlus("", jsonObjectWrapper));
        // Status is compared as a string, so only the exact text "true" counts as success.
        if (jsonObjectWrapper.getString("status").equals("true")) {
          Intent intent = new Intent(otpActivity, ResendPasswordActivity.class);
          intent.putExtra("otp", otpActivity.otp);
          // The email extra is added only for the email channel, while phone is always added. On
          // that channel the next screen therefore receives both.
          if (OtpActivity.resendChannel.equals("email")) {
            intent.putExtra("email", OtpActivity.resendEmail);
          }
          intent.putExtra("phone", otpActivity.phone);
          if (OtpActivity.resendChannel.equals("email")) {
            str = "email";
          }
          intent.putExtra("whetheremailOrPhone", str);
          String stringExtra = otpActivity.getIntent().getStringExtra("code");
          // The launching intent must carry a code extra. Without it checkNotNull throws and the
          // catch below swallows the error, so no screen opens. A code of "44" is forwarded as
          // "+44".
          Intrinsics.checkNotNull(stringExtra);
          intent.putExtra("code", Intrinsics.stringPlus("+", stringExtra));
          otpActivity.startActivity(intent);
        } else {
          AppUtils.showToast(jsonObjectWrapper.getString("message"));
        }
      } catch (Exception e2) {
        // Errors after parsing only hide the indicator again. This branch shows no message for
        // them.
        AppUtils.hideLoading();
      }
    } else {
      OtpActivity otpActivity2 = this.context;
      ResponseBody newResult2 = (ResponseBody) obj;
      OtpActivity.Companion companion2 = OtpActivity.companion;
      Intrinsics.checkNotNullParameter(otpActivity2, "this$0");
      AppUtils.hideLoading();
      try {
        jsonObjectWrapper = new JsonObjectWrapper(newResult2.string());
      } catch (Exception e3) {
        AppUtils.showToast(otpActivity2.getString(R.string.server_error));
        return;
      }
      try {
        if (jsonObjectWrapper.getString("status").equals("true")) {
          ((CustomTextViewRegular) otpActivity2.findView(R.id.txt_timer)).setVisibility(
              View.VISIBLE);
          // The running countdown is cancelled before startTimer, so the old one does not keep
          // ticking alongside the new one.
          otpActivity2.getCountDownTimer().cancel();
          otpActivity2.startTimer();
        } else {
          AppUtils.showToast(jsonObjectWrapper.getString("message"));
        }
      } catch (Exception ignored2) {
        // In this branch, lookup errors also show the server_error toast.
        AppUtils.hideLoading();
        AppUtils.showToast(otpActivity2.getString(R.string.server_error));
      }
    }
  }
}
