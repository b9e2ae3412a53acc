/*
 * Drives sign-in by email or by phone. onCreate wires the click handlers, animates the main
 * controls, requests country data and looks up the client IP, then forces the email login type.
 * Pressing login validates the active input and calls requestGuestToken, which posts fixed app
 * fields, plus a country abbreviation for phone logins, to the guest-token endpoint. sendOtp takes
 * a token and posts the contact details, FCM token and client IP with it as a Bearer header.
 * Static fields such as loginType and clientIp carry state between these steps. The single
 * subscription field keeps only the most recent request.
 */
package com.app.paybag.ui;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import animation.ButtonAnimationSet;
import animation.ButtonAnimator;

import app.callbacks.LoginResponseCallback;

import app.travel.ui.ActivityCallback;
import app.travel.ui.CallbackDispatcher;
import app.travel.ui.CallbackDispatcher3;
import app.travel.ui.ResponseCallback;

import com.app.paybag.R;
import com.app.paybag.custom.CustomButtonTextRegular;
import com.app.paybag.custom.CustomEditTextRegular;
import com.app.paybag.custom.CustomTextViewRegular;
import com.app.paybag.home.HomeActivity;
import com.app.paybag.utils.MyApplication;
import com.google.firebase.messaging.FirebaseMessaging;
import com.hbb20.CountryCodePicker;

import app.callbacks2.ResponseDispatcher;

import utils.AppUtils;
import helpers.IpLookupTask;
import utils.PrefUtil;

import model.CountryData;

import app.network.ApiClient;
import app.network.ApiService;

import okhttp3.ResponseBody;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.internal.observers.ConsumerSingleObserver;
import io.reactivex.disposables.Disposable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Single;

public final class LoginActivity extends AppCompatActivity implements View.OnClickListener {
   public static final LoginActivity.Singleton Companion = new LoginActivity.Singleton();
   /**
    * Shared by all instances; requestGuestToken scans it for a dial-code match, and an empty list
    * leads to the country value "null".
    */
   public static ArrayList<CountryData> countries = new ArrayList<>();
   /**
    * Static, so its value survives between instances, but onCreate resets it to "email" each time.
    * applyLoginType and sendOtp compare it ignoring case, while the login click checks "phone"
    * with exact case.
    */
   public static String loginType = "phone";
   /**
    * Set in onCreate from the IP lookup; it stays "" if the lookup fails, and sendOtp sends it as
    * client_ip.
    */
   public static String clientIp = "";
   public LinkedHashMap viewCache = new LinkedHashMap<>();
   public final String tag = "LoginActivity";
   public PrefUtil preferenceHelper;
   /**
    * Read from the "deviceToken" preference in onCreate. When it is null, sendOtp sends the text
    * "null".
    */
   public String fcmToken;
   public ApiService api;
   /**
    * Each new request overwrites this field, so it only references the latest one.
    */
   public Disposable subscription;
   /**
    * Toggled by txt_choose. The phone-number check on login runs only while this is "phone".
    */
   public String selectedMode = "phone";
   /**
    * "Show" means the password is currently masked; a tap on the eye icon reveals it and switches
    * this to "Hide".
    */
   public String passwordVisibility = "Show";

