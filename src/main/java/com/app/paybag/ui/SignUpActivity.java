/*
 * Collects a new account's name, e-mail, phone with country code, password and optional referral
 * code, checks them in a fixed order, and posts a sign-up request. onCreate wires every tappable
 * view to the single onClick switch and asks Firebase for a device token when preferences hold
 * none. A date picker, opened from the birth-date row or from its field, writes the chosen date
 * back into that field through onDateSet. As in the password screen, views come from
 * findCachedView, and the pending request is kept in subscription so onDestroy can dispose it.
 */
package com.app.paybag.ui;

import app.travel.ui.ActivityCallback;
import app.travel.ui.CallbackDispatcher;
import app.travel.ui.CallbackDispatcher2;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.text.InputType;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.app.paybag.R;
import com.app.paybag.custom.CustomButtonTextRegular;
import com.app.paybag.custom.CustomEditTextRegular;
import com.app.paybag.custom.CustomTextViewRegular;
import com.app.paybag.utils.MyApplication;
import com.google.firebase.messaging.FirebaseMessaging;
import com.hbb20.CountryCodePicker;

import f8.z;

import kotlin.text.StringsKt;

import utils.AppUtils;
import utils.PrefUtil;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;

import app.network.ApiClient;
import app.network.ApiService;

import io.reactivex.internal.observers.ConsumerSingleObserver;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Single;

public final class SignUpActivity extends AppCompatActivity implements View.OnClickListener, DatePickerDialog.OnDateSetListener {
    public ApiService apiService;
    public String fcmToken;
    /**
     * Null until a sign-up request is sent; only the most recent observer is kept.
     */
    public ConsumerSingleObserver subscription;
    public LinkedHashMap viewCache = new LinkedHashMap<>();
    /**
     * Tracks whether the password field shows plain text; it changes only on img_hide_pass taps
     * while the field holds text.
     */
    public boolean passwordVisible;
    public static final int DEFAULT_INT = 0;

    /**
     * Opens a date picker on today's date, with this activity as the date-set listener, so a
     * confirmed choice lands in onDateSet.
     */
    public final void showDatePicker() {
        Calendar calObj = Calendar.getInstance();
        // Calendar field 1 is YEAR, 2 is MONTH (zero-based) and 5 is DAY_OF_MONTH; the dialog
        // expects the same zero-based month.
        int year = calObj.get(1);
        int month = calObj.get(2);
        int day_of_month = calObj.get(5);
        DatePickerDialog datePickerDialog = new DatePickerDialog(this, R.style.datepicker, this, year, month, day_of_month);
        Date today = new Date();
        // No birth date in the future
        datePickerDialog.getDatePicker().setMaxDate(today.getTime());
        datePickerDialog.show();
    }

