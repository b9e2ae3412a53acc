/*
 * Runs the password step of sign-in. The screen gets an e-mail, or a phone number with country
 * code, from its launching intent, checks that a password was typed, and posts a login request
 * that includes the device token from preferences, asking Firebase for one when none is stored.
 * onCreate must run before any click, because it sets the preference helper, the API service and
 * the intent fields that onClick reads. Every tap goes through the one onClick switch, and views
 * are found through findCachedView, which keeps each found view in viewCache. The pending request
 * is held in subscription and disposed in onDestroy, and a static callback lets
 * ForgotPasswordActivity close this screen.
 */
package com.app.paybag.ui;

import app.travel.ui.CallbackDispatcher;
import app.travel.ui.ResponseCallback;
import app.travel.ui.CallbackDispatcher2;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.text.InputType;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.app.paybag.R;
import com.app.paybag.custom.CustomButtonTextRegular;
import com.app.paybag.custom.CustomEditTextRegular;
import com.app.paybag.custom.CustomTextViewRegular;
import com.app.paybag.utils.MyApplication;
import com.google.firebase.messaging.FirebaseMessaging;

import f8.z;

import kotlin.text.StringsKt;

import utils.AppUtils;
import utils.PrefUtil;

import io.sentry.Sentry;

import java.util.HashMap;
import java.util.LinkedHashMap;

import app.network.ApiClient;
import app.network.ApiService;

import io.reactivex.internal.observers.ConsumerSingleObserver;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Single;

public final class PasswordActivity extends AppCompatActivity implements View.OnClickListener {
    public ApiService apiService;
    public String email;
    public String fcmToken;
    public PrefUtil prefHelper;
    /**
     * Holds the observer of the last login request so onDestroy can dispose it; it stays null
     * until a login is actually sent.
     */
    public ConsumerSingleObserver subscription;
    /**
     * Maps view ids to View objects and is filled lazily by findCachedView; nothing here clears
     * it, so it lives as long as the activity.
     */
    public LinkedHashMap viewCache = new LinkedHashMap<>();
    public final String logTag = "PasswordActivity";
    /**
     * Empty until onCreate copies the "from" extra into it.
     */
    public String source = "";
    public String otp;
    public String phone;
    public String countryCode;
    /**
     * Tracks whether the password field shows plain text; it changes only on img_hide_pass taps
     * while the field holds text.
     */
    public boolean passwordVisible;

