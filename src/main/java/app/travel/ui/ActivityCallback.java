/*
 * Routes callbacks from several sources to one object: the caller builds it with a target object
 * and a kind, and each interface method switches on kind on its own to decide how to cast target
 * and what to do. accept handles response results. It first hides the progress indicator. Then it
 * either shows a generic server-error toast for a Throwable, or parses a ResponseBody as JSON and
 * writes fields and view state on the target screen. onComplete stores a fetched token string on
 * an activity. attachCompleter and analyze pass target straight on to library helpers.
 */
package app.travel.ui;

import android.media.MediaCodecInfo;
import android.util.Log;
import android.util.Size;
import android.view.View;
import android.widget.LinearLayout;

import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.app.paybag.R;
import com.app.paybag.add_travell.CustomerRequestListActivity;
import com.app.paybag.custom.CustomButtonTextRegular;
import com.app.paybag.custom.CustomTextViewRegular;
import com.app.paybag.find_a_traveller.FIndTravelActivityNew;
import com.app.paybag.find_a_traveller.FindTravellerMainActivity;
import com.app.paybag.history.HistoryDetailActivity;
import com.app.paybag.home.HomeActivity;
import com.app.paybag.notification_fragment.NotificationActivity;
import com.app.paybag.others_side_menu.HelpSupportActivity;
import com.app.paybag.others_side_menu.WalletActivity;
import com.app.paybag.payment.PaymentActivity;
import com.app.paybag.ui.LoginActivity;
import com.app.paybag.ui.MoreOptionsActivity;
import com.app.paybag.ui.OtpActivity;
import com.app.paybag.ui.ResendPasswordActivity;
import com.app.paybag.ui.SignUpActivity;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.common.util.concurrent.ListenableFuture;
import com.smartlook.lf_2;
import com.smartlook.ob_2;
import com.smartlook.sdk.smartlook.SmartlookBase;
import com.smartlook.sdk.smartlook.analytic.api.EventTrackingMode;
import com.smartlook.sdk.smartlook.core.api.annotation.RenderingMode;
import com.garsavex.sdk.camera.camera2.internal.compat.workaround.WaitForRepeatingRequestStart;
import com.garsavex.sdk.camera.core.ImageAnalysis;
import com.garsavex.sdk.camera.core.ImageProxy;
import com.garsavex.sdk.camera.core.impl.DeferrableSurface;
import com.garsavex.sdk.camera.core.impl.utils.futures.Futures;
import com.garsavex.sdk.internal.e4_2;

import io.sentry.Scope;
import io.sentry.ScopeCallback;
import io.sentry.SentryTracer;

import java.util.ArrayList;

import app.callbacks2.SpinnerItem;
import app.history.HistoryFragment;
import dialogs.DialogHelper;
import utils.AppUtils;
import json.JsonObjectWrapper;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import login.LoginCallback;
import okhttp3.ResponseBody;
import resend.WalletFragment;
import kotlin.text.StringsKt;
import util.function.ThrowingConsumer;

/**
 * Holds one callback for many call sites: kind picks the branch, and target must be of the type
 * that branch casts to, or a ClassCastException is thrown. Each method keeps its own kind list.
 * Any kind not listed in a method falls to that method's default branch. For example, kind 1 in
 * accept is cast to WalletFragment.
 */
