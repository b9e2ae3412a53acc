/*
 * Lets the user choose between a phone call and a text message for receiving a verification code,
 * then asks the server to send that code. onCreate reads the origin flow, phone number, country
 * code and token from the launching intent and routes every clickable view to onClick. onClick
 * keeps the two checkboxes exclusive and records the choice in the static
 * OtpActivity.deliveryMethod, which that screen shares. Pressing submit calls sendOtp, which runs
 * the request on an IO thread and handles the result on the main thread; onDestroy disposes the
 * pending request.
 */
package com.app.paybag.ui;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.app.paybag.R;
import com.app.paybag.custom.CustomButtonTextRegular;
import com.app.paybag.custom.CustomTextViewRegular;

import io.sentry.Sentry;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Objects;

import app.network.ApiClient;
import app.network.ApiService;

import okhttp3.ResponseBody;

import io.reactivex.internal.observers.ConsumerSingleObserver;

import utils.AppUtils;
import utils.PrefUtil;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Single;

public final class MoreOptionsActivity extends AppCompatActivity implements View.OnClickListener {
    public final String logTag = "MoreOptionsActivity";
    public ApiService api;
    public PrefUtil prefUtil;
    public String countryCode;
    public String phone;
    public String fcmToken;
    /**
     * Starts empty rather than null, so the "login" and "reset" comparisons are simply false when
     * no origin was read.
     */
    public String from = "";
    /**
     * Holds the latest request's observer so onDestroy can cancel it and no result is handled
     * after the screen is gone.
     */
    public ConsumerSingleObserver subscription;
    public static final int DEFAULT_INDEX = 0;
    /**
     * Maps boxed view ids to views already found, filled by findCachedView.
     */
    public LinkedHashMap viewCache = new LinkedHashMap();

    // Looks a view up once and keeps it for later calls
    public final View findCachedView(int i) {
        LinkedHashMap map = this.viewCache;
        View view = (View) map.get(Integer.valueOf(i));
        if (view != null) {
            return view;
        }
        View findViewById = findViewById(i);
        // Views that are not found are not cached, so a later call for the same id searches the
        // layout again.
        if (findViewById == null) {
            return null;
        }
        map.put(Integer.valueOf(i), findViewById);
        return findViewById;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_more_options);
        this.api = ApiClient.create();
        ((ImageView) findCachedView(R.id.img_back_btn)).setOnClickListener(this);
        ((CustomTextViewRegular) findCachedView(R.id.txt_title)).setText("Verifying your phone number");
        ((CustomButtonTextRegular) findCachedView(R.id.btn_submit)).setOnClickListener(this);
        ((RelativeLayout) findCachedView(R.id.phoneCallLayout)).setOnClickListener(this);
        ((RelativeLayout) findCachedView(R.id.textMessageLayout)).setOnClickListener(this);
        ((CheckBox) findCachedView(R.id.checktext)).setOnClickListener(this);
        ((CheckBox) findCachedView(R.id.checkphone)).setOnClickListener(this);
        PrefUtil instance = PrefUtil.getInstance();
        this.prefUtil = instance;

        // Clears any method chosen earlier, so OtpActivity sees no method until the user picks one
        // here.
        OtpActivity.deliveryMethod = "";

