/*
 * Collects a new user's name, password and email, checks them in a fixed order, and queues a
 * sign-up request carrying the name, email and device token through the socket API service, with
 * SignUpResponseListener (given this activity) handling the reply. onCreate must run before the
 * other methods: it loads preferences, requests a messaging token when none is stored, sets up the
 * shared analytics instance, reads the "from", "phone", "code" and "email" extras and registers
 * this activity as the click listener. onClick dispatches on the clicked view's id.
 * navigateAfterSignUp picks the next screen from fromScreen. findViewCached memoizes every view
 * lookup in viewCache.
 */
package com.app.paybag.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import analytics.FirebaseAnalyticsHolder;

import animation.ButtonAnimator;


import app.callbacks.SignUpResponseListener;

import com.app.paybag.R;
import com.app.paybag.custom.CustomButtonTextRegular;
import com.app.paybag.custom.CustomEditTextRegular;
import com.app.paybag.custom.CustomTextViewRegular;
import com.app.paybag.home.HomeActivity;
import com.app.paybag.utils.MyApplication;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.messaging.FirebaseMessaging;

import com.google.firebase.FirebaseApp;

import utils.AppUtils;
import utils.PrefUtil;

import java.util.LinkedHashMap;
import java.util.Objects;

import app.callbacks2.ResponseDispatcher;


import app.request.SignUpRequest;

import app.network.ApiClient;
import app.network.ApiService;

import io.reactivex.internal.observers.ConsumerSingleObserver;

import kotlin.jvm.internal.Intrinsics;

import kotlin.text.StringsKt;

