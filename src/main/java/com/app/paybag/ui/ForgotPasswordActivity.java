/*
 * Lets the user request a password-reset code by email or by phone. onCreate loads the layout,
 * binds the title, the toggle label, the submit button and the back image to onClick, creates the
 * API client and starts a country-data request. onClick then does one of three things: it switches
 * which input row is visible, it closes the screen, or it validates the active input and sends it
 * in a forgot-password request. The mode field links the toggle to submission, because it decides
 * which input is checked and which keys go into the request map. Each request observer is added to
 * one CompositeDisposable, which onDestroy disposes.
 */
package com.app.paybag.ui;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import app.travel.ui.CallbackDispatcher;
import app.travel.ui.CallbackDispatcher3;
import app.travel.ui.ResponseCallback;

import com.app.paybag.R;
import com.app.paybag.custom.CustomButtonTextRegular;
import com.app.paybag.custom.CustomEditTextRegular;
import com.app.paybag.custom.CustomTextViewRegular;
import com.hbb20.CountryCodePicker;

import app.callbacks2.ResponseDispatcher;

import utils.AppUtils;

import model.CountryData;

import app.network.ApiClient;
import app.network.ApiService;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.internal.observers.ConsumerSingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Single;

public final class ForgotPasswordActivity extends AppCompatActivity implements View.OnClickListener {
   /**
    * Static slot that LoginActivity fills with a Callback just before it starts this screen.
    * Because it is static, it outlives any single activity instance, and each new assignment
    * replaces the previous one.
    */
   public static ForgotPasswordActivity.Callback listener;
   /**
    * Raw map from boxed view ids to views, filled only by findCachedViewById; values are cast back
    * to View on read.
    */
   public LinkedHashMap viewCache = new LinkedHashMap<>();
   /**
    * Holds every request observer started here so that onDestroy can cancel them all together.
    */
   public final CompositeDisposable subscriptions = new CompositeDisposable();
   /**
    * Assigned in onCreate; onClick calls it on submit, so onCreate must have run first.
    */
   public ApiService api;
   /**
    * Either "email" or "phone". Because it starts as "email", a submit before any toggle checks
    * edt_email and sends the email key.
    */
   public String mode = "email";

