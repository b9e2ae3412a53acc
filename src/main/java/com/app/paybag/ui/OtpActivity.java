/*
 * Drives a one-time-code entry screen. It reads contact details and mode from the launching Intent
 * and from static fields, wires five digit boxes, starts a 60-second countdown and listens for a
 * retrieved SMS. On submit, onClick joins the boxes into a five-digit code and sends it through
 * one of three requests: profile verification, the forgot-password check, or login. The resend and
 * "more options" taps either issue further requests or open other screens. Every request runs on
 * the io scheduler and reports back on the main thread to the handler objects it is given. Each
 * request is also held in one CompositeDisposable, which onDestroy disposes together with the
 * timer and the SMS receiver.
 */
package com.app.paybag.ui;

import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.auth.api.phone.SmsRetrieverClient;
import com.google.android.gms.tasks.Task;

import app.callbacks.OtpCallback;
import app.callbacks.OtpDigitWatcher;
import app.callbacks.OtpErrorHandler;
import app.callbacks.OtpFailureCallback;
import app.callbacks.OtpResendHandler;
import app.callbacks.OtpResponseHandler;
import app.callbacks.OtpSmsListener;
import app.callbacks.OtpVerifyConsumer;

import com.app.paybag.R;
import com.app.paybag.custom.CustomButtonTextRegular;
import com.app.paybag.custom.CustomEditTextRegular;
import com.app.paybag.custom.CustomTextViewRegular;
import com.app.paybag.ui.smsreceiver.MySMSBroadcastReceiver;
import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.messaging.FirebaseMessaging;

import io.sentry.Sentry;

import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import kotlin.UninitializedPropertyAccessException;

import app.network.ApiClient;
import app.network.ApiService;

import com.google.android.gms.tasks.TaskExecutors;

import okhttp3.ResponseBody;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.internal.observers.ConsumerSingleObserver;

import utils.AppUtils;
import utils.PrefUtil;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Single;
import kotlin.text.StringsKt;