    @Override
    public void onClick(View view) {
        z.e(view);
        int currentFocus = view.getId();
        switch (currentFocus) {
            case R.id.btn_register:
                // The else-if chain stops at the first failure. That check shows its message,
                // focuses its field and skips every later check, so each tap reports one error.
                // The order is: name empty, name format, email empty, email format, phone empty,
                // phone format, password empty, password length.
                boolean isValid = true;
                if (!(!(((CustomEditTextRegular) findCachedView(R.id.edt_name)).getText().toString().length() == 0))) {
                    AppUtils.showMessage(this, getString(R.string.please_enter_user_name));
                    ((CustomEditTextRegular) findCachedView(R.id.edt_name)).requestFocus();
                    isValid = false;
                } else if (!AppUtils.isValidName(((CustomEditTextRegular) findCachedView(R.id.edt_name)).getText().toString())) {
                    AppUtils.showMessage(this, getString(R.string.please_enter_valid_user_name));
                    ((CustomEditTextRegular) findCachedView(R.id.edt_name)).requestFocus();
                    isValid = false;
                } else if (!(!(((CustomEditTextRegular) findCachedView(R.id.edt_email)).getText().toString().length() == 0))) {
                    AppUtils.showMessage(this, getString(R.string.please_enter_email_address));
                    ((CustomEditTextRegular) findCachedView(R.id.edt_email)).requestFocus();
                    isValid = false;
                } else if (!AppUtils.isValidEmail(((CustomEditTextRegular) findCachedView(R.id.edt_email)).getText().toString())) {
                    AppUtils.showMessage(this, getString(R.string.enter_valid_email));
                    ((CustomEditTextRegular) findCachedView(R.id.edt_email)).requestFocus();
                    isValid = false;
                } else if (!(!(((CustomEditTextRegular) findCachedView(R.id.edt_mobile)).getText().toString().length() == 0))) {
                    AppUtils.showMessage(this, getString(R.string.please_enter_phone_number));
                    ((CustomEditTextRegular) findCachedView(R.id.edt_mobile)).requestFocus();
                    isValid = false;
                } else if (!AppUtils.isValidPhone(((CustomEditTextRegular) findCachedView(R.id.edt_mobile)).getText().toString())) {
                    AppUtils.showMessage(this, getString(R.string.please_enter_valid_phone_number));
                    ((CustomEditTextRegular) findCachedView(R.id.edt_mobile)).requestFocus();
                    isValid = false;
                } else if (!(!(((CustomEditTextRegular) findCachedView(R.id.edt_password)).getText().toString().length() == 0))) {
                    AppUtils.showMessage(this, getString(R.string.please_enter_password));
                    ((CustomEditTextRegular) findCachedView(R.id.edt_password)).requestFocus();
                    isValid = false;
                } else {
                    CustomEditTextRegular edt_password = (CustomEditTextRegular) findCachedView(R.id.edt_password);
                    z.e(edt_password);
                    // Counts the characters in the field: a 7-character password fails and an
                    // 8-character one passes. No other rule applies to its content.
                    if (edt_password.getText().length() < 8) {
                        AppUtils.showMessage(this, getString(R.string.new_password_validation));
                        ((CustomEditTextRegular) findCachedView(R.id.edt_password)).requestFocus();
                        isValid = false;
                    }
                }
                if (isValid) {
                    // Connectivity is tested only after all checks pass, so validation messages
                    // still appear offline.
                    if (!MyApplication.isNetworkConnected()) {
                        AppUtils.showToast(getString(R.string.no_internet));
                        return;
                    }
                    AppUtils.showProgressDialog(this);
                    HashMap hashMap = new HashMap();
                    CustomEditTextRegular edt_name = (CustomEditTextRegular) findCachedView(R.id.edt_name);
                    z.e(edt_name);
                    hashMap.put("name", edt_name.getText().toString());
                    CustomEditTextRegular edt_email = (CustomEditTextRegular) findCachedView(R.id.edt_email);
                    z.e(edt_email);
                    hashMap.put("email", edt_email.getText().toString());
                    CustomEditTextRegular edt_mobile = (CustomEditTextRegular) findCachedView(R.id.edt_mobile);
                    z.e(edt_mobile);
                    hashMap.put("phone", edt_mobile.getText().toString());
                    // The country code comes from the picker's current selection, not from the
                    // typed number.
                    hashMap.put("country_code", ((CountryCodePicker) findCachedView(R.id.ccp_sign_up)).getSelectedCountryCode());
                    CustomEditTextRegular edt_password2 = (CustomEditTextRegular) findCachedView(R.id.edt_password);
                    z.e(edt_password2);
                    hashMap.put("password", edt_password2.getText().toString());
                    hashMap.put("token", "YOUR_API_TOKEN");
                    String token = this.fcmToken;
                    // A missing token is sent as an empty string, so the fcmtoken key is always
                    // present.
                    hashMap.put("fcmtoken", token == null ? "" : token);
                    CustomEditTextRegular edt_referal = (CustomEditTextRegular) findCachedView(R.id.edt_referal);
                    z.e(edt_referal);
                    // The referral code is optional
                    if (!(edt_referal.getText().toString().length() == 0)) {
                        CustomEditTextRegular edt_referal2 = (CustomEditTextRegular) findCachedView(R.id.edt_referal);
                        z.e(edt_referal2);
                        hashMap.put("referral_code", edt_referal2.getText().toString());
                    }
                    Log.e("ssdsdds", z.o("sssdadsa", hashMap.keySet()));
                    ApiService apiService = this.apiService;
                    z.e(apiService);
                    // Subscribed on the io scheduler and observed on the main thread, so the
                    // consumers may update views.
                    Single request = apiService.signUpOtp(hashMap).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
                    // The success consumer comes first and the error consumer second.
                    ConsumerSingleObserver callbackObserver = new ConsumerSingleObserver<>(new CallbackDispatcher(this, 16), new CallbackDispatcher2(this, 13));
                    request.subscribe(callbackObserver);
                    // Kept so onDestroy can dispose the request and stop the consumers from
                    // running after the activity is gone.
                    this.subscription = callbackObserver;
                    return;
                }
                return;
            // This case and rel_date_birth both open the same picker.
            case R.id.edt_date_of_birth:
                showDatePicker();
                return;
            case R.id.img_back_btn:
                finish();
                return;
            case R.id.img_hide_pass:
                // With an empty field neither branch changes anything, so the flag and the icon
                // stay as they were.
                if (this.passwordVisible) {
                    if (((CustomEditTextRegular) findCachedView(R.id.edt_password)).getText().toString().length() > 0) {
                        this.passwordVisible = false;
                        ((CustomEditTextRegular) findCachedView(R.id.edt_password)).setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                        ((ImageView) findCachedView(R.id.img_hide_pass)).setImageResource(R.drawable.eye_visibility);
                        ((CustomEditTextRegular) findCachedView(R.id.edt_password)).setSelection(((CustomEditTextRegular) findCachedView(R.id.edt_password)).getText().toString().length());
                        return;
                    }
                    return;
                }
                if (((CustomEditTextRegular) findCachedView(R.id.edt_password)).getText().toString().length() > 0) {
                    // Shows the characters as plain text and swaps the icon, then puts the caret
                    // back at the end of the text.
                    this.passwordVisible = true;
                    ((CustomEditTextRegular) findCachedView(R.id.edt_password)).setInputType(InputType.TYPE_CLASS_TEXT);
                    ((ImageView) findCachedView(R.id.img_hide_pass)).setImageResource(R.drawable.eye_invisibility);
                    ((CustomEditTextRegular) findCachedView(R.id.edt_password)).setSelection(((CustomEditTextRegular) findCachedView(R.id.edt_password)).getText().toString().length());
                    return;
                }
                return;
            case R.id.rel_date_birth:
                showDatePicker();
                return;
            case R.id.txt_left:
                // Opens the terms screen with "from" set to "terms".
                Intent intent = new Intent(getApplicationContext(), TermsAndConditionActivity.class);
                intent.putExtra("from", "terms");
                startActivity(intent);
                return;
            default:
                return;
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_sign_up);
        ((CustomTextViewRegular) findCachedView(R.id.txt_title)).setText("Sign up");
        ((ImageView) findCachedView(R.id.img_back_btn)).setOnClickListener(this);
        this.apiService = ApiClient.create();
        ((CustomButtonTextRegular) findCachedView(R.id.btn_register)).setOnClickListener(this);
        // Unlike the password screen, the preference helper is used only locally here and is not
        // kept in a field.
        PrefUtil prefUtil = PrefUtil.getInstance();
        String deviceToken = prefUtil.getString("deviceToken");
        this.fcmToken = deviceToken;
        // Firebase is asked only when no token is stored. The result arrives later, so a sign-up
        // sent before fcmToken is filled carries an empty fcmtoken.
        if (deviceToken == null || StringsKt.equals(deviceToken, "", false)) {
            FirebaseMessaging.getInstance().getToken().addOnCompleteListener(new ActivityCallback(this, 14));
        }
        ((ImageView) findCachedView(R.id.img_hide_pass)).setOnClickListener(this);
        ((CustomTextViewRegular) findCachedView(R.id.txt_left)).setOnClickListener(this);
        ((RelativeLayout) findCachedView(R.id.rel_date_birth)).setOnClickListener(this);
        ((CustomEditTextRegular) findCachedView(R.id.edt_date_of_birth)).setOnClickListener(this);
        ((CustomTextViewRegular) findCachedView(R.id.txt_left)).setText(AppUtils.toStyledText(getString(R.string.i_accept_all_terms_condition)));
        me.e_2 animator = me.e_2.i((CustomButtonTextRegular) findCachedView(R.id.btn_register));
        animator.j(1, 20.0f);
        animator.e = 50L;
        animator.f = 125L;
        animator.h = animator.g = me.e_2.k;
        animator.b(this);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Null when no request was sent.
        if (this.subscription != null) {
            this.subscription.dispose();
        }
    }

    /**
     * Writes day, month and year into the birth-date field, joined by hyphens. A day below 10
     * takes the branch with the "0" prefix: day 7 goes there, day 15 takes the "" branch. Picker
     * month 2 becomes monthNumber 3, which also takes the "0" branch.
     */
    @Override
    public final void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        String dayText;
        String monthText;
        if (dayOfMonth < 10) {
            dayText = z.o("0", Integer.valueOf(dayOfMonth));
        } else {
            dayText = z.o("", Integer.valueOf(dayOfMonth));
        }
        // The picker's month is zero-based
        int monthNumber = month + 1;
        if (monthNumber < 10) {
            monthText = z.o("0", Integer.valueOf(monthNumber));
        } else {
            monthText = z.o("", Integer.valueOf(monthNumber));
        }
        ((CustomEditTextRegular) findCachedView(R.id.edt_date_of_birth)).setText(dayText + '-' + monthText + '-' + year);
    }

    /**
     * The first lookup for an id calls findViewById and stores the result, and later calls return
     * the stored view. A null result is not stored, so an id missing from the layout is searched
     * again on every call and returns null.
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
}
