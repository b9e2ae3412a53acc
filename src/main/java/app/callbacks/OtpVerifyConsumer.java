/*
 * Handles the OTP verification reply. accept parses the body: code 200 marks the user logged in,
 * copies the profile fields from data into the activity's helper store, then sends createChat with
 * the name, email and FCM token. The createChat reply goes to OtpLoginCallback. Code 400 with a
 * signup key opens SignUpDetailsActivity with the entered details, and code 400 without it shows a
 * fixed invalid-code message. onSuccess only logs a non-null result.
 */
package app.callbacks;

import android.content.Intent;
import android.util.Log;

import app.network.ApiClient;
import app.network.ApiService;
import app.request.SignUpRequest;
import utils.AppUtils;

import com.app.paybag.R;
import com.app.paybag.ui.OtpActivity;
import com.app.paybag.ui.SignUpDetailsActivity;

import kotlin.jvm.internal.Intrinsics;

import okhttp3.ResponseBody;

import com.google.android.gms.tasks.OnSuccessListener;
import util.function.ThrowingConsumer;
import json.JsonObjectWrapper;

public final class OtpVerifyConsumer implements OnSuccessListener, ThrowingConsumer {
  public final OtpActivity activity;

  public OtpVerifyConsumer(OtpActivity otpActivity) {
    this.activity = otpActivity;
  }

  @Override public void onSuccess(Object obj) {
    Void r = (Void) obj;
    OtpActivity otpActivity = this.activity;
    OtpActivity.Companion companion = OtpActivity.companion;
    Intrinsics.checkNotNullParameter(otpActivity, "this$0");
    if (r != null) {
      Log.v(otpActivity.TAG, Intrinsics.stringPlus("SMS received", r));
    }
  }

  @Override public void accept(Object obj) {
    OtpActivity activity = this.activity;
    ResponseBody newResult = (ResponseBody) obj;
    OtpActivity.Companion companion = OtpActivity.companion;
    Intrinsics.checkNotNullParameter(activity, "this$0");
    AppUtils.hideLoading();
    JsonObjectWrapper jsonObject = null;

    try {
      // An unreadable or non-JSON body shows server_error and returns, leaving the login flag
      // untouched.
      jsonObject = new JsonObjectWrapper(newResult.string());
    } catch (Exception e) {
      AppUtils.showToast(activity.getString(R.string.server_error));
      return;
    }

    try {
      // The response carries the session token, so its content is not logged.
      Log.v(activity.TAG, "OTP verification response received");
      // 200 is success and 400 is handled below. Any other code does nothing after the indicator
      // is hidden.
      if (Integer.valueOf(jsonObject.getInt("code")).equals(200)) {
        // The login flag is set before any data field is read. If a later lookup throws, the catch
        // resets it to false.
        activity.getHelper().putBoolean("login", true);
        // If a lookup in data throws, the catch runs. Values already written before that point
        // stay in the store.
        JsonObjectWrapper jObject = jsonObject.getJsonObject("data");
        activity.getHelper().putString("authToken", jObject.getString("session_token"));
        activity.getHelper().putString("name", jObject.getString("name"));
        activity.getHelper().putString("referal_code", jObject.getString("referral"));
        activity.getHelper().putString("profileImage", jObject.getString("image"));
        activity.getHelper().putString("country_currency", jObject.getString("currencyCode"));
        activity.getHelper().putString("email", jObject.getString("email"));
        activity.getHelper().putString("phoneNumber", jObject.getString("phone"));
        activity.getHelper().putString("country_code", jObject.getString("countrycode"));
        activity.getHelper().putString("address", jObject.getString("addressline1"));
        activity.getHelper().putBoolean("verified", jObject.getBoolean("verified"));
        activity.getHelper().putBoolean("isGarsavexVerificationisPending",
            jObject.getBoolean("isGarsavexVerificationisPending"));
        activity.getHelper().putBoolean("canYouDoGarsavexVerifcation",
            jObject.getBoolean("canYouDoGarsavexVerifcation"));
        // Name and email are read back from the store rather than from data, then checked for null
        // before building SignUpRequest.
        final String name = activity.getHelper().getString("name");
        Intrinsics.checkNotNullExpressionValue(name, "helper.getString(SharedPrefUtil.NAME)");
        final String email = activity.getHelper().getString("email");
        Intrinsics.checkNotNullExpressionValue(email, "helper.getString(SharedPrefUtil.EMAIL)");
        // The same token goes into createChat and into OtpLoginCallback, which forwards it to
        // updateUser.
        final String fCM = activity.fcmToken;
        // The indicator shown here stays up until OtpLoginCallback hides it, whether createChat
        // succeeds or fails.
        AppUtils.showLoading(activity);
        ((ApiService) ApiClient.createSocketService()).createChat(new SignUpRequest(name, email,
            fCM)).enqueue(new OtpLoginCallback(activity, fCM));
      } else if (Integer.valueOf(jsonObject.getInt("code")).equals(400)) {
        // The presence of the signup key, not its value, selects registration. A 400 reply without
        // it gets the fixed message.
        if (jsonObject.has("signup")) {
          AppUtils.showMessage(jsonObject.getString("message"));
          Intent intent = new Intent(activity, SignUpDetailsActivity.class);
          intent.putExtra("otp", activity.otp);
          intent.putExtra("phone", activity.phone);
          intent.putExtra("code", activity.countryCode);
          intent.putExtra("email", activity.email);
          // The user's OTP, phone, country code and email are forwarded, with from=otp marking
          // where the launch came from.
          intent.putExtra("from", "otp");
          activity.startActivity(intent);
        } else {
          AppUtils.showMessage("Enter valid security code");
        }
      }
    } catch (Exception e3) {
      // Any failure after parsing resets the login flag to false and shows server_error. Store
      // writes made before the failure are not rolled back.
      activity.getHelper().putBoolean("login", false);
      AppUtils.showToast(activity.getString(R.string.server_error));
    }
  }
}