public final class OtpActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Holds the single instance of the empty Companion class.
     */
    public static final OtpActivity.Companion companion = new OtpActivity.Companion();

    public Snackbar snackbar;
    public ApiService api;
    /**
     * These mode flags and contact values are static, so every instance shares them and they keep
     * their values across activity instances. Within this class only isRegistered is assigned (in
     * onCreate); none of the others is written here.
     */
    public static boolean resendMode;
    public static String resendChannel = "";
    public static String resendEmail = "";
    public static String resendPhone = "", resendCode = "";
    public static boolean isRegistered;
    public static String deliveryMethod = "";
    public final String TAG = OtpActivity.class.getSimpleName();
    /**
     * Filled in onCreate with the five digit boxes in order. It stays null if onCreate's try block
     * stops before that point, and a submit tap then throws at its null check.
     */
    public EditText[] otpFields;
    public CountDownTimer countDownTimer;
    /**
     * otp starts as the Intent's "otp" extra. It is replaced by the typed code only after a submit
     * tap passes validation, and the three verify paths send whatever it holds at that moment.
     */
    public String from = "", otp;
    public String email;
    public String countryCode;
    public String phone;
    /**
     * Raw map from a view id (boxed Integer) to the View found for it. Only findView uses it, so
     * each id is looked up in the layout once after it is first found.
     */
    public LinkedHashMap viewCache = new LinkedHashMap<>();
    /**
     * Each request's observer is added here. Disposing this in onDestroy cancels every request
     * still in flight and keeps its handlers from running after the screen is gone.
     */
    public final CompositeDisposable disposables = new CompositeDisposable();
    public PrefUtil helper;
    public String fcmToken;
    public MySMSBroadcastReceiver smsReceiver;
    /**
     * Two zero-padded fields, minutes then seconds, filled by onTick.
     */
    public String timerFormat = "%02d:%02d";

    /**
     * Sends the typed code for the forgot-password flow; onClick picks it when resendMode is set
     * and from is not "profile". The email channel sends only otp and email. Any other channel
     * sends the Intent's "code" extra with a "+" in front ("44" becomes "+44") plus phone. Each
     * null check throws before the request is built if its value is absent.
     */
    public final void verifyForgotPasswordOtp() {
        AppUtils.showProgress(this);
        HashMap<String, String> hashMap = new HashMap<>();
        String otpValue = this.otp;
        Objects.requireNonNull(otpValue);
        hashMap.put("otp", otpValue);
        if ((OtpActivity.resendChannel).equals("email")) {
            hashMap.put("email", OtpActivity.resendEmail);
        } else {
            String code = this.getIntent().getStringExtra("code");
            Objects.requireNonNull(code);
            hashMap.put("countrycode", "+" + code);
            String phoneValue = this.phone;
            Objects.requireNonNull(phoneValue);
            hashMap.put("phone", phoneValue);
        }

        // Only the key names are logged, never the values.
        Log.e(this.TAG, hashMap.keySet().toString());
        ApiService apiService = this.api;
        Objects.requireNonNull(apiService);
        // Work subscribes on the io scheduler and results are observed on the main thread, so the
        // handlers can update views.
        Single request = apiService.checkForgotPasswordOtp(hashMap).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        // The resend request in onClick builds these same two handler classes with 1; this verify
        // request passes 0.
        OtpResendHandler onSuccess = new OtpResendHandler(this, 0);
        OtpErrorHandler onError = new OtpErrorHandler(this, 0);
        ConsumerSingleObserver observer = new ConsumerSingleObserver<>(onSuccess, onError);
        request.subscribe(observer);
        this.disposables.add(observer);
    }

    /**
     * Builds an indefinite bar anchored to the submit button, with a check icon, 10.5sp text and a
     * clear icon on the action view. It stays until dismissed, so callers keep the returned bar in
     * snackbar and dismiss the previous one first.
     */
    public final Snackbar showEmailSnackbar() {
        Snackbar bar = Snackbar.make((CustomButtonTextRegular) this.findView(R.id.btn_submit), "Check email for your security code.", Snackbar.LENGTH_INDEFINITE);
        bar.setAction("", this);
        TextView textView = (TextView) bar.getView().findViewById(R.id.snackbar_text);
        textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_check_circle, 0, 0, 0);
        textView.setTextSize(10.5F);
        ((TextView) bar.getView().findViewById(R.id.snackbar_action))
                .setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_clear_black_24dp, 0, 0, 0);
        // White background and opaque black text.
        bar.getView().setBackgroundColor(Color.WHITE);
        ((TextView) bar.getView().findViewById(R.id.snackbar_text)).setTextColor(Color.BLACK);
        bar.show();
        return bar;
    }

    /**
     * Sends the typed code to log in; onClick picks it when from is not "profile" and resendMode
     * is off. The body carries otp, a type of "email" or "phone" chosen by deliveryMethod, the
     * matching contact fields, the push token and a fixed token.
     */
    public final void verifyOtpLogin() {
        AppUtils.showProgress(this);
        HashMap<String, String> hashMap = new HashMap<>();
        String otpValue = this.otp;
        Objects.requireNonNull(otpValue);
        hashMap.put("otp", otpValue);
        // Unlike verifyForgotPasswordOtp, this sends the countryCode field as given, with no "+" added.
        // The phone branch requires phone and countryCode to be non-null, and the email branch
        // requires email.
        if ((OtpActivity.deliveryMethod).equals("email")) {
            hashMap.put("type", "email");
            String emailValue = this.email;
            Objects.requireNonNull(emailValue);
            hashMap.put("email", emailValue);
        } else {
            hashMap.put("type", "phone");
            String phoneValue = this.phone;
            Objects.requireNonNull(phoneValue);
            hashMap.put("phone", phoneValue);
            String code = this.countryCode;
            Objects.requireNonNull(code);
            hashMap.put("countrycode", code);
        }

        // fcmToken comes from the "deviceToken" preference in onCreate, or later from Firebase
        // Messaging; until one is there, none is sent.
        String token = this.fcmToken;
        // A null token is sent as an empty string rather than dropped, so the fcmtoken key is
        // always present.
        hashMap.put("fcmtoken", token == null ? "" : token);
        hashMap.put("token", "YOUR_API_TOKEN");
        Log.e(this.TAG, "ss " + hashMap.keySet());
        ApiService apiService = this.api;
        Objects.requireNonNull(apiService);
        Single request = apiService.loginWithOtp(hashMap).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        OtpVerifyConsumer onSuccess = new OtpVerifyConsumer(this);
        OtpFailureCallback onError = new OtpFailureCallback(this);
        ConsumerSingleObserver observer = new ConsumerSingleObserver<>(onSuccess, onError);
        request.subscribe(observer);
        this.disposables.add(observer);
    }

    /**
     * Creates a fresh 60-second countdown that ticks once a second and starts it at once. A caller
     * that restarts it must cancel the earlier timer first, as onResume does, or both timers would
     * keep writing the timer text.
     */
    public final void startTimer() {
        this.countDownTimer = new CountDownTimer(60000L, 1000L) {
            @Override
            public final void onFinish() {
                // In resend mode, an ended countdown offers only the resend link. Otherwise the
                // "more options" link returns, except on the profile flow, which hides it and the
                // password link instead.
                if (OtpActivity.resendMode) {
                    ((CustomTextViewRegular) OtpActivity.this.findView(R.id.txt_resend)).setVisibility(View.VISIBLE);
                    ((CustomTextViewRegular) OtpActivity.this.findView(R.id.more_options)).setVisibility(View.INVISIBLE);
                    ((CustomTextViewRegular) OtpActivity.this.findView(R.id.txt_timer)).setVisibility(View.INVISIBLE);
                } else {
                    if ((OtpActivity.this.from).equals("profile")) {
                        ((CustomTextViewRegular) OtpActivity.this.findView(R.id.more_options)).setVisibility(View.INVISIBLE);
                        ((CustomTextViewRegular) OtpActivity.this.findView(R.id.userPasswordInstead)).setVisibility(View.INVISIBLE);
                    } else {
                        ((CustomTextViewRegular) OtpActivity.this.findView(R.id.more_options)).setVisibility(View.VISIBLE);
                    }

                    ((CustomTextViewRegular) OtpActivity.this.findView(R.id.txt_timer)).setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public final void onTick(long millisUntilFinished) {
                TextView timerView = (CustomTextViewRegular) OtpActivity.this.findView(R.id.txt_timer);
                String format = OtpActivity.this.timerFormat;
                TimeUnit unit = TimeUnit.MILLISECONDS;
                // Worked case: 60000 ms gives 1 minute and 60 - 60 = 0 seconds, shown as "01:00".
                // 45300 ms gives 0 minutes and 45 seconds, shown as "00:45". Subtracting whole
                // hours and whole minutes keeps each field within its own range.
                Object[] args = new Object[]{unit.toMinutes(millisUntilFinished) - TimeUnit.HOURS.toMinutes(unit.toHours(millisUntilFinished)), unit.toSeconds(millisUntilFinished) - TimeUnit.MINUTES.toSeconds(unit.toMinutes(millisUntilFinished))};
                String text = String.format(format, Arrays.copyOf(args, 2));
                timerView.setText("" + text);
            }
        };
        // The getter runs right after the field is assigned, so it cannot throw here.
        this.getCountDownTimer().start();
    }

    @Override
    public void onClick(View v) {
        // Dispatches by view id. Any id other than the listed cases reaches default and does
        // nothing.
        Objects.requireNonNull(v);
        switch (v.getId()) {
            case R.id.btn_submit: {
                // Joins the text of every digit box in order, so boxes holding 1, 2, 3, 4, 5 give
                // "12345".
                StringBuilder builder = new StringBuilder();
                EditText[] fields = this.otpFields;
                Objects.requireNonNull(fields);
                int length = fields.length;

                for (int index = 0; index < length; ++index) {
                    EditText[] currentFields = this.otpFields;
                    Objects.requireNonNull(currentFields);
                    builder.append(currentFields[index].getText().toString());
                }

                String entered = builder.toString();
                int valid;
                // Validation order: an empty string gets the "please enter" message, and any
                // length other than five gets the "valid code" message. A five-character string
                // with a non-digit, such as "12a45", gets the same message. Only five digits set
                // otp and mark it valid.
                if (entered.length() == 0) {
                    AppUtils.showMessage(this, this.getString(R.string.please_enter_otp));
                    valid = 0;
                } else if (entered.length() != 5) {
                    AppUtils.showMessage(this, this.getString(R.string.enter_valid_otp));
                    valid = 0;
                } else if (TextUtils.isDigitsOnly(entered)) {
                    this.otp = entered;
                    valid = 1;
                } else {
                    AppUtils.showMessage(this, this.getString(R.string.enter_valid_otp));
                    valid = 0;
                }

                if (valid != 0) {
                    // from "profile" is checked before resendMode, so the profile request wins
                    // even when resendMode is set.
                    if ((this.from).equals("profile")) {
                        AppUtils.showProgress(this);
                        HashMap<String, String> hashMap = new HashMap<>();
                        String otpValue = this.otp;
                        Objects.requireNonNull(otpValue);
                        hashMap.put("otp", otpValue);
                        // The "verificationType" extra must be present. The session token is the
                        // stored "authToken" preference.
                        String verificationType = this.getIntent().getStringExtra("verificationType");
                        Objects.requireNonNull(verificationType);
                        hashMap.put("verificationType", verificationType);
                        hashMap.put("session_token", this.getHelper().getString("authToken"));
                        ApiService apiService = this.api;
                        Objects.requireNonNull(apiService);
                        Single request = apiService.verifyEmailOtp(hashMap).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
                        OtpResponseHandler onSuccess = new OtpResponseHandler(this, 0);
                        OtpCallback onError = new OtpCallback(this, 1);
                        ConsumerSingleObserver observer = new ConsumerSingleObserver<>(onSuccess, onError);
                        request.subscribe(observer);
                        this.disposables.add(observer);
                    } else if (OtpActivity.resendMode) {
                        this.verifyForgotPasswordOtp();
                    } else {
                        this.verifyOtpLogin();
                    }
                }
                break;
            }
            // Back just closes this screen; onDestroy drops the pending requests.
            case R.id.img_back_btn:
                this.finish();
                break;
            case R.id.more_options: {
                // The email path requests a new code directly, with the stored guest token as a
                // bearer header. Every other delivery method opens MoreOptionsActivity with the
                // phone details instead.
                if ((OtpActivity.deliveryMethod).equals("email")) {
                    AppUtils.showProgress(this);
                    HashMap<String, String> hashMap = new HashMap<>();
                    // String.valueOf turns a null field into the text "null" instead of throwing,
                    // so these three values never stop the body from being built.
                    hashMap.put("email", String.valueOf(this.email));
                    hashMap.put("type", "email");
                    hashMap.put("fcmToken", String.valueOf(this.fcmToken));
                    hashMap.put("client_ip", String.valueOf(LoginActivity.clientIp));
                    Log.v(this.TAG, "saasa" + hashMap);
                    ApiService apiService = this.api;
                    Objects.requireNonNull(apiService);
                    Single<ResponseBody> response = apiService.sendotp(hashMap, "Bearer " + this.getHelper().getString("guest_token"));
                    Single request = response.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
                    OtpResponseHandler onSuccess = new OtpResponseHandler(this, 1);
                    OtpCallback onError = new OtpCallback(this, 2);
                    ConsumerSingleObserver observer = new ConsumerSingleObserver<>(onSuccess, onError);
                    request.subscribe(observer);
                    this.disposables.add(observer);
                } else {
                    Intent intent = new Intent(this, MoreOptionsActivity.class);
                    intent.putExtra("otp", "12345");
                    intent.putExtra("phone", this.phone);
                    intent.putExtra("code", this.countryCode);
                    intent.putExtra("from", "otp");
                    intent.putExtra("fcmToken", this.fcmToken);
                    this.startActivity(intent);
                }
                break;
            }
            case R.id.txt_resend: {
                ((CustomTextViewRegular) findView(R.id.txt_resend)).setVisibility(View.GONE);
                AppUtils.showProgress(this);
                HashMap<String, String> hashMap = new HashMap<>();
                if ((OtpActivity.resendChannel).equals("email")) {
                    hashMap.put("email", OtpActivity.resendEmail);
                } else {
                    // The same rule as verifyForgotPasswordOtp applies: the "code" extra and phone must
                    // be non-null on the phone path.
                    String code = this.getIntent().getStringExtra("code");
                    Objects.requireNonNull(code);
                    hashMap.put("countrycode", "+" + code);
                    String phoneValue = this.phone;
                    Objects.requireNonNull(phoneValue);
                    hashMap.put("phone", phoneValue);
                }

                ApiService apiService = this.api;
                Objects.requireNonNull(apiService);
                // The resend uses the forgotPassword request with the same email or phone body
                // that verifyForgotPasswordOtp builds, minus the code.
                Single request = apiService.forgotPassword(hashMap).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
                OtpResendHandler onSuccess = new OtpResendHandler(this, 1);
                OtpErrorHandler onError = new OtpErrorHandler(this, 1);
                ConsumerSingleObserver observer = new ConsumerSingleObserver<>(onSuccess, onError);
                request.subscribe(observer);
                this.disposables.add(observer);
                break;
            }
            case R.id.userPasswordInstead: {
                // Passes phone, country code and email on with from set to "otp"; any of them may
                // be null.
                Intent intent = new Intent(this.getApplicationContext(), PasswordActivity.class);
                intent.putExtra("phone", this.phone);
                intent.putExtra("code", this.countryCode);
                intent.putExtra("from", "otp");
                intent.putExtra("email", this.email);
                this.startActivity(intent);
                break;
            }
            default:
                break;
        }
    }

    @Override
    public final void onCreate(Bundle paramBundle) {
        super.onCreate(paramBundle);
        this.setContentView(R.layout.activity_otp);
        // helper must be set before any getHelper call, which throws while it is null.
        this.helper = PrefUtil.getInstance();
        String deviceToken = this.getHelper().getString("deviceToken");
        this.fcmToken = deviceToken;
        // A stored token is used as is. When it is missing or empty, Firebase is asked for one,
        // and the OtpCallback listener receives the result.
        if (deviceToken == null || StringsKt.equals(deviceToken, "", false)) {
            FirebaseMessaging.getInstance().getToken().addOnCompleteListener(new OtpCallback(this, 0));
        }
        this.api = ApiClient.create();
        ((ImageView) this.findView(R.id.img_back_btn)).setOnClickListener(this);
        ((CustomTextViewRegular) this.findView(R.id.userPasswordInstead)).setOnClickListener(this);
        ((CustomButtonTextRegular) this.findView(R.id.btn_submit)).setOnClickListener(this);
        ((CustomTextViewRegular) this.findView(R.id.txt_resend)).setOnClickListener(this);
        ((CustomTextViewRegular) this.findView(R.id.more_options)).setOnClickListener(this);
        this.helper = PrefUtil.getInstance();
        ((CustomTextViewRegular) this.findView(R.id.txt_resend)).setVisibility(View.GONE);

        // Start the SMS Retriever so the incoming OTP message can be read automatically
        SmsRetrieverClient client = SmsRetriever.getClient(this);
        // Success goes to OtpVerifyConsumer and failure to OtpFailureCallback, the same classes
        // used for the login request.
        Task<Void> task = client.startSmsRetriever();
        OtpVerifyConsumer successListener = new OtpVerifyConsumer(this);
        task.addOnSuccessListener(TaskExecutors.MAIN_THREAD, successListener);
        task.addOnFailureListener(new OtpFailureCallback(this));
        this.smsReceiver = new MySMSBroadcastReceiver();
        // The permission argument limits this receiver to broadcasts from senders holding the SMS
        // Retriever send permission. onDestroy unregisters it.
        this.registerReceiver(this.getSmsReceiver(), new IntentFilter("com.google.android.gms.auth.api.phone.SMS_RETRIEVED"), "com.google.android.gms.auth.api.phone.permission.SEND", null);
        // The listener is attached to the same receiver instance that onDestroy unregisters.
        this.getSmsReceiver().listener = new OtpSmsListener(this);

        // This comparison ignores case, unlike the exact comparisons in onClick and onResume. A
        // value such as "EMAIL" therefore gets the email titles here but none of the email
        // branches there.
        if (StringsKt.equals(deliveryMethod, "email", true)) {
            ((CustomTextViewRegular) this.findView(R.id.txt_title)).setText("Verifying your email");
            ((CustomTextViewRegular) this.findView(R.id.more_options)).setText(AppUtils.fromHtml(this.getResources().getString(R.string.havenot_received_email)));
        } else {
            ((CustomTextViewRegular) this.findView(R.id.txt_title)).setText("Verifying your phone number");
            ((CustomTextViewRegular) this.findView(R.id.more_options)).setText(AppUtils.fromHtml(this.getResources().getString(R.string.havenot_received)));
        }

        // Everything in this block depends on the "from" extra being present. If it is missing, or
        // any later step throws, the exception goes to Sentry and the rest is skipped, including
        // the digit boxes and the countdown.
        try {
            isRegistered = this.getIntent().getBooleanExtra("isRegistered", false);
            String fromExtra = this.getIntent().getStringExtra("from");
            Objects.requireNonNull(fromExtra);
            this.from = fromExtra;
            this.otp = this.getIntent().getStringExtra("otp");
            this.phone = this.getIntent().getStringExtra("phone");
            this.countryCode = this.getIntent().getStringExtra("code");
            this.email = this.getIntent().getStringExtra("email");
            Log.e("from", "assa" + this.from);
            // On login the "more options" link is hidden, and the password link appears only for a
            // registered user.
            if ((this.from).equals("login")) {
                ((CustomTextViewRegular) this.findView(R.id.more_options)).setVisibility(View.INVISIBLE);
                if (isRegistered) {
                    ((CustomTextViewRegular) this.findView(R.id.userPasswordInstead)).setVisibility(View.VISIBLE);
                } else {
                    ((CustomTextViewRegular) this.findView(R.id.userPasswordInstead)).setVisibility(View.GONE);
                }
            }

            Log.e("phone", "" + this.phone);
            this.otpFields = new EditText[]{(CustomEditTextRegular) this.findView(R.id.edt_one), (CustomEditTextRegular) this.findView(R.id.edt_two), (CustomEditTextRegular) this.findView(R.id.edt_three), (CustomEditTextRegular) this.findView(R.id.edt_four), (CustomEditTextRegular) this.findView(R.id.edt_five)};

            // Each digit field moves the focus on to the next one
            int next;
            // Each of the first four boxes gets a watcher holding the next box, so typing moves
            // along the row. The fifth gets none because index 4 fails the length check.
            for (int index = 0; index < 5; index = next) {
                next = index + 1;
                EditText[] fields = this.otpFields;
                Objects.requireNonNull(fields);
                if (index < fields.length - 1) {
                    EditText[] currentFields = this.otpFields;
                    Objects.requireNonNull(currentFields);
                    TextView current = currentFields[index];
                    EditText[] nextFields = this.otpFields;
                    Objects.requireNonNull(nextFields);
                    EditText nextField = nextFields[next];
                    current.addTextChangedListener(new OtpDigitWatcher(nextField));
                }
            }

            me.e_2 pushAnimation = me.e_2.i((CustomButtonTextRegular) this.findView(R.id.btn_submit));
            pushAnimation.j(1, 20.0F);
            pushAnimation.e = 50L;
            pushAnimation.f = 125L;
            pushAnimation.h = pushAnimation.g = me.e_2.k;
            pushAnimation.b(this);
            // The profile flow hides both alternative links and takes its texts from
            // "verificationType". "phone" gives the phone texts; any other value, including a
            // missing extra, gives the email texts.
            if ((this.from).equals("profile")) {
                ((CustomTextViewRegular) this.findView(R.id.more_options)).setVisibility(View.INVISIBLE);
                ((CustomTextViewRegular) this.findView(R.id.userPasswordInstead)).setVisibility(View.INVISIBLE);
                if (StringsKt.equals(this.getIntent().getStringExtra("verificationType"), "phone", false)) {
                    ((CustomTextViewRegular) this.findView(R.id.txt_otp)).setText("We have sent you a One Time Password \non your phone number");
                    ((CustomTextViewRegular) this.findView(R.id.txt_title)).setText("Verifying your phone number");
                } else {
                    ((CustomTextViewRegular) this.findView(R.id.txt_otp)).setText("We have sent you a One Time Password \non your email");
                    ((CustomTextViewRegular) this.findView(R.id.txt_title)).setText("Verifying your email");
                }
            } else if ((this.from).equals("forgot")) {
                // On the forgot flow the "whetheremailOrPhone" extra must be present. Only "email"
                // changes the texts; other values keep the layout's own.
                String contactType = this.getIntent().getStringExtra("whetheremailOrPhone");
                Objects.requireNonNull(contactType);
                if (contactType.equals("email")) {
                    ((CustomTextViewRegular) this.findView(R.id.txt_otp)).setText("We have sent you a One Time Password \non your email");
                    ((CustomTextViewRegular) this.findView(R.id.txt_title)).setText("Verifying your email");
                }
            }

            // The countdown starts last, so it does not run when any earlier step in this block
            // throws.
            this.startTimer();
        } catch (Exception e) {
            Sentry.captureMessage("Something went wrong on OtpActivity");
            Sentry.captureException(e);
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Disposing first stops pending requests from calling back into a screen being torn down.
        this.disposables.dispose();
        // The timer can be null here when onCreate's block stopped before startTimer, so this
        // checks the field instead of calling the getter.
        if (this.countDownTimer != null) {
            this.countDownTimer.cancel();
        }
        // onCreate assigns the receiver before its try block, so the getter returns it unless
        // onCreate failed earlier than that.
        this.unregisterReceiver(this.getSmsReceiver());
    }

    @Override
    public final void onResume() {
        super.onResume();
        // resendChannel "email" is checked first and overrides every deliveryMethod branch below,
        // so at most one bar is shown per resume.
        if (Objects.equals(OtpActivity.resendChannel, "email")) {
            ((CustomTextViewRegular) this.findView(R.id.txt_otp))
                    .setText(new StringBuilder("Enter the code we've sent on your email \n ").append(OtpActivity.resendEmail).append('.').toString());
            // Any earlier bar is dismissed before the field is overwritten, so the field refers to
            // one bar at a time.
            BaseTransientBottomBar previous = this.snackbar;
            if (previous != null) {
                previous.dismiss();
            }

            this.snackbar = this.showEmailSnackbar();
        } else if (Objects.equals(OtpActivity.deliveryMethod, "sms")) {
            TextView otpText = (CustomTextViewRegular) this.findView(R.id.txt_otp);
            StringBuilder builder = new StringBuilder("Enter the code we've sent by SMS to\n +");
            String code = this.getIntent().getStringExtra("code");
            Objects.requireNonNull(code);
            // With code "44" and phone "12345" the text ends "+4412345.". The "code" extra must be
            // present.
            otpText.setText(builder.append(code).append((Object) this.phone).append('.').toString());
            BaseTransientBottomBar previous = this.snackbar;
            if (previous != null) {
                previous.dismiss();
            }

            // Same styling as showEmailSnackbar but with the SMS message. The bar is kept in
            // snackbar so the next resume can dismiss it.
            Snackbar bar = Snackbar.make((CustomButtonTextRegular) this.findView(R.id.btn_submit), "Check text messages for your security code.", Snackbar.LENGTH_INDEFINITE);
            bar.setAction("", this);
            TextView textView = (TextView) bar.getView().findViewById(R.id.snackbar_text);
            textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_check_circle, 0, 0, 0);
            textView.setTextSize(10.5F);
            ((TextView) bar.getView().findViewById(R.id.snackbar_action))
                    .setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_clear_black_24dp, 0, 0, 0);
            // White background with opaque black text, matching
            // showEmailSnackbar.
            bar.getView().setBackgroundColor(Color.WHITE);
            ((TextView) bar.getView().findViewById(R.id.snackbar_text)).setTextColor(Color.BLACK);
            bar.show();
            this.snackbar = bar;
        } else if (Objects.equals(OtpActivity.deliveryMethod, "call")) {
            TextView otpText = (CustomTextViewRegular) this.findView(R.id.txt_otp);
            StringBuilder builder = new StringBuilder("Enter the code we've sent by voice call \nto +");
            String code = this.getIntent().getStringExtra("code");
            Objects.requireNonNull(code);
            otpText.setText(builder.append(code).append((Object) this.phone).append('.').toString());
            BaseTransientBottomBar previous = this.snackbar;
            if (previous != null) {
                previous.dismiss();
            }

            Snackbar bar = Snackbar.make((CustomButtonTextRegular) this.findView(R.id.btn_submit), "We'll call shortly with your security code.", Snackbar.LENGTH_INDEFINITE);
            bar.setAction("", this);
            TextView textView = (TextView) bar.getView().findViewById(R.id.snackbar_text);
            textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_check_circle, 0, 0, 0);
            textView.setTextSize(10.5F);
            ((TextView) bar.getView().findViewById(R.id.snackbar_action))
                    .setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_clear_black_24dp, 0, 0, 0);
            bar.getView().setBackgroundColor(Color.WHITE);
            ((TextView) bar.getView().findViewById(R.id.snackbar_text)).setTextColor(Color.BLACK);
            bar.show();
            this.snackbar = bar;
        } else if (Objects.equals(OtpActivity.deliveryMethod, "error")) {
            // This branch leaves the instruction text unchanged and shows an error icon instead of
            // the check icon.
            BaseTransientBottomBar previous = this.snackbar;
            if (previous != null) {
                previous.dismiss();
            }

            Snackbar bar = Snackbar.make((CustomButtonTextRegular) this.findView(R.id.btn_submit), "Unable to perform action. Please try again later or contact support via support@app.example.", Snackbar.LENGTH_INDEFINITE);
            bar.setAction("", this);
            TextView textView = (TextView) bar.getView().findViewById(R.id.snackbar_text);
            textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_error_red, 0, 0, 0);
            textView.setTextSize(10.5F);
            ((TextView) bar.getView().findViewById(R.id.snackbar_action))
                    .setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_clear_black_24dp, 0, 0, 0);
            bar.getView().setBackgroundColor(Color.WHITE);
            ((TextView) bar.getView().findViewById(R.id.snackbar_text)).setTextColor(Color.BLACK);
            bar.show();
            this.snackbar = bar;
        } else if (Objects.equals(OtpActivity.deliveryMethod, "email")) {
            ((CustomTextViewRegular) this.findView(R.id.txt_otp))
                    .setText(new StringBuilder("Enter the code we've sent on your email \n ").append((Object) this.email).append('.').toString());
            BaseTransientBottomBar previous = this.snackbar;
            if (previous != null) {
                previous.dismiss();
            }

            this.snackbar = this.showEmailSnackbar();
        }

        // In resend mode every resume cancels the running countdown and starts a new full 60
        // seconds. getCountDownTimer throws here if onCreate never reached startTimer.
        if (OtpActivity.resendMode) {
            ((CustomTextViewRegular) this.findView(R.id.userPasswordInstead)).setVisibility(View.GONE);
            ((CustomTextViewRegular) this.findView(R.id.more_options)).setVisibility(View.INVISIBLE);
            this.getCountDownTimer().cancel();
            this.startTimer();
        }
    }

    /**
     * Looks the id up in viewCache first and falls back to findViewById. Only a non-null result is
     * cached, so a view that is not found is searched for again on the next call and null is
     * returned.
     */
    public final View findView(int id) {
        LinkedHashMap cache = this.viewCache;
        View view = (View) cache.get(id);
        if (view == null) {
            view = this.findViewById(id);
            if (view == null) {
                view = null;
            } else {
                cache.put(id, view);
            }
        }

        return view;
    }

    /**
     * These getters throw UninitializedPropertyAccessException instead of returning null, so a
     * caller fails at once if onCreate has not set the field.
     */
    public final CountDownTimer getCountDownTimer() {
        CountDownTimer timer = this.countDownTimer;
        if (timer == null) {
            throw new UninitializedPropertyAccessException("lateinit property countDownTimer has not been initialized");
        }

        return timer;
    }

    public final PrefUtil getHelper() {
        PrefUtil prefUtil = this.helper;
        if (prefUtil == null) {
            throw new UninitializedPropertyAccessException("lateinit property helper has not been initialized");
        }

        return prefUtil;
    }

    public final MySMSBroadcastReceiver getSmsReceiver() {
        MySMSBroadcastReceiver receiver = this.smsReceiver;
        if (receiver == null) {
            throw new UninitializedPropertyAccessException("lateinit property mySMSBroadcastReceiver has not been initialized");
        }

        return receiver;
    }

    /**
     * Has no members; its single instance sits in the static companion field.
     */
    public static final class Companion {
    }
}