    @Override
    public void onClick(View view) {
        z.e(view);
        // Every case ends in return, so no case falls through into the next.
        switch (view.getId()) {
            case R.id.img_back_btnn:
                finish();
                return;
            case R.id.img_hide_pass:
                // With an empty field neither branch changes anything, so the flag and the eye
                // icon stay as they were.
                if (this.passwordVisible) {
                    if (((CustomEditTextRegular) findCachedView(R.id.edt_password)).getText().toString().length() > 0) {
                        // The password variation of the text type masks the
                        // characters. The caret is then put back at the end of the text.
                        this.passwordVisible = false;
                        ((CustomEditTextRegular) findCachedView(R.id.edt_password)).setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                        ((ImageView) findCachedView(R.id.img_hide_pass)).setImageResource(R.drawable.eye_visibility);
                        ((CustomEditTextRegular) findCachedView(R.id.edt_password)).setSelection(((CustomEditTextRegular) findCachedView(R.id.edt_password)).getText().toString().length());
                        return;
                    }
                    return;
                }
                if (((CustomEditTextRegular) findCachedView(R.id.edt_password)).getText().toString().length() > 0) {
                    // Plain text makes the characters readable. The caret is
                    // moved to the end as in the other branch.
                    this.passwordVisible = true;
                    ((CustomEditTextRegular) findCachedView(R.id.edt_password)).setInputType(InputType.TYPE_CLASS_TEXT);
                    ((ImageView) findCachedView(R.id.img_hide_pass)).setImageResource(R.drawable.eye_invisibility);
                    ((CustomEditTextRegular) findCachedView(R.id.edt_password)).setSelection(((CustomEditTextRegular) findCachedView(R.id.edt_password)).getText().toString().length());
                    return;
                }
                return;
            case R.id.login:
                // Login is guarded by one check only: the password must not be empty. Its content
                // is not otherwise validated here.
                boolean isValid = true;
                // The double negation reduces to "the password text is empty".
                if (!(!(((CustomEditTextRegular) findCachedView(R.id.edt_password)).getText().toString().length() == 0))) {
                    AppUtils.showMessage(this, getString(R.string.please_enter_password));
                    ((CustomEditTextRegular) findCachedView(R.id.edt_password)).requestFocus();
                    isValid = false;
                }
                if (isValid) {
                    // Connectivity is tested only after validation, so an empty password still
                    // shows its message while offline.
                    if (!MyApplication.isNetworkConnected()) {
                        AppUtils.showToast(getString(R.string.no_internet));
                        return;
                    }
                    AppUtils.showProgressDialog(this);
                    HashMap hashMap = new HashMap();
                    CustomEditTextRegular edt_password = (CustomEditTextRegular) findCachedView(R.id.edt_password);
                    z.e(edt_password);
                    hashMap.put("password", edt_password.getText().toString());
                    // An empty e-mail string counts as missing, just like null. The body then
                    // holds password, type "phone", phone and countrycode; otherwise it holds
                    // password, type "email" and email.
                    String emailValue = this.email;
                    // Without an e-mail address the login goes by phone number
                    if (emailValue == null || emailValue.length() == 0) {
                        hashMap.put("type", "phone");
                        String phoneValue = this.phone;
                        z.e(phoneValue);
                        hashMap.put("phone", phoneValue);
                        String countryCodeValue = this.countryCode;
                        z.e(countryCodeValue);
                        hashMap.put("countrycode", countryCodeValue);
                    } else {
                        hashMap.put("type", "email");
                        String emailAddress = this.email;
                        z.e(emailAddress);
                        hashMap.put("email", emailAddress);
                    }
                    String token = this.fcmToken;
                    // A missing token is sent as an empty string, so the fcmtoken key is always
                    // present.
                    hashMap.put("fcmtoken", token == null ? "" : token);
                    hashMap.put("token", "YOUR_API_TOKEN");
                    // The log call is given the key set rather than the map itself.
                    Log.e(this.logTag, z.o("ss ", hashMap.keySet()));
                    ApiService apiService = this.apiService;
                    z.e(apiService);
                    // The request is subscribed on the io scheduler and its result is delivered on
                    // the Android main thread, so the consumers run where views may be touched.
                    Single request = apiService.loginWithOtp(hashMap).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
                    // ConsumerSingleObserver takes the success consumer first and the error
                    // consumer second.
                    ConsumerSingleObserver callbackObserver = new ConsumerSingleObserver<>(new ResponseCallback(this, 14), new CallbackDispatcher(this, 15));
                    request.subscribe(callbackObserver);
                    // Keeping the observer lets onDestroy dispose it, so neither consumer runs
                    // after the activity is gone.
                    this.subscription = callbackObserver;
                    return;
                }
                return;
            case R.id.txt_forgot_password:
                // Forwards the phone, the country code and "from" set to "password"; the e-mail
                // field is not passed on.
                Intent intent = new Intent(getApplicationContext(), ForgotPasswordActivity.class);
                intent.putExtra("otp", "12345");
                intent.putExtra("phone", this.phone);
                intent.putExtra("code", this.countryCode);
                intent.putExtra("from", "password");
                startActivity(intent);
                return;
            default:
                return;
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_password);
        // prefHelper must be assigned before getPrefHelper is called on the next line, or that
        // call throws.
        PrefUtil prefUtil = PrefUtil.getInstance();
        this.prefHelper = prefUtil;
        String deviceToken = getPrefHelper().getString("deviceToken");
        this.fcmToken = deviceToken;
        // Firebase is asked only when no token is stored. Its answer arrives asynchronously, so a
        // login sent before fcmToken is filled carries an empty fcmtoken.
        if (deviceToken == null || StringsKt.equals(deviceToken, "", false)) {
            FirebaseMessaging.getInstance().getToken().addOnCompleteListener(new CallbackDispatcher2(this, 0));
        }
        this.apiService = ApiClient.create();
        ((ImageView) findCachedView(R.id.img_back_btnn)).setOnClickListener(this);
        ((CustomTextViewRegular) findCachedView(R.id.txt_forgot_password)).setOnClickListener(this);
        ((CustomButtonTextRegular) findCachedView(R.id.login)).setOnClickListener(this);
        ((ImageView) findCachedView(R.id.img_hide_pass)).setOnClickListener(this);
        // Leave this screen when ForgotPasswordActivity signals back
        ForgotPasswordActivity.listener = new ForgotPasswordActivity.Callback() {
            // The anonymous class holds this activity, so the static field keeps it reachable
            // until onDestroy clears it.
            @Override
            public final void execute() {
                PasswordActivity.this.onBackPressed();
            }
        };
        // An exception in any step of this block is reported to Sentry, and the steps after it in
        // the block are skipped.
        try {
            String stringExtra = getIntent().getStringExtra("from");
            z.e(stringExtra);
            this.source = stringExtra;
            // These extras may be null. phone and countryCode are needed only when email is null
            // or empty.
            this.otp = getIntent().getStringExtra("otp");
            this.phone = getIntent().getStringExtra("phone");
            this.countryCode = getIntent().getStringExtra("code");
            this.email = getIntent().getStringExtra("email");
            Log.e("from", z.o("assa", this.source));
            Log.e("phone", z.o("", this.phone));
            me.e_2 animator = me.e_2.i((CustomButtonTextRegular) findCachedView(R.id.login));
            animator.j(1, 20.0f);
            animator.e = 50L;
            animator.f = 125L;
            animator.h = animator.g = me.e_2.k;
            animator.b(this);
        } catch (Exception e) {
            Sentry.captureMessage("Something went wrong on OtpActivity");
            Sentry.captureException(e);
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Stays null when no login request has been sent.
        if (this.subscription != null) {
            this.subscription.dispose();
        }
        // A screen that is gone no longer answers ForgotPasswordActivity
        if (isFinishing()) {
            ForgotPasswordActivity.listener = null;
        }
    }

    /**
     * The first lookup for an id calls findViewById and stores the result, and later calls return
     * the stored view. A null result is not stored, so an id that is absent from the layout is
     * searched again on every call and returns null.
     */
    public final View findCachedView(int id) {
        LinkedHashMap linkedHashMap = this.viewCache;
        View view = (View) linkedHashMap.get(Integer.valueOf(id));
        if (view == null) {
            View findViewById = findViewById(id);
            if (findViewById == null) {
                return null;
            }
            linkedHashMap.put(Integer.valueOf(id), findViewById);
            return findViewById;
        }
        return view;
    }

    /**
     * Returns prefHelper once onCreate has set it; before that, the call ends in throw null, which
     * raises a NullPointerException.
     */
    public final PrefUtil getPrefHelper() {
        PrefUtil prefUtil = this.prefHelper;
        if (prefUtil != null) {
            return prefUtil;
        }
        z.p("helper");
        throw null;
    }
}
