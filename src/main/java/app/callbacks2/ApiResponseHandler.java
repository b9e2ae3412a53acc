/*
 * Handles server replies pushed through an RxJava Consumer. Kind 0 fills the city list of
 * FIndTravelActivityNew, and every other kind opens OtpActivity from ProfileFragment. The same
 * object also implements lf_2.b_2, whose a() hands a String and a Bundle to SmartlookBase.q0, and
 * Sentry's ScopeCallback. target and argument are untyped and cast by whichever method runs, so
 * each instance must be built with the types that method expects. accept hides the progress
 * indicator first and turns any read or parse exception into a server-error message.
 */
package app.callbacks2;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import com.app.paybag.R;
import com.app.paybag.custom.CustomEditTextRegular;
import com.app.paybag.find_a_traveller.FIndTravelActivityNew;
import com.app.paybag.ui.OtpActivity;
import com.smartlook.lf_2;
import com.smartlook.sdk.smartlook.SmartlookBase;

import io.reactivex.functions.Consumer;
import io.sentry.ITransaction;
import io.sentry.Scope;
import io.sentry.ScopeCallback;
import io.sentry.android.core.ActivityLifecycleIntegration;

import java.util.ArrayList;

import app.profile.ProfileFragment;
import app.travel.ui.Logger;
import utils.AppUtils;
import okhttp3.ResponseBody;
import kotlin.Unit;

public final class ApiResponseHandler implements Consumer, lf_2.b_2, ScopeCallback {
    /**
     * Selects the accept branch. 0 handles a city list reply and any other value handles the
     * profile OTP reply; the String and Bundle constructor sets 2 for a().
     */
    public final int kind;
    public final Object target;
    public final Object argument;

    @Override
    public final void accept(Object obj) {
        aj.b_2 json = null;
        switch (this.kind) {
            case 0:
                {
                    FIndTravelActivityNew activity = (FIndTravelActivityNew) this.target;
                    String from = (String) this.argument;
                    ResponseBody responseBody = (ResponseBody) obj;
                    // Progress is hidden before the body is read, so it closes on success, on a
                    // status other than "true" and on exceptions alike.
                    AppUtils.hideProgress();
                    try {
                        // A body that can't be read goes to the catch below, as a bad reply does.
                        json = new aj.b_2(responseBody.string());
                        // Only a "status" value equal to the text "true" fills the list; any other
                        // value changes nothing on the activity and shows no message.
                        if (json.h("status").equals("true")) {
                            json.e("data");
                            int count = json.e("data").g();
                            // When "data" is empty, a toast is shown and the earlier list is kept.
                            if (count == 0) {
                                AppUtils.showToast(activity, "No Data Found");
                            } else {
                                // Each reply builds a new list whose first entry is the "Select
                                // City" placeholder with code 0. With 3 cities returned, the list
                                // holds 4 entries and real cities start at index 1.
                                activity.cityList = new ArrayList<>();
                                SpinnerItem placeholder = new SpinnerItem();
                                placeholder.code = 0;
                                placeholder.label = "Select City";
                                activity.getCityList().add(placeholder);
                                for (int index = 0; index < count; index++) {
                                    aj.b_2 item = json.e("data").d(index);
                                    SpinnerItem city = new SpinnerItem();
                                    item.a("name");
                                    String name = item.h("name");
                                    int id = item.d("id");
                                    city.label = name;
                                    city.code = id;
                                    activity.getCityList().add(city);
                                }
                                // Only the exact text "send" fills the sender field; every other
                                // value fills the recipient field. A null from throws inside the
                                // try and ends as the server-error message.
                                if (from.equals("send")) {
                                    activity.setupCityAutoComplete();
                                } else {
                                    activity.setupRecipientCityAutoComplete();
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        Logger.logError(" ", Unit.INSTANCE, "dddd");
                        AppUtils.showMessage(activity.getString(R.string.server_error));
                    }
                    return;
                }
            default:
                {
                    ProfileFragment fragment = (ProfileFragment) this.target;
                    String verificationType = (String) this.argument;
                    ResponseBody responseBody = (ResponseBody) obj;
                    AppUtils.hideProgress();
                    try {
                        // A body that can't be read goes to the catch below, as a bad reply does.
                        json = new aj.b_2(responseBody.string());
                        // Success is the text "200" in "status_code", compared as a string.
                        if (json.h("status_code").equals("200")) {
                            // The static resend fields are emptied before OtpActivity starts, so
                            // it does not begin with values from an earlier run.
                            OtpActivity.resendEmail = "";
                            OtpActivity.resendChannel = "";
                            Intent intent = new Intent(fragment.getActivity(), OtpActivity.class);
                            intent.putExtra("otp", json.h("otp"));
                            intent.putExtra("phone", fragment.phoneNumber);
                            EditText emailText = (CustomEditTextRegular) fragment.findCachedView(R.id.edt_email_adress);
                            intent.putExtra("email", emailText.getText().toString());
                            intent.putExtra("from", "profile");
                            intent.putExtra("fromWhereText", "email");
                            intent.putExtra("verificationType", verificationType);
                            intent.putExtra("session", fragment.getHelper().getString("authToken"));
                            // Started with request code 1, so the fragment's onActivityResult
                            // receives code 1 when OtpActivity returns.
                            fragment.startActivityForResult(intent, 1);
                        } else {
                            // For any other status code, the reply's "error" value is shown to the
                            // user.
                            AppUtils.showMessage(json.h("error"));
                        }
                    } catch (Exception e) {
                        // Any exception thrown in the try prints its stack trace, logs through
                        // Logger and shows the server_error string.
                        e.printStackTrace();
                        Logger.logError(" ", Unit.INSTANCE, "dddd");
                        AppUtils.showMessage(R.string.server_error);
                    }
                    return;
                }
        }
    }

    /**
     * The caller picks kind, and target and argument must match what that kind casts to:
     * FIndTravelActivityNew and String for 0, ProfileFragment and String otherwise.
     */
    public ApiResponseHandler(Object target, Object argument, int kind) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    /**
     * Builds the kind 2 form used by a(). accept must not be called on it, because kind 2 takes
     * the ProfileFragment branch.
     */
    public ApiResponseHandler(String argument, Bundle target) {
        this.kind = 2;
        this.argument = argument;
        this.target = target;
    }

    /**
     * The casts are unchecked, so only an instance from the String and Bundle constructor fits
     * here.
     */
    @Override
    public final String a() {
        return SmartlookBase.q0((String) this.argument, (Bundle) this.target);
    }

    @Override
    public final void run(Scope scope) {
    }
}
