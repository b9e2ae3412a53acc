/*
 * Consumes raw response bodies for two OtpActivity requests, chosen by kind. Kind 0 treats status
 * "true" as success: it shows the message and finishes OtpActivity with RESULT_OK and
 * from=profile. Any other kind reads a numeric code. Code 200 shows the message, hides
 * more_options, shows txt_timer and starts the timer, while code 400 opens a dialog with the
 * server's message. In both branches an unreadable body produces the server_error toast.
 */
package app.callbacks;

import app.travel.ui.Logger;
import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.view.View;

import kotlin.Unit;
import dialogs.DialogHelper;
import app.action.ConfirmAction;
import app.travel.ui.ConstantNames;
import utils.AppUtils;

import com.app.paybag.R;
import com.app.paybag.custom.CustomTextViewRegular;
import com.app.paybag.ui.OtpActivity;

import kotlin.jvm.internal.Intrinsics;

import okhttp3.ResponseBody;

import util.function.ThrowingConsumer;
import json.JsonObjectWrapper;

public final class OtpResponseHandler implements ThrowingConsumer {
  public final int kind;
  public final OtpActivity context;

  public OtpResponseHandler(OtpActivity activity, int i) {
    this.kind = i;
    this.context = activity;
  }

  @Override public final void accept(Object obj) {
    int i = this.kind;
    // Stays null until parsing succeeds. Each branch returns early if parsing fails, so later
    // lookups always have an object.
    JsonObjectWrapper jsonObjectWrapper = null;
    if (i == 0) {
      Activity activity = this.context;
      ResponseBody newResult = (ResponseBody) obj;
      OtpActivity.Companion companion = OtpActivity.companion;
      Intrinsics.checkNotNullParameter(activity, "this$0");
      AppUtils.hideLoading();
      try {
        jsonObjectWrapper = new JsonObjectWrapper(newResult.string());
      } catch (Exception e) {
        AppUtils.showToast(activity.getString(R.string.server_error));
        return;
      }
      try {
        Log.v("jsonObject", Intrinsics.stringPlus("", jsonObjectWrapper));
        if (jsonObjectWrapper.getString("status").equals("true")) {
          AppUtils.showToast(jsonObjectWrapper.getString("message"));
          Intent intent = new Intent();
          intent.putExtra("from", "profile");
          // -1 is Activity.RESULT_OK, so the caller that started OtpActivity for a result receives
          // the from=profile extra.
          activity.setResult(-1, intent);
          activity.finish();
        } else {
          AppUtils.showToast(jsonObjectWrapper.getString("message"));
        }
      } catch (Exception ee) {
        // JSON lookup errors here only hide the indicator. The user is shown nothing.
        AppUtils.hideLoading();
      }
    } else {
      OtpActivity activity2 = this.context;
      ResponseBody newResult2 = (ResponseBody) obj;
      OtpActivity.Companion companion2 = OtpActivity.companion;
      Intrinsics.checkNotNullParameter(activity2, "this$0");
      AppUtils.hideLoading();
      try {
        jsonObjectWrapper = new JsonObjectWrapper(newResult2.string());
      } catch (Exception e2) {
        AppUtils.showToast(activity2.getString(R.string.server_error));
        return;
      }
      try {
        // The code is read as an int. Only 200 and 400 are handled, and any other value leaves the
        // screen unchanged.
        if (Integer.valueOf(jsonObjectWrapper.getInt("code")).equals(200)) {
          Log.v(activity2.TAG, "perfect");
          Log.v(activity2.TAG, jsonObjectWrapper.toString());
          AppUtils.showMessage(jsonObjectWrapper.getString("message"));
          ((CustomTextViewRegular) activity2.findView(R.id.more_options))
              .setVisibility(View.INVISIBLE);
          ((CustomTextViewRegular) activity2.findView(R.id.txt_timer)).setVisibility(
              View.VISIBLE);
          activity2.startTimer();
        } else if (Integer.valueOf(jsonObjectWrapper.getInt("code")).equals(400)) {
          Log.v(activity2.TAG, "Bad");
          Log.v(activity2.TAG, jsonObjectWrapper.toString());
          final DialogHelper dialogHelper = DialogHelper.instance;
          final String string2 = jsonObjectWrapper.getString("message");
          Intrinsics.checkNotNullExpressionValue(string2, "jsonObject.getString(\"message\")");
          // Passes the server message, the text "login " with its trailing space, and a new
          // ConfirmAction to DialogHelper.
          dialogHelper.showDialog(activity2, string2, "login ", new ConfirmAction());
        }
      } catch (Exception ignored3) {
        // Lookup errors in this branch are printed and logged through Logger. The indicator is
        // already hidden and the user sees nothing.
        ignored3.printStackTrace();
        Logger.logError(" ", Unit.INSTANCE, "dddd");
      }
    }
  }
}