   public final void applyLoginType() {
      // The tab rows are inverted relative to the input rows: in phone mode the phone input shows
      // together with the emailLayout tab, which offers the other type. Any value other than phone
      // or email changes nothing.
      if ("phone".equalsIgnoreCase(loginType)) {
         ((RelativeLayout) findCachedViewById(R.id.rel_phone)).setVisibility(View.VISIBLE);
         ((RelativeLayout) findCachedViewById(R.id.rel_email)).setVisibility(View.GONE);
         ((LinearLayout) findCachedViewById(R.id.emailLayout)).setVisibility(View.VISIBLE);
         ((LinearLayout) findCachedViewById(R.id.phoneLayout)).setVisibility(View.GONE);
         ((CustomTextViewRegular) findCachedViewById(R.id.standardMessageTxt)).setVisibility(View.VISIBLE);
         ((CustomTextViewRegular) findCachedViewById(R.id.continueMessageTxt)).setText("If you continue, you may receive an SMS for verification.");
      } else if ("email".equalsIgnoreCase(loginType)) {
         ((RelativeLayout) findCachedViewById(R.id.rel_phone)).setVisibility(View.GONE);
         ((RelativeLayout) findCachedViewById(R.id.rel_email)).setVisibility(View.VISIBLE);
         ((LinearLayout) findCachedViewById(R.id.emailLayout)).setVisibility(View.GONE);
         ((LinearLayout) findCachedViewById(R.id.phoneLayout)).setVisibility(View.VISIBLE);
         ((CustomTextViewRegular) findCachedViewById(R.id.standardMessageTxt)).setVisibility(View.GONE);
         ((CustomTextViewRegular) findCachedViewById(R.id.continueMessageTxt)).setText("If you continue, you may receive an Email for verification.");
      }
   }

   public final void requestGuestToken() {
      AppUtils.showLoading(this);
      HashMap<String, String> map = new HashMap<>();
      if ("phone".equalsIgnoreCase(loginType)) {
         // Find the country whose dial code matches the one selected in the picker.
         Iterator<CountryData> iterator = countries.iterator();
         CountryData match;
         // Stops at the first country whose dial code equals the picker's code with a plus, for
         // example "+92". If the list is exhausted, match becomes null.
         while (true) {
            if (iterator.hasNext()) {
               match = iterator.next();
               if (!Objects.equals(match.getDialCode(), ((CountryCodePicker) findCachedViewById(R.id.ccp)).getSelectedCountryCodeWithPlus())) {
                  continue;
               }
               break;
            }

            match = null;
            break;
         }

         String abbr;
         if (match != null) {
            abbr = match.getAbbr();
         } else {
            abbr = null;
         }

         // A null abbreviation goes through String.valueOf, so an unmatched phone login sends the
         // text "null" as the country.
         map.put("country", String.valueOf(abbr));
      }

      // These fixed platform and application fields are sent with every guest-token request, for
      // both login types.
      map.put("platform", "Android");
      map.put("application", "YOUR_APP_ID");
      map.put("username", "YOUR_API_USERNAME");
      map.put("password", "YOUR_API_PASSWORD");
      map.put("SECRETE", "YOUR_API_SECRET");
      Log.v(this.tag, "saasa" + map.keySet());
      Single<ResponseBody> guestTokenRequest = this.api.guestToken(map);
      // LoginResponseCallback handles success and ActivityCallback handles errors, both on the
      // main thread. The new disposable replaces whatever subscription held before.
      this.subscription = guestTokenRequest.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(new LoginResponseCallback(this, 0), new ActivityCallback(this, 11));
   }

   // Builds a comma-separated list of upper-cased country abbreviations.
   public final String joinAbbreviations(List<? extends CountryData> list) {
      // For abbreviations "pk" and "ae" this returns "PK,AE,", keeping the trailing comma; an
      // empty list returns "". Case conversion follows the default locale.
      Iterator<? extends CountryData> iterator = list.iterator();
      String result = "";
      while (iterator.hasNext()) {
         CountryData country = iterator.next();
         StringBuilder builder = new StringBuilder(result);
         String abbr = country.getAbbr();
         Locale locale = Locale.getDefault();
         String upperAbbr = abbr.toUpperCase(locale);
         result = builder.append(upperAbbr).append(',').toString();
      }
      return result;
   }

