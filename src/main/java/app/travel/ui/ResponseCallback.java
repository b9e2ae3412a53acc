/*
 * Sends the results of several screens' network and Play services calls back to the screen held in
 * target, and kind chooses both the cast and the handling. Most branches of accept go through
 * success, which hides the progress, shows a message on failure and returns the JSON only when the
 * code is "200". Kind 12 instead receives a typed CountryDataResponse, and kind 14 parses the body
 * itself. onComplete stores the token on a LoginActivity, and onSuccess starts the backend's
 * forced-update check from a HomeActivity. A kind paired with the wrong kind of screen fails with
 * ClassCastException.
 */
package app.travel.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.app.paybag.R;
import com.app.paybag.custom.CustomTextViewRegular;
import com.app.paybag.history.RatingActivity;
import com.app.paybag.home.HomeActivity;
import com.app.paybag.notification_fragment.NotificationActivity;
import com.app.paybag.others_side_menu.WalletActivity;
import com.app.paybag.ui.ForgotPasswordActivity;
import com.app.paybag.ui.LoginActivity;
import com.app.paybag.ui.PasswordActivity;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.install.model.UpdateAvailability;
import com.hbb20.CountryCodePicker;

import org.json.JSONObject;

import app.callbacks.PasswordLoginCallback;
import app.home.handlers.UpdateCheckCallback;
import app.network.ApiClient;
import app.request.SignUpRequest;
import app.response.CountryDataResponse;
import io.reactivex.functions.Consumer;
import okhttp3.ResponseBody;
import utils.AppUtils;
import utils.PrefUtil;

/**
 * One more callback shared by several screens, kind choosing the screen held in target: request
 * results (accept), the FCM token (onComplete, LoginActivity) and the Play update check
 * (onSuccess, HomeActivity). Every body is read as JSON, as the other dispatchers do.
 */
public final class ResponseCallback implements Consumer<Object>, OnCompleteListener<String>, OnSuccessListener<AppUpdateInfo> {
    /**
     * This is cast to the screen type that matches kind only inside each handler, so a mismatch
     * shows up only when a result arrives.
     */
    public final Object target;
    public final int kind;