public final class ActivityCallback implements ThrowingConsumer, OnCompleteListener<String>, lf_2.b_2,
        CallbackToFutureAdapter.Resolver, ImageAnalysis.Analyzer, ScopeCallback {
    /**
     * Chooses the branch in every switch below. A value that a method does not list runs that
     * method's default branch, so an unexpected kind still performs the default branch's cast.
     */
    public final int kind;
    /**
     * The screen, fragment or helper object that the chosen branch casts and acts on. Its runtime
     * type must match what that branch expects for the current kind.
     */
    public final Object target;

    /**
     * Target comes first and kind second. Nothing is checked here, so a mismatched pair only fails
     * when the callback actually runs.
     */
    public ActivityCallback(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Supplies a string for the lf_2.b_2 interface. Kind 16 passes target as a MediaCodecInfo to
     * ob_2.n, kind 17 passes it as an EventTrackingMode to SmartlookBase.q, and any other kind
     * passes it as a RenderingMode to SmartlookBase.x0.
     */
    @Override
    public final String a() {
        switch (kind) {
            case 16:
                return ob_2.n((MediaCodecInfo) this.target);
            case 17:
                return SmartlookBase.q((EventTrackingMode) this.target);
            default:
                return SmartlookBase.x0((RenderingMode) this.target);
        }
    }

    /**
     * Receives a string-valued Task. Kind 6 writes the result to a HomeActivity and every other
     * kind writes it to a SignUpActivity.
     */
    @Override
    public final void onComplete(Task<String> task) {
        switch (this.kind) {
            case 6:
                HomeActivity activity = (HomeActivity) this.target;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                Intrinsics.checkNotNullParameter(task, "task");
                // A failed task logs a warning with its exception and returns, so fcmToken keeps
                // whatever value it held before.
                if (!task.isSuccessful()) {
                    Log.w("Jsajsaj", "Fetching FCM registration token failed", task.getException());
                    return;
                }
                // The result is stored in fcmToken and also written to the debug log under the
                // activity's TAG.
                String string = ((String) task.getResult()).toString();
                activity.fcmToken = string;
                Log.d(activity.TAG, Intrinsics.stringPlus("getFcmToken: ", string));
                return;
            default:
                SignUpActivity activity2 = (SignUpActivity) this.target;
                Intrinsics.checkNotNullParameter(activity2, "this$0");
                Intrinsics.checkNotNullParameter(task, "task");
                if (!task.isSuccessful()) {
                    Log.w("Jsajsaj", "Fetching FCM registration token failed", task.getException());
                    return;
                }
                // Unlike kind 6, this branch stores the token without logging it.
                activity2.fcmToken = ((String) task.getResult()).toString();
                return;
        }
    }

    @Override
    public final Size getTargetResolutionOverride() {
        return com.garsavex.sdk.camera.core.n.a(this);
    }

    /**
     * Ignores kind: every frame goes to e4_2.c together with target, so an instance used as an
     * analyzer must hold an e4_2.
     */
    @Override
    public final void analyze(ImageProxy imageProxy) {
        e4_2.c((e4_2) this.target, imageProxy);
    }

    /**
     * Links a future completer to target. Kind 19 expects a WaitForRepeatingRequestStart, kind 20
     * a DeferrableSurface, and any other kind a ListenableFuture that is handed to Futures.a. The
     * helper's return value is passed back to the adapter unchanged.
     */
    @Override
    public final Object attachCompleter(CallbackToFutureAdapter.Completer completer) {
        switch (kind) {
            case 19:
                return WaitForRepeatingRequestStart.a((WaitForRepeatingRequestStart) this.target, completer);
            case 20:
                return DeferrableSurface.a((DeferrableSurface) this.target, completer);
            default:
                return Futures.a((ListenableFuture) this.target, completer);
        }
    }

    @Override
    public final void run(Scope scope) {
    }

    /**
     * The branch decides the expected type of obj. Kinds 0, 2, 4, 7, 8, 9, 11 and the default
     * branch expect a Throwable, and kinds 3, 5, 10, 12 and 13 expect a ResponseBody; a wrong type
     * throws ClassCastException. Each branch calls hideProgress right after its casts and null
     * check.
     */
    @Override
    public final void accept(Object obj) {
        switch (kind) {
            // Error branch: the Throwable is cast but not inspected, and the user only sees the
            // server_error string of the target screen.
            case 0: {
                CustomerRequestListActivity customerRequestListActivity = (CustomerRequestListActivity) target;
                Throwable th = (Throwable) obj;
                Intrinsics.checkNotNullParameter(customerRequestListActivity, "this$0");
                AppUtils.hideProgress();
                AppUtils.showToast(customerRequestListActivity.getString(R.string.server_error));
                return;
            }
            case 2: {
                FIndTravelActivityNew findTravellerDateActivity = (FIndTravelActivityNew) target;
                Throwable th = (Throwable) obj;
                Intrinsics.checkNotNullParameter(findTravellerDateActivity, "this$0");
                AppUtils.hideProgress();
                AppUtils.showToast(findTravellerDateActivity.getString(R.string.server_error));
                return;
            }
            // Fills the country spinner from the data array, whose elements carry name and id.
            case 3: {
                FindTravellerMainActivity findTravellerMainActivity = (FindTravellerMainActivity) target;
                ResponseBody responseBody = (ResponseBody) obj;
                Intrinsics.checkNotNullParameter(findTravellerMainActivity, "this$0");
                AppUtils.hideProgress();
                try {
                    JsonObjectWrapper jsonObject = null;
                    // Reads the body text. If reading throws, the body's toString() is parsed
                    // instead, and any exception from that parse reaches the outer catch.
                    try {
                        jsonObject = new JsonObjectWrapper(responseBody.string());
                    } catch (Exception ignored) {
                    }
                    if (jsonObject == null) {
                        jsonObject = new JsonObjectWrapper(responseBody.toString());
                    }
                    // Only a status string exactly equal to "true" is handled. Any other status
                    // returns without showing anything.
                    if (jsonObject.getString("status").equals("true")) {
                        jsonObject.getJsonArray("data");
                        int jsonArray1 = jsonObject.getJsonArray("data").length();
                        // An empty data array shows No Data Found and leaves countries untouched.
                        if (jsonArray1 == 0) {
                            AppUtils.showMessage(findTravellerMainActivity, "No Data Found");
                            return;
                        } else {
                            // A new list is assigned before the loop, and items are added through
                            // getCountries(). For example, an element with name "A" and id 4
                            // becomes a SpinnerItem with label A and code 4.
                            findTravellerMainActivity.countries = new ArrayList();
                            for (int i2 = 0; i2 < jsonArray1; i2++) {
                                JsonObjectWrapper jsonObject1 = jsonObject.getJsonArray("data").getJsonObject(i2);
                                SpinnerItem spinnerItem = new SpinnerItem();
                                jsonObject1.get("name");
                                String name = jsonObject1.getString("name");
                                Intrinsics.checkNotNullExpressionValue(name, "`object`.getString(\"name\")");
                                int id = jsonObject1.getInt("id");
                                spinnerItem.label = name;
                                spinnerItem.code = id;
                                findTravellerMainActivity.getCountries().add(spinnerItem);
                            }
                            // The edit check runs only after the whole list is built, so
                            // prefillFromBooking sees every country. The match is case-sensitive
                            // because ignoreCase is false.
                            if (StringsKt.equals(findTravellerMainActivity.getIntent().getStringExtra("from"), "edit", false)) {
                                findTravellerMainActivity.prefillFromBooking();
                                return;
                            }
                            return;
                        }
                    }
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    Logger.logError(" ", Unit.INSTANCE, "dddd");
                    return;
                }
            }
            case 4: {
                HistoryDetailActivity historyDetailActivity = (HistoryDetailActivity) target;
                Throwable th = (Throwable) obj;
                Intrinsics.checkNotNullParameter(historyDetailActivity, "this$0");
                AppUtils.hideProgress();
                AppUtils.showToast(historyDetailActivity.getString(R.string.server_error));
                return;
            }
            // Code "200" reloads the active history list and then shows the server message. Any
            // other code only shows the message.
            case 5: {
                HistoryFragment historyFragment = (HistoryFragment) target;
                ResponseBody responseBody2 = (ResponseBody) obj;
                Intrinsics.checkNotNullParameter(historyFragment, "this$0");
                AppUtils.hideProgress();
                try {
                    JsonObjectWrapper jSONObject = null;
                    try {
                        jSONObject = new JsonObjectWrapper(responseBody2.string());
                    } catch (Exception ignored) {
                    }
                    if (jSONObject == null) {
                        jSONObject = new JsonObjectWrapper(responseBody2.toString());
                    }
                    if (jSONObject.getString("code").equals("200")) {
                        historyFragment.loadHistoryList("active");
                        AppUtils.showToast(jSONObject.getString("message"));
                        return;
                    }
                    AppUtils.showToast(jSONObject.getString("message"));
                    return;
                } catch (Exception ignored) {
                    AppUtils.hideProgress();
                    AppUtils.showToast(historyFragment.getString(R.string.server_error));
                    return;
                }
            }
            case 7: {
                NotificationActivity notificationActivity = (NotificationActivity) target;
                Throwable th = (Throwable) obj;
                Intrinsics.checkNotNullParameter(notificationActivity, "this$0");
                AppUtils.hideProgress();
                AppUtils.showToast(notificationActivity.getString(R.string.server_error));
                return;
            }
            case 8: {
                HelpSupportActivity helpSupportActivity = (HelpSupportActivity) target;
                Throwable th = (Throwable) obj;
                Intrinsics.checkNotNullParameter(helpSupportActivity, "this$0");
                AppUtils.hideProgress();
                AppUtils.showToast(helpSupportActivity.getString(R.string.server_error));
                return;
            }
            case 9: {
                WalletActivity walletActivity = (WalletActivity) target;
                Throwable th = (Throwable) obj;
                Intrinsics.checkNotNullParameter(walletActivity, "this$0");
                AppUtils.hideProgress();
                AppUtils.showToast(walletActivity.getString(R.string.server_error));
                return;
            }
            // Reads the payment summary and sets the price, promo, wallet and card sections of the
            // payment screen.
            case 10: {
                PaymentActivity paymentActivity = (PaymentActivity) target;
                ResponseBody responseBody3 = (ResponseBody) obj;
                Intrinsics.checkNotNullParameter(paymentActivity, "this$0");
                AppUtils.hideProgress();
                try {
                    JsonObjectWrapper jSONObject2 = null;
                    try {
                        jSONObject2 = new JsonObjectWrapper(responseBody3.string());
                    } catch (Exception ignored) {
                    }
                    if (jSONObject2 == null) {
                        jSONObject2 = new JsonObjectWrapper(responseBody3.toString());
                    }
                    // The whole parsed response is logged verbosely under the tag jsonObject.
                    StringBuilder sb = new StringBuilder("");
                    sb.append(jSONObject2);
                    Log.v("jsonObject", sb.toString());
                    // Only the first element of data is read. An empty array throws and ends in
                    // the catch below, which shows the server error.
                    if (jSONObject2.getString("code").equals("200")) {
                        // The price text is the country_currency value from the helper followed by
                        // amountDeductionFromStripe; for example "$" and "12.50" show $12.50.
                        JsonObjectWrapper jsonObjInner = jSONObject2.getJsonArray("data").getJsonObject(0);
                        ((CustomTextViewRegular) paymentActivity.findViewByIdCached(R.id.txt_price)).setText(Intrinsics.stringPlus(paymentActivity.getHelper().getString("country_currency"), jsonObjInner.getString("amountDeductionFromStripe")));
                        // These values are kept on the activity as raw strings. No numeric parsing
                        // happens here.
                        String discountAmount = jsonObjInner.getString("discountAmount");
                        Intrinsics.checkNotNullExpressionValue(discountAmount, "jsonObjInner.getString(\"discountAmount\")");
                        paymentActivity.promoCodeAmount = discountAmount;
                        String fromWallet = jsonObjInner.getString("amountDeductionFromWallet");
                        Intrinsics.checkNotNullExpressionValue(fromWallet, "jsonObjInner.getString(\"…ountDeductionFromWallet\")");
                        paymentActivity.amountFromWallet = fromWallet;
                        String fromStripe = jsonObjInner.getString("amountDeductionFromStripe");
                        Intrinsics.checkNotNullExpressionValue(fromStripe, "jsonObjInner.getString(\"…ountDeductionFromStripe\")");
                        paymentActivity.amountFromStripe = fromStripe;
                        String promoApplied = jsonObjInner.getString("isPromoCodeApplied");
                        Intrinsics.checkNotNullExpressionValue(promoApplied, "jsonObjInner.getString(\"isPromoCodeApplied\")");
                        paymentActivity.promoStatus = promoApplied;
                        // The flag must equal "True" exactly, so any other text counts as not
                        // applied. In both outcomes the promo entry option is hidden, and only the
                        // applied-promo row changes.
                        if (promoApplied.equals("True")) {
                            ((ConstraintLayout) paymentActivity.findViewByIdCached(R.id.cont_promo_option)).setVisibility(View.GONE);
                            ((ConstraintLayout) paymentActivity.findViewByIdCached(R.id.const_promo)).setVisibility(View.VISIBLE);
                            ((CustomTextViewRegular) paymentActivity.findViewByIdCached(R.id.txt_promo_amount)).setText(Intrinsics.stringPlus("- $ ", jsonObjInner.getString("discountAmount")));
                        } else {
                            ((ConstraintLayout) paymentActivity.findViewByIdCached(R.id.cont_promo_option)).setVisibility(View.GONE);
                            ((ConstraintLayout) paymentActivity.findViewByIdCached(R.id.const_promo)).setVisibility(View.GONE);
                        }
                        // Same exact "True" match as the promo flag. When the wallet is applied,
                        // its row shows the amount stored just above.
                        String walletApplied = jsonObjInner.getString("isWalletApplied");
                        Intrinsics.checkNotNullExpressionValue(walletApplied, "jsonObjInner.getString(\"isWalletApplied\")");
                        paymentActivity.walletStatusFlag = walletApplied;
                        if (walletApplied.equals("True")) {
                            ((ConstraintLayout) paymentActivity.findViewByIdCached(R.id.const_wallet_pay)).setVisibility(View.VISIBLE);
                            ((CustomTextViewRegular) paymentActivity.findViewByIdCached(R.id.txt_wallet_deduct)).setText(Intrinsics.stringPlus("- $", paymentActivity.amountFromWallet));
                        } else {
                            ((ConstraintLayout) paymentActivity.findViewByIdCached(R.id.const_wallet_pay)).setVisibility(View.GONE);
                        }
                        // Card details are hidden only when the card amount is the text 0.0 or
                        // 0.00. Any other text, including "0", keeps them visible. The submit
                        // button then shows the card amount in parentheses.
                        if (paymentActivity.amountFromStripe.equals("0.0") || paymentActivity.amountFromStripe.equals("0.00")) {
                            ((LinearLayout) paymentActivity.findViewByIdCached(R.id.lin_card_detail)).setVisibility(View.GONE);
                        } else {
                            ((LinearLayout) paymentActivity.findViewByIdCached(R.id.lin_card_detail)).setVisibility(View.VISIBLE);
                        }
                        ((CustomButtonTextRegular) paymentActivity.findViewByIdCached(R.id.btn_submit_payment)).setText(paymentActivity.getString(R.string.submit_payment) + " ($" + paymentActivity.amountFromStripe + ")");
                        return;
                    }
                    // The same code key is read here as a number. A code of 0 shows the error
                    // field and any other non-200 code shows message.
                    if (jSONObject2.getInt("code") == 0) {
                        AppUtils.showToast(jSONObject2.getString("error"));
                        return;
                    } else {
                        AppUtils.showToast(jSONObject2.getString("message"));
                        return;
                    }
                } catch (Exception ignored) {
                    AppUtils.hideProgress();
                    AppUtils.showToast(paymentActivity.getString(R.string.server_error));
                    return;
                }
            }
            case 11: {
                LoginActivity loginActivity = (LoginActivity) target;
                Throwable th = (Throwable) obj;
                Intrinsics.checkNotNullParameter(loginActivity, "this$0");
                AppUtils.hideProgress();
                AppUtils.showToast(loginActivity.getString(R.string.server_error));
                return;
            }
            // Code 200 copies registered into the static OtpActivity.isRegistered and closes this
            // screen. Code 400 shows message in a dialog with a new LoginCallback. Any other code
            // returns after hiding progress.
            case 12: {
                MoreOptionsActivity moreOptionsActivity = (MoreOptionsActivity) target;
                ResponseBody responseBody4 = (ResponseBody) obj;
                Intrinsics.checkNotNullParameter(moreOptionsActivity, "this$0");
                AppUtils.hideProgress();
                try {
                    JsonObjectWrapper jsonObject3 = null;
                    try {
                        jsonObject3 = new JsonObjectWrapper(responseBody4.string());
                    } catch (Exception ignored) {
                    }
                    if (jsonObject3 == null) {
                        jsonObject3 = new JsonObjectWrapper(responseBody4.toString());
                    }
                    // The code is read as an int and boxed, so equals(200) compares integer
                    // values.
                    if (Integer.valueOf(jsonObject3.getInt("code")).equals(200)) {
                        Log.v(moreOptionsActivity.logTag, "perfect");
                        Log.v(moreOptionsActivity.logTag, jsonObject3.toString());
                        OtpActivity.isRegistered = jsonObject3.getBoolean("registered");
                        moreOptionsActivity.finish();
                        return;
                    } else if (Integer.valueOf(jsonObject3.getInt("code")).equals(400)) {
                        Log.v(moreOptionsActivity.logTag, "Bad");
                        Log.v(moreOptionsActivity.logTag, jsonObject3.toString());
                        DialogHelper dialogHelper = DialogHelper.INSTANCE;
                        String message = jsonObject3.getString("message");
                        Intrinsics.checkNotNullExpressionValue(message, "jsonObject.getString(\"message\")");
                        dialogHelper.showDialog(moreOptionsActivity, message, "login ", new LoginCallback());
                        return;
                    } else {
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Logger.logError(" ", Unit.INSTANCE, "dddd");
                    return;
                }
            }
            // A status of "true" opens the success dialog; otherwise the server message is shown.
            case 13: {
                ResendPasswordActivity resendPasswordActivity = (ResendPasswordActivity) target;
                ResponseBody responseBody5 = (ResponseBody) obj;
                Intrinsics.checkNotNullParameter(resendPasswordActivity, "this$0");
                AppUtils.hideProgress();
                try {
                    JsonObjectWrapper jSONObject3 = null;
                    try {
                        jSONObject3 = new JsonObjectWrapper(responseBody5.string());
                    } catch (Exception ignored) {
                    }
                    if (jSONObject3 == null) {
                        jSONObject3 = new JsonObjectWrapper(responseBody5.toString());
                    }
                    Log.e("jsonObject", Intrinsics.stringPlus("", jSONObject3));
                    if (jSONObject3.getString("status").equals("true")) {
                        resendPasswordActivity.showSuccessDialog();
                    } else {
                        AppUtils.showToast(jSONObject3.getString("message"));
                    }
                } catch (Exception ignored) {
                    AppUtils.hideProgress();
                    AppUtils.showToast("Invalid Credentials ");
                }
                return;
            }
            // Every kind not matched above lands here, so target must be a WalletFragment for
            // those kinds; the message is resolved through the fragment's getString.
            default: {
                WalletFragment walletFragment = (WalletFragment) target;
                Throwable th = (Throwable) obj;
                Intrinsics.checkNotNullParameter(walletFragment, "this$0");
                AppUtils.hideProgress();
                AppUtils.showToast(walletFragment.getString(R.string.server_error));
                return;
            }
        }
    }
}