   /**
    * The given token is sent as a Bearer header. loginType chooses between the phone and email
    * fields; any other value sends only type, fcmToken and client_ip.
    */
   public final void sendOtp(String token) {
      AppUtils.showLoading(this);
      HashMap<String, String> map = new HashMap<>();
      map.put("type", loginType);
      if ("phone".equalsIgnoreCase(loginType)) {
         // OtpActivity.deliveryMethod is static, so the code screen can read how the code was
         // sent.
         OtpActivity.deliveryMethod = "sms";
         map.put("otp_option", "sms");
         EditText mobileInput = (CustomEditTextRegular) findCachedViewById(R.id.edt_mobile);
         map.put("phone", mobileInput.getText().toString());
         // Unlike the forgot-password screen, the country code here is sent without a "+" prefix.
         map.put("countrycode", ((CountryCodePicker) findCachedViewById(R.id.ccp)).getSelectedCountryCode());
      } else if ("email".equalsIgnoreCase(loginType)) {
         OtpActivity.deliveryMethod = "email";
         EditText emailInput = (CustomEditTextRegular) findCachedViewById(R.id.edt_email);
         map.put("email", emailInput.getText().toString());
      }

      map.put("fcmToken", String.valueOf(this.fcmToken));
      map.put("client_ip", String.valueOf(clientIp));
      Log.v(this.tag, "saasa" + map);
      // A token "abc" yields the header "Bearer abc".
      Single<ResponseBody> otpRequest = this.api.sendotp(map, "Bearer " + token);
      Single request = otpRequest.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
      CallbackDispatcher onSuccess = new CallbackDispatcher(this, 14);
      LoginResponseCallback onError = new LoginResponseCallback(this, 1);
      // ConsumerSingleObserver takes the success consumer first and the error consumer second.
      // Here the success side is CallbackDispatcher and the error side is LoginResponseCallback.
      ConsumerSingleObserver observer = new ConsumerSingleObserver<>(onSuccess, onError);
      request.subscribe(observer);
      this.subscription = observer;
   }