    public ResponseCallback(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void accept(Object value) {
        // Any kind not listed below falls to default, which treats the reply as a failure without
        // reading it.
        switch (kind) {
            case 3: {
                // TravellerListActivity: the booking was deleted
                Activity activity = (Activity) target;
                JSONObject json = success(value, activity);
                if (json != null) {
                    AppUtils.showMessage(json.optString("message"));
                    // The opener receives 121 as the result code, not RESULT_OK.
                    activity.setResult(121);
                    activity.finish();
                }
                return;
            }
            case 5: {
                // RatingActivity: the rating was saved
                RatingActivity activity = (RatingActivity) target;
                JSONObject json = success(value, activity);
                if (json != null) {
                    // setCancelable(false) blocks the back key and outside touches, so the OK
                    // button, handled by ActionClickListener with kind 6, is the only way to close
                    // the dialog.
                    Dialog dialog = new Dialog(activity, R.style.DialogTheme);
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.setCancelable(false);
                    dialog.setContentView(R.layout.otp_success_popup);
                    ((TextView) dialog.findViewById(R.id.txt_message_mobile)).setText(json.optString("message"));
                    dialog.findViewById(R.id.txt_ok).setOnClickListener(new ActionClickListener(dialog, activity, 6));
                    dialog.show();
                }
                return;
            }
            case 7: {
                // NotificationActivity: the selected notifications were deleted
                NotificationActivity activity = (NotificationActivity) target;
                JSONObject json = success(value, activity);
                if (json != null) {
                    AppUtils.showMessage(json.optString("message"));
                    // The selection count and the select-all label are reset before the list
                    // reloads.
                    activity.selectedCount = 0;
                    ((CustomTextViewRegular) activity._$_findCachedViewById(R.id.txt_select_all)).setText("Select all");
                    activity.loadNotifications();
                }
                return;
            }
            case 9: {
                // WalletActivity: the balance
                WalletActivity activity = (WalletActivity) target;
                JSONObject json = success(value, activity);
                if (json != null) {
                    JSONObject data = json.optJSONObject("data");
                    // A missing data object or balance shows as 0; for example, symbol "$" with no
                    // data gives "$0".
                    String balance = data == null ? "0" : data.optString("balance", "0");
                    ((TextView) activity.findCachedView(R.id.txt_balance)).setText(activity.currencySymbol + balance);
                }
                return;
            }
            case 12: {
                // ForgotPasswordActivity: the countries the picker offers
                ForgotPasswordActivity activity = (ForgotPasswordActivity) target;
                CountryDataResponse response = (CountryDataResponse) value;
                // getCode may be null, so it is checked before it is unboxed for the comparison
                // with 200. Any other code is dropped without a message.
                if (response.getCode() != null && response.getCode() == 200) {
                    String abbreviations = activity.joinAbbreviations(response.getCountryDataList());
                    // A null or empty abbreviation string leaves the picker's country list as it
                    // was.
                    if (abbreviations != null && !abbreviations.isEmpty()) {
                        ((CountryCodePicker) activity.findCachedViewById(R.id.ccp)).setCustomMasterCountries(abbreviations);
                    }
                }
                return;
            }
            case 14: {
                // PasswordActivity: signed in with the password
                PasswordActivity activity = (PasswordActivity) target;
                AppUtils.hideProgress();
                JSONObject json = parse(value);
                if (json == null) {
                    AppUtils.showMessage(activity.getString(R.string.server_error));
                    return;
                }
                // optInt gives 0 for a missing or non-numeric code, which goes to the else branch
                // and shows the server's message.
                if (json.optInt("code") == 200) {
                    JSONObject data = json.optJSONObject("data");
                    if (data == null) {
                        // An empty object makes every optString below fall back to an empty string
                        // and every optBoolean to false.
                        data = new JSONObject();
                    }
                    // All session fields are saved before the chat call, because that call reads
                    // name and email back from these preferences.
                    PrefUtil prefs = PrefUtil.getInstance();
                    prefs.putBoolean("login", true);
                    prefs.putString("authToken", data.optString("session_token"));
                    prefs.putString("name", data.optString("name"));
                    prefs.putString("referal_code", data.optString("referral"));
                    prefs.putString("profileImage", data.optString("image"));
                    prefs.putString("country_currency", data.optString("currencyCode"));
                    prefs.putString("email", data.optString("email"));
                    prefs.putString("phoneNumber", data.optString("phone"));
                    prefs.putString("country_code", data.optString("countrycode"));
                    prefs.putString("address", data.optString("addressline1"));
                    prefs.putBoolean("verified", data.optBoolean("verified"));
                    prefs.putBoolean("isGarsavexVerificationisPending", data.optBoolean("isGarsavexVerificationisPending"));
                    prefs.putBoolean("canYouDoGarsavexVerifcation", data.optBoolean("canYouDoGarsavexVerifcation"));
                    // The loading indicator stays up while the chat service creates a chat with
                    // the stored name, the stored email and the current FCM token.
                    // PasswordLoginCallback handles that reply.
                    AppUtils.showLoading(activity);
                    ApiClient.createSocketService()
                            .createChat(new SignUpRequest(prefs.getString("name"), prefs.getString("email"), activity.fcmToken))
                            .enqueue(new PasswordLoginCallback(activity, activity.fcmToken));
                } else {
                    AppUtils.showMessage(json.optString("message"));
                }
                return;
            }
            default: {
                // kinds 2 (MyCreatedTravelActivity), 11 (SendParcelActivity), 16 (GarsavexActivity): a failed request
                Context context = (Context) target;
                AppUtils.hideProgress();
                AppUtils.showMessage(context.getString(R.string.server_error));
            }
        }
    }

    /** LoginActivity (kind 13): the FCM token; a failed task keeps the previous one. */
    @Override
    public void onComplete(Task<String> task) {
        // The cast comes before the success check, so target must be a LoginActivity even when the
        // task failed.
        LoginActivity activity = (LoginActivity) target;
        // getResult is read only after success, because on a failed task it throws.
        if (!task.isSuccessful()) {
            Log.w("ResponseCallback", "Fetching FCM registration token failed", task.getException());
            return;
        }
        activity.fcmToken = task.getResult();
    }

    /** HomeActivity (kind 6): with an update in the Play store, the backend says whether this version must update. */
    @Override
    public void onSuccess(AppUpdateInfo info) {
        // Any other availability, such as no update or an update already in progress, does
        // nothing.
        if (info.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE) {
            HomeActivity activity = (HomeActivity) target;
            try {
                // The app's own integer versionCode is sent to forceUpdate, and
                // UpdateCheckCallback handles the backend's answer.
                int version = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionCode;
                ApiClient.createApiService().forceUpdate(version).enqueue(new UpdateCheckCallback(activity));
            } catch (PackageManager.NameNotFoundException e) {
                Log.w("ResponseCallback", "no version of this package", e);
            }
        }
    }

    /**
     * Hides the progress; the answer's JSON when its code is "200", else null once the server's
     * message (or server_error for an unreadable body) is shown.
     */
    private static JSONObject success(Object value, Context context) {
        // The progress is hidden first, so it goes away on every path, the failure paths included.
        AppUtils.hideProgress();
        JSONObject json = parse(value);
        if (json == null) {
            AppUtils.showMessage(context.getString(R.string.server_error));
            return null;
        }
        // The code is compared as text, so a numeric 200 and the string "200" both pass. A missing
        // code gives "" and fails.
        if (!"200".equals(json.optString("code"))) {
            AppUtils.showMessage(json.optString("message"));
            return null;
        }
        return json;
    }

    private static JSONObject parse(Object value) {
        // string() consumes the OkHttp body, so each reply can be parsed only once.
        ResponseBody body = (ResponseBody) value;
        try {
            return new JSONObject(body.string());
        } catch (Exception e) {
            return null;
        }
    }
}