        try {
            String fromExtra = getIntent().getStringExtra("from");
            // If the intent has no "from" extra this throws, and the catch below skips the rest of
            // the block, leaving country code, phone, token, the prompt text and the button
            // animation unset.
            Objects.requireNonNull(fromExtra);
            this.from = fromExtra;
            this.countryCode = getIntent().getStringExtra("code");
            this.phone = getIntent().getStringExtra("phone");
            this.fcmToken = getIntent().getStringExtra("fcmToken");

            TextView textView = (CustomTextViewRegular) findCachedView(R.id.txt_choose_another);
            String code = getIntent().getStringExtra("code");
            Objects.requireNonNull(code);
            // For code "44" and phone "7700900123" the prompt reads "on +447700900123."; the code
            // is read again from the same extra and must be present.
            textView.setText("Choose another way to get a verification code on +" + code + this.phone + ".");
            Log.e("from", "assa" + this.from);
            Log.e("phone", "" + this.phone);

            // Press animation on the submit button, which also forwards its clicks here
            final me.e_2 animator = me.e_2.i((CustomButtonTextRegular) findCachedView(R.id.btn_submit));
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
    public void onClick(View view) {
        Objects.requireNonNull(view);
        switch (view.getId()) {
            case R.id.btn_submit:
                // A phone call wins if both boxes are checked; with neither checked, a submit
                // press sends nothing.
                if (((CheckBox) findCachedView(R.id.checkphone)).isChecked()) {
                    OtpActivity.deliveryMethod = "call";
                    sendOtp("call");

                } else if (((CheckBox) findCachedView(R.id.checktext)).isChecked()) {
                    OtpActivity.deliveryMethod = "sms";
                    sendOtp("sms");
                }
                return;

            // A click toggles the box before this listener runs, so setting it true keeps it
            // checked even when the user taps a box that was already checked, and clearing the
            // other box makes the pair act like radio buttons.
            case R.id.checkphone:
                OtpActivity.deliveryMethod = "call";
                ((CheckBox) findCachedView(R.id.checktext)).setChecked(false);
                ((CheckBox) findCachedView(R.id.checkphone)).setChecked(true);
                return;

            case R.id.checktext:
                OtpActivity.deliveryMethod = "sms";
                ((CheckBox) findCachedView(R.id.checktext)).setChecked(true);
                ((CheckBox) findCachedView(R.id.checkphone)).setChecked(false);
                return;

            case R.id.img_back_btn:
                finish();
                return;

            // Tapping a whole row has the same effect as tapping its checkbox.
            case R.id.phoneCallLayout:
                OtpActivity.deliveryMethod = "call";
                ((CheckBox) findCachedView(R.id.checktext)).setChecked(false);
                ((CheckBox) findCachedView(R.id.checkphone)).setChecked(true);
                return;

            case R.id.textMessageLayout:
                OtpActivity.deliveryMethod = "sms";
                ((CheckBox) findCachedView(R.id.checktext)).setChecked(true);
                ((CheckBox) findCachedView(R.id.checkphone)).setChecked(false);
                return;

            default:
        }
    }

    public final void sendOtp(String option) {

        // The loader stays up until a response handler hides it.
        AppUtils.showLoader(this);

        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("otp_option", option);
        String phoneNumber = this.phone;
        // Phone and country code must have been read in onCreate; otherwise these checks throw
        // before any request is made.
        Objects.requireNonNull(phoneNumber);
        hashMap.put("phone", phoneNumber);
        String code = this.countryCode;
        Objects.requireNonNull(code);
        hashMap.put("countrycode", code);
        hashMap.put("type", "phone");
        // String.valueOf turns a missing token or client IP into the text "null" instead of
        // leaving the entry out.
        hashMap.put("fcmToken", String.valueOf(this.fcmToken));
        LoginActivity.Singleton singleton = LoginActivity.Companion;
        hashMap.put("client_ip", String.valueOf(LoginActivity.clientIp));
        // Only the key names are logged, not the phone number or token.
        Log.v(this.logTag, "saasa" + hashMap.keySet());


        ApiService apiService = this.api;
        Objects.requireNonNull(apiService);
        PrefUtil redPrefUtil = this.prefUtil;
        // The request sends the guest token saved in preferences as a bearer header.
        Single<ResponseBody> observable = apiService.sendotp(hashMap, "Bearer " + redPrefUtil.getString("guest_token"));
        // The request runs on an IO thread and its result comes back on the main thread, where the
        // handlers can update views.
        Single scheduled = observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        // Sent: back to the code screen underneath; refused: the server's message; failed: server_error.
        ConsumerSingleObserver<ResponseBody> observer = new ConsumerSingleObserver<>(
                new app.travel.ui.ActivityCallback(this, 12), new app.callbacks2.ResponseDispatcher(this, 12));
        scheduled.subscribe(observer);
        // Only the latest observer is kept for onDestroy to dispose.
        this.subscription = observer;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Still null when submit was never pressed.
        if (this.subscription != null) {
            this.subscription.dispose();
        }
    }

    /**
     * Hides the loader and opens OtpActivity with phone, code and token when the flow came from
     * "login" or "reset". Both branches build the same intent, and any other origin opens nothing.
     * Errors are reported to Sentry instead of being thrown.
     */
    private void invoke(ResponseBody response) {

        AppUtils.hideLoader(this);
        try {
            Log.e("otp", "assa" + this.from);
            Intent intent = null;
            Intent intent2 = "login".equals(this.from) ? new Intent(this, OtpActivity.class) : null;

            if ("reset".equals(this.from)) {
                intent = new Intent(this, OtpActivity.class);
            }
            if (intent2 != null) {
                intent2.putExtra("phone", this.phone);
                intent2.putExtra("code", this.countryCode);
                intent2.putExtra("fcmToken", this.fcmToken);
                startActivity(intent2);

            } else if (intent != null) {
                intent.putExtra("phone", this.phone);
                intent.putExtra("code", this.countryCode);
                intent.putExtra("fcmToken", this.fcmToken);
                startActivity(intent);
            }

        } catch (Exception e) {
            AppUtils.hideLoader(this);
            Sentry.captureMessage("Something went wrong on MoreOptions Activity");
            Sentry.captureException(e);
        }

    }

    /**
     * Does the same navigation as the method above, but without catching errors.
     */
    private void invoke() {
        AppUtils.hideLoader(this);
        Intent intent = null;
        Intent intent2 = "login".equals(this.from) ? new Intent(this, OtpActivity.class) : null;
        if ("reset".equals(this.from)) {
            intent = new Intent(this, OtpActivity.class);
        }

        if (intent2 != null) {
            intent2.putExtra("phone", this.phone);
            intent2.putExtra("code", this.countryCode);
            intent2.putExtra("fcmToken", this.fcmToken);
            startActivity(intent2);

        } else if (intent != null) {
            intent.putExtra("phone", this.phone);
            intent.putExtra("code", this.countryCode);
            intent.putExtra("fcmToken", this.fcmToken);
            startActivity(intent);
        }

    }
}