   @Override
   public void onClick(View view) {
      int id = view.getId();
      // Starts true; only the login case can clear it, by failing validation.
      boolean valid = true;
      switch (id) {
         case R.id.phoneLayout:
            loginType = "phone";
            this.applyLoginType();
            break;
         case R.id.img_hide_pass:
            // An empty password field makes the eye tap do nothing.
            if (((CustomEditTextRegular) findCachedViewById(R.id.edt_password)).getText().toString().length() != 0) {
               if (this.passwordVisibility.equals("Show")) {
                  ((CustomEditTextRegular) findCachedViewById(R.id.edt_password)).setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                  this.passwordVisibility = "Hide";
                  ((ImageView) findCachedViewById(R.id.img_hide_pass)).setImageResource(R.drawable.eye_invisibility);
               } else {
                  ((CustomEditTextRegular) findCachedViewById(R.id.edt_password)).setTransformationMethod(PasswordTransformationMethod.getInstance());
                  this.passwordVisibility = "Show";
                  ((ImageView) findCachedViewById(R.id.img_hide_pass)).setImageResource(R.drawable.eye_visibility);
               }

               ((CustomEditTextRegular) findCachedViewById(R.id.edt_password)).setSelection(((CustomEditTextRegular) findCachedViewById(R.id.edt_password)).length());
            }
            break;
         case R.id.login:
            if (loginType.equals("phone")) {
               // Under the phone login type the number is checked only while selectedMode is
               // "phone". If selectedMode is "email", nothing is validated before sending.
               if (this.selectedMode.equals("phone")
                     && ((CustomEditTextRegular) findCachedViewById(R.id.edt_mobile)).getText().length() == 0) {
                  AppUtils.showToast(this, getString(R.string.please_enter_phone_number));
                  ((CustomEditTextRegular) findCachedViewById(R.id.edt_mobile)).requestFocus();
                  valid = false;
               }
            } else if ("email".equalsIgnoreCase(loginType)) {
               // An email login must pass two checks in order: the field must not be empty, and
               // then AppUtils.isValidEmail must accept it.
               if (((CustomEditTextRegular) findCachedViewById(R.id.edt_email)).getText().length() == 0) {
                  AppUtils.showToast(this, getString(R.string.please_enter_email_address));
                  ((CustomEditTextRegular) findCachedViewById(R.id.edt_email)).requestFocus();
                  valid = false;
               } else {
                  EditText emailInput = (CustomEditTextRegular) findCachedViewById(R.id.edt_email);
                  if (!AppUtils.isValidEmail(emailInput.getText().toString())) {
                     AppUtils.showToast(this, getString(R.string.enter_valid_email));
                     ((CustomEditTextRegular) findCachedViewById(R.id.edt_email)).requestFocus();
                     valid = false;
                  }
               }
            }

            if (valid) {
               // When the device is offline, an error message is shown and the case ends before
               // any request is made.
               if (!MyApplication.isNetworkConnected()) {
                  AppUtils.showErrorMessage(getString(R.string.no_internet));
                  break;
               }
               try {
                  // requestGuestToken shows the loading indicator itself; any exception thrown
                  // while starting the request is dropped here.
                  this.requestGuestToken();
               } catch (Exception e) {
                  // Failures while starting the request are ignored.
               }
            }
            break;
         case R.id.emailLayout:
            loginType = "email";
            this.applyLoginType();
            break;
         case R.id.txt_choose:
            if (((CustomTextViewRegular) findCachedViewById(R.id.txt_choose)).getText()
                  .equals(getString(R.string.use_email_instead))) {
               ((RelativeLayout) findCachedViewById(R.id.rel_email)).setVisibility(View.VISIBLE);
               ((RelativeLayout) findCachedViewById(R.id.rel_phone)).setVisibility(View.GONE);
               ((CustomTextViewRegular) findCachedViewById(R.id.txt_choose)).setText(getString(R.string.use_phone_instead));
               this.selectedMode = "email";
            } else {
               ((RelativeLayout) findCachedViewById(R.id.rel_email)).setVisibility(View.GONE);
               ((RelativeLayout) findCachedViewById(R.id.rel_phone)).setVisibility(View.VISIBLE);
               ((CustomTextViewRegular) findCachedViewById(R.id.txt_choose)).setText(getString(R.string.use_email_instead));
               this.selectedMode = "phone";
            }
            break;
         case R.id.txt_forgot_password:
            // When the reset code has been sent, the code screen opens for it.
            ForgotPasswordActivity.listener = new ForgotPasswordActivity.Callback() {
               @Override
               public void execute() {
                  Intent otpIntent = new Intent(LoginActivity.this, OtpActivity.class);
                  otpIntent.putExtra("from", "forgot");
                  otpIntent.putExtra("whetheremailOrPhone", OtpActivity.resendChannel);
                  otpIntent.putExtra("phone", OtpActivity.resendPhone);
                  otpIntent.putExtra("code", OtpActivity.resendCode);
                  LoginActivity.this.startActivity(otpIntent);
               }
            };
            // Started only after listener is assigned, so the forgot-password screen finds the
            // callback in place.
            this.startActivity(new Intent(this.getApplicationContext(), ForgotPasswordActivity.class));
            break;
         case R.id.txt_left:
            Intent termsIntent = new Intent(this.getApplicationContext(), TermsAndConditionActivity.class);
            termsIntent.putExtra("from", "terms");
            this.startActivity(termsIntent);
            break;
         case R.id.txt_skip:
            // Start home in a new task and clear the back stack.
            this.startActivity((new Intent(this.getApplicationContext(), HomeActivity.class)).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
            // Finishing also removes this screen, after the cleared-task start of home.
            this.finish();
            break;
         default:
            break;
      }
   }

   @Override
   public final void onCreate(Bundle bundle) {
      super.onCreate(bundle);
      this.setContentView(R.layout.activity_login);
      this.api = ApiClient.create();
      PrefUtil helper = PrefUtil.getInstance();
      this.preferenceHelper = helper;
      // The token is stored in the field and kept in a local in one step, so that it can be
      // logged.
      String token = this.fcmToken = this.getPreferenceHelper().getString("deviceToken");
      Log.d(this.tag, "getFcmToken: " + token);
      String storedToken = this.fcmToken;
      String ipAddress = "";
      // A null or empty stored token triggers a fresh Firebase token fetch, whose completion
      // ResponseCallback handles.
      if (storedToken == null || storedToken.equals("")) {
         FirebaseMessaging.getInstance().getToken().addOnCompleteListener(new ResponseCallback(this, 13));
      }

      ((CustomButtonTextRegular) findCachedViewById(R.id.login)).setOnClickListener(this);
      ((LinearLayout) findCachedViewById(R.id.phoneLayout)).setOnClickListener(this);
      ((LinearLayout) findCachedViewById(R.id.emailLayout)).setOnClickListener(this);
      ((CustomTextViewRegular) findCachedViewById(R.id.txt_left)).setOnClickListener(this);
      ((CustomTextViewRegular) findCachedViewById(R.id.txt_left)).setText(AppUtils.toHtml(getString(R.string.i_accept_all_terms_condition)));
      ((CustomTextViewRegular) findCachedViewById(R.id.txt_forgot_password)).setOnClickListener(this);
      ((CustomTextViewRegular) findCachedViewById(R.id.txt_skip)).setOnClickListener(this);
      ((CustomTextViewRegular) findCachedViewById(R.id.txt_choose)).setOnClickListener(this);
      ((ImageView) findCachedViewById(R.id.img_hide_pass)).setOnClickListener(this);
      // These four views share one animation set, which is configured and started on this
      // activity.
      View[] animatedViews = {(CustomButtonTextRegular) findCachedViewById(R.id.login),
            (CustomTextViewRegular) findCachedViewById(R.id.txt_forgot_password),
            (LinearLayout) findCachedViewById(R.id.emailLayout),
            (LinearLayout) findCachedViewById(R.id.phoneLayout)};
      ButtonAnimationSet animationSet = new ButtonAnimationSet(animatedViews);
      animationSet.configure(1, 20.0F);
      animationSet.setDuration(50L);
      animationSet.setDelay(125L);
      AccelerateDecelerateInterpolator interpolator = ButtonAnimator.INTERPOLATOR;
      animationSet.setStartInterpolator(interpolator);
      animationSet.setEndInterpolator(interpolator);
      animationSet.start(this);
      ((CountryCodePicker) findCachedViewById(R.id.ccp)).setCustomMasterCountries("PK");
      // Country data is requested on every creation; its disposable is held in subscription until
      // a later request replaces it.
      Single countryRequest = this.api.getCountryData().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
      ConsumerSingleObserver observer = new ConsumerSingleObserver<>(new ResponseDispatcher(this, 11), new CallbackDispatcher3(this, 13));
      countryRequest.subscribe(observer);
      this.subscription = observer;
      // Look up the client IP on a worker thread and wait for the result.
      NetworkInfo activeNetworkInfo = ((ConnectivityManager) getSystemService("connectivity")).getActiveNetworkInfo();
      FutureTask ipTask = new FutureTask<>(new IpLookupTask(activeNetworkInfo));
      (new Thread(ipTask)).start();

      try {
         // get blocks onCreate until the lookup thread finishes. On interruption or failure
         // ipAddress keeps "", and that value becomes clientIp.
         ipAddress = (String) ipTask.get();
      } catch (InterruptedException | ExecutionException e) {
         e.printStackTrace();
      }

      clientIp = ipAddress;
      Log.v(this.tag, "MY IP ADDRESS" + ipAddress);
      // Runs last, after the views are bound, so that applyLoginType can find every row it shows
      // or hides.
      loginType = "email";
      this.applyLoginType();
   }

   // Looks a view up once and keeps it in the cache for later calls.
   public final View findCachedViewById(int id) {
      // Misses call findViewById, and only non-null results are cached, so an absent id is looked
      // up again on each call.
      LinkedHashMap cache = this.viewCache;
      View view = (View) cache.get(id);
      if (view == null) {
         view = findViewById(id);
         if (view == null) {
            view = null;
         } else {
            cache.put(id, view);
         }
      }
      return view;
   }

   /**
    * Returns null until onCreate has assigned preferenceHelper.
    */
   public final PrefUtil getPreferenceHelper() {
      return this.preferenceHelper;
   }

   /**
    * Returns the same PrefUtil instance as getPreferenceHelper.
    */
   public final PrefUtil getHelper() {
      return this.preferenceHelper;
   }

   public static final class Singleton {
   }
}
