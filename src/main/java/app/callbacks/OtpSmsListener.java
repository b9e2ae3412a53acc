/*
 * Receives the code read from an incoming SMS and stores it as OtpActivity.otp. It shows the first
 * five characters one per input field, then starts verification immediately without waiting for
 * the user.
 */
package app.callbacks;

import com.app.paybag.R;
import com.app.paybag.custom.CustomEditTextRegular;
import com.app.paybag.ui.OtpActivity;
import com.app.paybag.ui.smsreceiver.MySMSBroadcastReceiver;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

import kotlin.collections.CollectionsKt;

public final class OtpSmsListener implements MySMSBroadcastReceiver.SmsCodeListener {
  public final OtpActivity activity;

  public OtpSmsListener(OtpActivity otpActivity) {
    this.activity = otpActivity;
  }

  @Override public void onCodeReceived(String message) {
    Intrinsics.checkNotNullParameter(message, "motp");
    OtpActivity otpActivity = this.activity;
    otpActivity.otp = message;
    // Each character becomes its numeric value. For example, "40712" gives 4, 0, 7, 1, 2, and each
    // field shows its element as text.
    ArrayList<Integer> digits = new ArrayList<>(message.length());
    for (int i = 0; i < message.length(); i++) {
      digits.add(Integer.valueOf(Character.getNumericValue(message.charAt(i))));
    }
    // The five fields read indexes 0 to 4, so the message must have at least five characters.
    // Extra characters are kept in otp but not shown.
    int[] intArray = CollectionsKt.toIntArray(digits);
    ((CustomEditTextRegular) otpActivity.findView(R.id.edt_one))
        .setText(Intrinsics.stringPlus("", intArray[0]));
    ((CustomEditTextRegular) otpActivity.findView(R.id.edt_two))
        .setText(Intrinsics.stringPlus("", intArray[1]));
    ((CustomEditTextRegular) otpActivity.findView(R.id.edt_three))
        .setText(Intrinsics.stringPlus("", intArray[2]));
    ((CustomEditTextRegular) otpActivity.findView(R.id.edt_four))
        .setText(Intrinsics.stringPlus("", intArray[3]));
    ((CustomEditTextRegular) otpActivity.findView(R.id.edt_five))
        .setText(Intrinsics.stringPlus("", intArray[4]));
    OtpActivity.Companion companion = OtpActivity.companion;
    // resendMode chooses between forgot-password verification and login verification, and both use
    // the otp stored above.
    if (OtpActivity.resendMode) {
      this.activity.verifyForgotPasswordOtp();
    } else {
      this.activity.verifyOtpLogin();
    }
  }

  /**
   * A timeout is ignored. No field or state changes.
   */
  @Override public void onTimeout() {
  }
}