public final class SignUpDetailsActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Assigned in onCreate and read through getPrefHelper, which throws while it is still null.
     */
    public PrefUtil prefHelper;
    public ApiService authRepository;
    public FirebaseAnalytics firebaseAnalytics;
    public ConsumerSingleObserver registrationRepository;
    /**
     * Maps Integer view ids to views already found, filled only by findViewCached.
     */
    public LinkedHashMap viewCache = new LinkedHashMap();
    public final String TAG = "SignUpDetailsActivity";
    /**
     * Read from the "deviceToken" preference in onCreate and sent with the sign-up request.
     */
    public String deviceToken;
    /**
     * Starts as "" rather than null so the equals check in navigateAfterSignUp cannot fail when
     * the "from" extra was never read; a missing extra leaves it "".
     */
    public String fromScreen = "";
    public String code;
    public String email;
    public String phone;
    /**
     * Tracks whether the password field shows plain text; it only changes when the field holds at
     * least one character.
     */
    public boolean passwordVisible;
    public String unusedText = "";
    /** The chat server's id of the new user, set by SignUpResponseListener. */
    public String showCon;
    public static final int UNSET = 0;

    public final void navigateAfterSignUp() {
        // "otp" leads to HomeActivity after an analytics event and a toast; any other value,
        // including the default "", leads to LoginActivity.
        if (fromScreen.equals("otp")) {
            FirebaseAnalytics firebaseAnalytics = this.firebaseAnalytics;
            // Null here means onCreate never assigned the analytics instance, so the access throws
            // instead of logging.
            if (firebaseAnalytics == null) {
                Intrinsics.throwUninitializedPropertyAccessException("firebaseAnalytics");
                throw null;
            }
            FirebaseAnalytics analyticsImpl = firebaseAnalytics;
            Objects.requireNonNull(analyticsImpl);
            analyticsImpl.logEvent("android_success_signup", null);
            AppUtils.showToast("Registration successful.");
            Intent intent = new Intent(getApplicationContext(), HomeActivity.class);
            intent.putExtra("from", "otpActivity");
            // The earlier screens are removed and Back cannot return to sign-up.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        } else {
            Intent intent = new Intent(getApplicationContext(), LoginActivity.class);
            // Clearing the task makes LoginActivity the only screen, so Back does not reach the
            // sign-up form.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        }
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        Intrinsics.checkNotNull(view);
        int id = view.getId();
        // Becomes true only when every check passes; the checks run name empty, name format,
        // password empty, email empty, email format, and only the first failure shows a dialog and
        // takes focus. Example: an empty name with a bad email shows only the name dialog.
        boolean isValid = false;
        if (id == R.id.btn_register) {
            // Validations
            if (AppUtils.textLength((CustomEditTextRegular) findViewCached(R.id.edt_name), "edt_name!!.text") == 0) {
                AppUtils.showDialog(this, getString(R.string.please_enter_user_name));
                ((CustomEditTextRegular) findViewCached(R.id.edt_name)).requestFocus();
            } else {
                // Checks valid name or not.
                if (!AppUtils.isValidName(((CustomEditTextRegular) findViewCached(R.id.edt_name)).getText().toString())) {
                    AppUtils.showDialog(this, getString(R.string.please_enter_valid_user_name));
                    ((CustomEditTextRegular) findViewCached(R.id.edt_name)).requestFocus();
                } else {
                    if (AppUtils.textLength((CustomEditTextRegular) findViewCached(R.id.edt_password), "edt_password!!.text") == 0) {
                        AppUtils.showDialog(this, getString(R.string.please_enter_password));
                        ((CustomEditTextRegular) findViewCached(R.id.edt_password)).requestFocus();
                    } else {
                        if (AppUtils.textLength((CustomEditTextRegular) findViewCached(R.id.edt_email), "edt_email!!.text") == 0) {
                            AppUtils.showDialog(this, getString(R.string.please_enter_email_address));
                            ((CustomEditTextRegular) findViewCached(R.id.edt_email)).requestFocus();
                        } else {
                            EditText emailField = (CustomEditTextRegular) findViewCached(R.id.edt_email);
                            Intrinsics.checkNotNull(emailField);
                            // Checks valid email or not.
                            if (!AppUtils.isValidEmail(emailField.getText().toString())) {
                                AppUtils.showDialog(this, getString(R.string.enter_valid_email));
                                ((CustomEditTextRegular) findViewCached(R.id.edt_email)).requestFocus();
                            } else {
                                isValid = true;
                            }
                        }
                    }
                }
            }

            // API call
            if (isValid) {
                // Offline input is dropped with a toast, before any progress indicator or request.
                if (!MyApplication.isNetworkConnected()) {
                    AppUtils.showToast(getString(R.string.no_internet));
                    return;
                }

                String username = ((CustomEditTextRegular) findViewCached(R.id.edt_name)).getText().toString();
                String emailText = ((CustomEditTextRegular) findViewCached(R.id.edt_email)).getText().toString();

                // The progress indicator is shown before the request is queued.
                AppUtils.showProgress(this);

                SignUpRequest request = new SignUpRequest(username, emailText, this.deviceToken);

                // This service comes from ApiClient.createSocketService, not from the
                // authRepository built in onCreate; enqueue returns at once and the listener
                // receives the result later.
                ApiService apiService = ApiClient.createSocketService();
                apiService.createChat(request).enqueue(new SignUpResponseListener(this));
            }
        } else if (id == R.id.img_back_btnnn) {
            finish();
        } else if (id == R.id.img_hide_pass) {
            // Each click flips the field between password masking with the eye_visibility icon and
            // plain text with eye_invisibility; an empty field ignores the click and the flag
            // stays as it was.
            if (this.passwordVisible) {
                if (((CustomEditTextRegular) findViewCached(R.id.edt_password)).getText().toString().length() > 0) {
                    // hide password
                    passwordVisible = false;
                    ((CustomEditTextRegular) findViewCached(R.id.edt_password)).setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    ((ImageView) findViewCached(R.id.img_hide_pass)).setImageResource(R.drawable.eye_visibility);
                    ((CustomEditTextRegular) findViewCached(R.id.edt_password)).setSelection(((CustomEditTextRegular) findViewCached(R.id.edt_password)).getText().toString().length());
                }
            } else {
                if (((CustomEditTextRegular) findViewCached(R.id.edt_password)).getText().toString().length() > 0) {
                    // show password
                    passwordVisible = true;
                    ((CustomEditTextRegular) findViewCached(R.id.edt_password)).setInputType(InputType.TYPE_CLASS_TEXT);
                    ((ImageView) findViewCached(R.id.img_hide_pass)).setImageResource(R.drawable.eye_invisibility);
                    ((CustomEditTextRegular) findViewCached(R.id.edt_password)).setSelection(((CustomEditTextRegular) findViewCached(R.id.edt_password)).getText().toString().length());
                }
            }
        } else if (id == R.id.txt_referral) {
            ((CustomTextViewRegular) findViewCached(R.id.txt_referral)).setVisibility(View.GONE);
            ((RelativeLayout) findViewCached(R.id.rel_referal_code_layout)).setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_sign_up_details);

        // Get instance of preferences.
        PrefUtil prefUtil = PrefUtil.getInstance();
        // Throws if PrefUtil.getInstance returned null, so a null helper is never stored.
        Intrinsics.checkNotNullExpressionValue(prefUtil, "getInstance()");
        this.prefHelper = prefUtil;

        // Get the device token.
        String value = getPrefHelper().getValue("deviceToken");
        this.deviceToken = value;
        // Null, or equal to "" with case-sensitive comparison, counts as no stored token, and a
        // Firebase Messaging token is requested with a ResponseDispatcher completion listener.
        if (value == null || StringsKt.equals(value, "", false)) {
            FirebaseMessaging.getInstance().getToken().addOnCompleteListener(new ResponseDispatcher(this, 14));
        }

        // Lazily creates one FirebaseAnalytics shared through FirebaseAnalyticsHolder; the second
        // null check under the lock stops two racing threads from each creating an instance.
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalyticsHolder.instance;
        if (FirebaseAnalyticsHolder.instance == null) {
            synchronized (FirebaseAnalyticsHolder.lock) {
                if (FirebaseAnalyticsHolder.instance == null) {
                    FirebaseApp app = FirebaseApp.getInstance();
                    FirebaseAnalyticsHolder.instance = FirebaseAnalytics.getInstance(app.getApplicationContext());
                }
            }
        }
        FirebaseAnalytics analytics = FirebaseAnalyticsHolder.instance;
        Intrinsics.checkNotNull(analytics);
        this.firebaseAnalytics = analytics;


        // Kept in a field; the sign-up request in onClick uses a separately created socket
        // service.
        this.authRepository = ApiClient.create();

        ((CustomButtonTextRegular) findViewCached(R.id.btn_register)).setOnClickListener(this);
        // Get instance of preferences.
        PrefUtil prefUtil2 = PrefUtil.getInstance();
        Intrinsics.checkNotNullExpressionValue(prefUtil2, "getInstance()");
        this.prefHelper = prefUtil2;

        // A single try covers all extras: a missing "from" throws at checkNotNull, the catch skips
        // everything after it, so phone, code and email stay null and neither email row has its
        // visibility changed.
        try {
            String fromExtra = getIntent().getStringExtra("from");
            Intrinsics.checkNotNull(fromExtra);
            this.fromScreen = fromExtra;
            getIntent().getStringExtra("otp");
            this.phone = getIntent().getStringExtra("phone");
            this.code = getIntent().getStringExtra("code");
            String emailExtra = getIntent().getStringExtra("email");
            this.email = emailExtra;
            // With no email passed in, the email rows stay visible for typing; with one, the rows
            // are hidden but edt_email is still filled, so onClick's email checks pass on that
            // value.
            if (emailExtra == null || emailExtra.length() == 0) {
                ((RelativeLayout) findViewCached(R.id.rel_email_signup)).setVisibility(View.VISIBLE);
                ((RelativeLayout) findViewCached(R.id.emailTxt)).setVisibility(View.VISIBLE);
            } else {
                ((RelativeLayout) findViewCached(R.id.rel_email_signup)).setVisibility(View.GONE);
                ((RelativeLayout) findViewCached(R.id.emailTxt)).setVisibility(View.GONE);
                ((CustomEditTextRegular) findViewCached(R.id.edt_email)).setText(this.email);
            }
        }
        catch (Exception unused) {
        }


        ((ImageView) findViewCached(R.id.img_hide_pass)).setOnClickListener(this);
        ((CustomTextViewRegular) findViewCached(R.id.txt_referral)).setOnClickListener(this);
        ((ImageView) findViewCached(R.id.img_back_btnnn)).setOnClickListener(this);


        // Bounce Effect
        ButtonAnimator animator = ButtonAnimator.create((CustomButtonTextRegular) findViewCached(R.id.btn_register));
        animator.setValue(1, 20f);
        animator.duration = 50L;
        animator.delay = 125L;
        animator.interpolator = ButtonAnimator.DEFAULT_INTERPOLATOR;
        animator.releaseInterpolator = ButtonAnimator.DEFAULT_INTERPOLATOR;
        animator.attachTo(this);
    }

    /**
     * Returns the cached view for the id, or calls findViewById on a miss and caches only a
     * non-null result, so an id absent from the layout is searched again on every call and returns
     * null; callers cast and use the result without a null check.
     */
    public final View findViewCached(int i) {
        LinkedHashMap linkedHashMap = this.viewCache;
        View view = (View) linkedHashMap.get(Integer.valueOf(i));
        if (view == null) {
            View findViewById = findViewById(i);
            if (findViewById == null) {
                return null;
            }
            linkedHashMap.put(Integer.valueOf(i), findViewById);
            return findViewById;
        }
        return view;
    }

    /**
     * Throws, naming the property "helper", when called before onCreate has stored the preferences
     * instance.
     */
    public final PrefUtil getPrefHelper() {
        PrefUtil prefUtil = this.prefHelper;
        if (prefUtil != null) {
            return prefUtil;
        }
        Intrinsics.throwUninitializedPropertyAccessException("helper");
        throw null;
    }
}