   // Builds a comma-separated list of upper-cased country abbreviations.
   public final String joinAbbreviations(List<? extends CountryData> list) {
      // Each pass copies the result so far into a new builder, then appends the upper-cased
      // abbreviation and a comma. For abbreviations "pk" and "ae" the result is "PK,AE,", with a
      // trailing comma, and an empty list returns "". Upper-casing uses the device's default
      // locale.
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

   @Override
   public void onClick(View view) {
      // A null view is ignored. Otherwise the nested checks route btn_submit to the validation
      // branch, img_back_btn to finish, and txt_choose to the toggle; any other id does nothing.
      if (view != null) {
         int id = view.getId();
         if (id != R.id.btn_submit) {
            if (id != R.id.img_back_btn) {
               if (id == R.id.txt_choose) {
                  // The label's current text decides the direction, and the label is then flipped,
                  // so successive taps alternate between the email row and the phone row.
                  if (((CustomTextViewRegular) findCachedViewById(R.id.txt_choose)).getText()
                        .equals(getString(R.string.use_email_instead))) {
                     ((RelativeLayout) findCachedViewById(R.id.rel_email)).setVisibility(View.VISIBLE);
                     ((RelativeLayout) findCachedViewById(R.id.rel_phone)).setVisibility(View.GONE);
                     ((CustomTextViewRegular) findCachedViewById(R.id.txt_choose)).setText(getString(R.string.use_phone_instead));
                     // Submission reads mode, not row visibility, so mode must be kept in step
                     // with the visible row here.
                     this.mode = "email";
                  } else {
                     ((RelativeLayout) findCachedViewById(R.id.rel_email)).setVisibility(View.GONE);
                     ((RelativeLayout) findCachedViewById(R.id.rel_phone)).setVisibility(View.VISIBLE);
                     ((CustomTextViewRegular) findCachedViewById(R.id.txt_choose)).setText(getString(R.string.use_email_instead));
                     this.mode = "phone";
                  }
               }
            } else {
               this.finish();
            }
         } else {
            // Only an empty field fails; any non-empty text passes, and the value is not
            // format-checked.
            boolean valid = false;
            if (this.mode.equals("email")
                  && ((CustomEditTextRegular) findCachedViewById(R.id.edt_email)).getText().length() == 0) {
               AppUtils.showToast(this, getString(R.string.please_enter_email_address));
               ((CustomEditTextRegular) findCachedViewById(R.id.edt_email)).requestFocus();
            } else if (this.mode.equals("phone")
                  && ((CustomEditTextRegular) findCachedViewById(R.id.edt_mobile)).getText().length() == 0) {
               AppUtils.showToast(this, getString(R.string.please_enter_phone_number));
               ((CustomEditTextRegular) findCachedViewById(R.id.edt_mobile)).requestFocus();
            } else {
               valid = true;
            }

            if (valid) {
               AppUtils.showLoading(this);
               HashMap<String, String> map = new HashMap<>();
               if (this.mode.equals("email")) {
                  // OtpActivity.resendChannel is static. LoginActivity's callback reads it later
                  // as the "whetheremailOrPhone" extra when it opens the code screen.
                  OtpActivity.resendChannel = "email";
                  EditText emailInput = (CustomEditTextRegular) findCachedViewById(R.id.edt_email);
                  map.put("email", emailInput.getText().toString());
               } else {
                  OtpActivity.resendChannel = "phone";
                  EditText mobileInput = (CustomEditTextRegular) findCachedViewById(R.id.edt_mobile);
                  map.put("phone", mobileInput.getText().toString());
                  // The country code is prefixed with "+", so a picker code of 92 is sent as
                  // "+92".
                  map.put("countrycode", "+" + ((CountryCodePicker) findCachedViewById(R.id.ccp)).getSelectedCountryCode());
               }

               Log.e("hashmap", "sss " + map);
               // The request runs on the io scheduler, and its result is delivered on the main
               // thread, where the consumers can touch views.
               Single request = this.api.forgotPassword(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
               // Pairs a success consumer with an error consumer, each bound to this activity; the
               // observer is kept so that it can be disposed.
               ConsumerSingleObserver observer = new ConsumerSingleObserver<>(new ResponseDispatcher(this, 10), new CallbackDispatcher3(this, 12));
               request.subscribe(observer);
               this.subscriptions.add(observer);
            }
         }
      }
   }

   @Override
   public final void onCreate(Bundle bundle) {
      super.onCreate(bundle);
      // Must come before any findCachedViewById call. Otherwise the lookups return null and the
      // listener setup below throws.
      this.setContentView(R.layout.activity_forgot_password);
      ((CustomTextViewRegular) findCachedViewById(R.id.txt_title)).setText("Forgot password");
      ((CustomTextViewRegular) findCachedViewById(R.id.txt_choose)).setOnClickListener(this);
      ((CustomButtonTextRegular) findCachedViewById(R.id.btn_submit)).setOnClickListener(this);
      // Created before the country request below and before any click can reach the submit path.
      this.api = ApiClient.create();
      ((ImageView) findCachedViewById(R.id.img_back_btn)).setOnClickListener(this);
      ((CountryCodePicker) findCachedViewById(R.id.ccp)).setCustomMasterCountries("PK");
      Single request = this.api.getCountryData().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
      ConsumerSingleObserver observer = new ConsumerSingleObserver<>(new ResponseCallback(this, 12), new CallbackDispatcher(this, 13));
      request.subscribe(observer);
      this.subscriptions.add(observer);
   }

   @Override
   public final void onDestroy() {
      super.onDestroy();
      // Disposing the composite stops pending requests from delivering results to this destroyed
      // instance.
      this.subscriptions.dispose();
   }

   // Looks a view up once and keeps it in the cache for later calls.
   public final View findCachedViewById(int id) {
      // On a miss it falls back to findViewById. A null result is not cached, so an absent id is
      // looked up again on every call. The cache is never cleared, so entries belong to the
      // current content view.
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
    * Single-action hook. LoginActivity supplies an implementation that opens OtpActivity with the
    * reset details.
    */
   public interface Callback {
      void execute();
   }
}
