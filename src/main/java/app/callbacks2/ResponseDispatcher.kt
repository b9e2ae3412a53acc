/*
 * Routes asynchronous results to screen-specific handlers, using the constructor's kind to choose
 * what to do with the object in target. The accept method is used as an RxJava Consumer: error
 * kinds dismiss progress and show the generic server_error text, and body kinds read a
 * ResponseBody into an aj.b_2 and branch on its "code" or "status" entry before updating views or
 * fields on the host. Kind 11 handles a CountryDataResponse for the login country picker, and any
 * kind that accept does not list goes to handleResponse for WalletFragment. onComplete handles a
 * Play services Task and stores its String result on SignUpDetailsActivity, whatever the kind. The
 * method a picks one of four Smartlook calls by kind. Both constructor values are read-only, so
 * one instance always serves one pairing.
 */
package app.callbacks2

import app.travel.ui.Logger
import android.app.Dialog
import android.content.Context
import android.telephony.TelephonyManager
import android.util.Log
import android.view.View
import android.view.Window
import android.widget.LinearLayout
import android.widget.RatingBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.travel.ui.ActionClickListener
import app.travel.ui.ConstantNames
import app.history.HistoryFragment
import app.history.ReviewResponse
import app.inbox.ReviewAdapter
import app.profile.ProfileFragment
import app.response.CountryDataResponse
import io.reactivex.functions.Consumer
import model.CountryData
import resend.WalletFragment
import utils.AppUtils
import wallet.WalletAdapter
import wallet.WalletItem
import com.app.paybag.R
import com.app.paybag.custom.CustomButtonTextRegular
import com.app.paybag.custom.CustomEditTextRegular
import com.app.paybag.custom.CustomTextViewRegular
import com.app.paybag.find_a_traveller.FindATravellerActivity
import com.app.paybag.find_a_traveller.FindTravellerMainActivity
import com.app.paybag.find_a_traveller.TravellerListActivity
import com.app.paybag.history.LastReviewActivity
import com.app.paybag.home.HomeActivity
import com.app.paybag.others_side_menu.RaiseDisputeActivity
import com.app.paybag.others_side_menu.WalletActivity
import com.app.paybag.ui.ForgotPasswordActivity
import com.app.paybag.ui.LoginActivity
import com.app.paybag.ui.MoreOptionsActivity
import com.app.paybag.ui.OtpActivity
import com.app.paybag.ui.ResendPasswordActivity
import com.app.paybag.ui.SignUpDetailsActivity
import com.google.gson.Gson
import com.hbb20.CountryCodePicker
import com.smartlook.lf_2
import com.smartlook.sdk.smartlook.Smartlook
import com.smartlook.sdk.smartlook.SmartlookBase
import com.smartlook.sdk.smartlook.core.video.sensitivity.model.RecordingMask
import com.smartlook.sdk.smartlook.integration.model.Integration
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import okhttp3.ResponseBody
import java.util.ArrayList
import java.util.Locale

/**
 * Callback shared by several screens; [kind] selects the handler that runs for [target].
 */
class ResponseDispatcher(val target: Any, val kind: Int) :
    Consumer<Any?>, OnCompleteListener<String>, lf_2.b_2 {

    /**
     * The kind value must be paired with the matching target type, because each branch casts
     * target and value before doing anything else. Kinds 0, 1, 3, 12 and 13 take a Throwable, 11
     * takes a CountryDataResponse, and 2, 4, 5 and 7 to 10 take a ResponseBody. Any other kind falls
     * through to handleResponse, which casts target to WalletFragment. A mismatched pair throws
     * ClassCastException before progress is dismissed.
     */
    override fun accept(value: Any?) {
        // The kinds listed are 0 to 5 and 7 to 13, so 6, 14, 15, 16 and up, and negative values
        // all reach the else branch and are treated as a WalletFragment response.
        when (kind) {
            0 -> {
                val host = target as FindATravellerActivity
                // The Throwable is only cast, never logged or shown, so every failure reaches the
                // user as the same server_error text.
                val it = value as Throwable
                AppUtils.dismissProgress()
                AppUtils.showMessage(host.getString(R.string.server_error))
            }
            1 -> {
                val host = target as FindTravellerMainActivity
                val it = value as Throwable
                AppUtils.dismissProgress()
                AppUtils.showMessage(host.getString(R.string.server_error))
            }
            2 -> {
                val host = target as TravellerListActivity
                val responseBody = value as ResponseBody
                AppUtils.dismissProgress()
                // The variable is declared outside the try but only read inside it, so the catch
                // never depends on whether parsing got far enough to assign it.
                var jsonObject: aj.b_2? = null
                // A body that can't be read or parsed goes to the catch below.
                try {
                    // OkHttp's ResponseBody.string() reads the whole body and closes it, so the
                    // body can be read only this once; a second read in this branch would fail.
                    jsonObject = aj.b_2(responseBody.string())
                    Log.e("hash", "hasp " + jsonObject)
                    // The "code" value is compared as text, so a numeric 200 must come back from h
                    // as "200"; the "0" branch and the final else both hide the list and show the
                    // no-data panel.
                    if (jsonObject.h("code").equals("200")) {
                        host.findViewById<RecyclerView>(R.id.recycler_offer).visibility = View.VISIBLE
                        host.findViewById<ConstraintLayout>(R.id.cor_no_data).visibility = View.GONE
                        val jsonArray = jsonObject.e("List")
                        val gson = Gson()
                        // Walks indexes from 0 up to, but not including, the count from g and
                        // converts each f(index) to a TravelerProfile with Gson; the host's list
                        // is replaced rather than appended to.
                        host.travellers = (0 until jsonArray.g()).map { gson.fromJson(jsonArray.f(it), TravelerProfile::class.java) } as ArrayList<TravelerProfile>
                        // With three profiles the total row shows "3" and a new adapter is
                        // attached; an empty array with code 200 hides both the total row and the
                        // list and shows the no-data panel.
                        if (host.travellers.size > 0) {
                            host.findViewById<ConstraintLayout>(R.id.contraint_total).visibility = View.VISIBLE
                            host.findViewById<CustomTextViewRegular>(R.id.total_result).setText("" + host.travellers.size)
                            val recyclerView = host.findViewById<RecyclerView>(R.id.recycler_offer)
                            // A new layout manager and BookingAdapter are set on every response,
                            // so a later call replaces the earlier adapter instead of updating it.
                            recyclerView.setLayoutManager(LinearLayoutManager(host))
                            recyclerView.setAdapter(BookingAdapter(host, host.travellers, host))
                        } else {
                            host.findViewById<ConstraintLayout>(R.id.contraint_total).visibility = View.GONE
                            host.findViewById<RecyclerView>(R.id.recycler_offer).visibility = View.GONE
                            host.findViewById<ConstraintLayout>(R.id.cor_no_data).visibility = View.VISIBLE
                        }
                    } else if (jsonObject.h("code").equals("0")) {
                        host.findViewById<RecyclerView>(R.id.recycler_offer).visibility = View.GONE
                        host.findViewById<ConstraintLayout>(R.id.cor_no_data).visibility = View.VISIBLE
                    } else {
                        host.findViewById<RecyclerView>(R.id.recycler_offer).visibility = View.GONE
                        host.findViewById<ConstraintLayout>(R.id.cor_no_data).visibility = View.VISIBLE
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    // The log call uses fixed arguments, so the exception's details only appear
                    // through printStackTrace above.
                    Logger.logError(" ", Unit, "dddd")
                    AppUtils.showMessage(host.getString(R.string.server_error))
                }
            }
            3 -> {
                val host = target as HistoryFragment
                val it = value as Throwable
                AppUtils.dismissProgress()
                AppUtils.showMessage(host.getString(R.string.server_error))
            }
            4 -> {
                val host = target as LastReviewActivity
                val responseBody = value as ResponseBody
                AppUtils.dismissProgress()
                var jsonObject: aj.b_2? = null
                try {
                    jsonObject = aj.b_2(responseBody.string())
                    if (jsonObject.h("code").equals("200")) {
                        // Both labels come straight from the response; a "rating_count" of 12
                        // gives "Based on 12 reviews".
                        host.findViewById<CustomTextViewRegular>(R.id.txt_rating_count).setText(jsonObject.h("rating"))
                        host.findViewById<CustomTextViewRegular>(R.id.txt_review_label)
                            .setText("Based on " + jsonObject.h("rating_count") + " reviews")
                        // toFloat turns text such as "4.5" into 4.5f; text that is not a number
                        // throws into the catch after the two labels above have already been set.
                        if (jsonObject.h("rating") != null) {
                            val ratingBar = host.findViewById<RatingBar>(R.id.ratingBar)
                            ratingBar.setRating(jsonObject.h("rating").toFloat())
                        }
                        val jsonArray = jsonObject.e("data")
                        val gson = Gson()
                        host.reviewList = (0 until jsonArray.g()).map { gson.fromJson(jsonArray.f(it), ReviewResponse::class.java) } as ArrayList<ReviewResponse>
                        // An adapter is attached only when at least one review came back, so an
                        // empty list leaves whatever adapter the RecyclerView already had.
                        if (host.reviewList.size > 0) {
                            host.reviewAdapter = ReviewAdapter(host.reviewList)
                            host.findViewById<RecyclerView>(R.id.recycler_review).setAdapter(host.reviewAdapter)
                        }
                        // Five or more reviews show the see-more button and four or fewer hide it;
                        // with count 7 and ten reviews the list also scrolls to position 9, the
                        // last item.
                        if (host.reviewList.size > 4) {
                            host.findViewById<CustomButtonTextRegular>(R.id.txt_see_more).setVisibility(View.VISIBLE)
                            if (host.count > 6) {
                                host.findViewById<RecyclerView>(R.id.recycler_review).smoothScrollToPosition(host.reviewList.size - 1)
                            }
                        } else {
                            host.findViewById<CustomButtonTextRegular>(R.id.txt_see_more).setVisibility(View.GONE)
                        }
                    }
                } catch (e: Exception) {
                    // A non-200 code leaves all views as they were, and a parse failure shows
                    // nothing to the user either.
                    e.printStackTrace()
                    Logger.logError(" ", Unit, "dddd")
                }
            }
            5 -> {
                val host = target as HomeActivity
                val responseBody = value as ResponseBody
                AppUtils.dismissProgress()
                var jsonObject: aj.b_2? = null
                try {
                    jsonObject = aj.b_2(responseBody.string())
                    if (jsonObject.h("code").equals("200")) {
                        val obj = jsonObject.f("data")
                        // The wallet label joins the stored country_currency, a space and the
                        // "balance" from data, so "USD" and "120" give "USD 120".
                        host.findViewById<CustomTextViewRegular>(R.id.txt_wallet).setText(host.prefs.getString("country_currency") + " " + obj.h("balance"))
                    } else {
                        jsonObject.d("code")
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    Logger.logError(" ", Unit, "dddd")
                }
            }
            7 -> {
                val host = target as RaiseDisputeActivity
                val responseBody = value as ResponseBody
                AppUtils.dismissProgress()
                var jsonObject: aj.b_2? = null
                try {
                    jsonObject = aj.b_2(responseBody.string())
                    // Only code 200 opens the success dialog; any other code shows the server's
                    // own "message" text instead.
                    if (jsonObject.h("code").equals("200")) {
                        val message = jsonObject.h("message")
                        val dialog = Dialog(host, R.style.DialogTheme)
                        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
                        // Being non-cancelable, the dialog cannot be closed by the back key or a
                        // tap outside it, leaving the txt_ok button as its only control.
                        dialog.setCancelable(false)
                        dialog.setContentView(R.layout.otp_success_popup)
                        (dialog.findViewById<View>(R.id.txt_ok) as TextView)
                            .setOnClickListener(ActionClickListener(dialog, host, 6))
                        (dialog.findViewById<View>(R.id.txt_message_mobile) as TextView).text = message
                        dialog.show()
                    } else {
                        AppUtils.showMessage(jsonObject.h("message"))
                    }
                } catch (e: Exception) {
                    // On a read or parse failure the generic server_error text is shown rather
                    // than any server message.
                    AppUtils.dismissProgress()
                    AppUtils.showMessage(host.getString(R.string.server_error))
                }
            }
            8 -> {
                val host = target as WalletActivity
                val responseBody = value as ResponseBody
                AppUtils.dismissProgress()
                var jsonObject: aj.b_2? = null
                try {
                    jsonObject = aj.b_2(responseBody.string())
                    if (jsonObject.h("code").equals("200")) {
                        val jsonArray = jsonObject.e("data")
                        val gson = Gson()
                        // Each element is converted to a WalletItem in the same indexed way as the
                        // traveller list, replacing host.items.
                        host.items = (0 until jsonArray.g()).map { gson.fromJson(jsonArray.f(it), WalletItem::class.java) } as ArrayList<WalletItem>
                        // Code 200 with an empty array shows the no-data layout; a non-200 code
                        // changes neither the list nor the no-data layout.
                        if (host.items.size > 0) {
                            host.findViewById<RecyclerView>(R.id.recycler_wallet).setVisibility(View.VISIBLE)
                            host.findViewById<LinearLayout>(R.id.layout_no_data).setVisibility(View.GONE)
                            val recyclerView = host.findViewById<RecyclerView>(R.id.recycler_wallet)
                            recyclerView.setLayoutManager(LinearLayoutManager(host))
                            // The adapter receives the items together with the currency read from
                            // the host's preference helper, so every row uses that one currency.
                            recyclerView.setAdapter(WalletAdapter(host.items, host.getPrefHelper().getString("country_currency")))
                        } else {
                            host.findViewById<RecyclerView>(R.id.recycler_wallet).setVisibility(View.GONE)
                            host.findViewById<LinearLayout>(R.id.layout_no_data).setVisibility(View.VISIBLE)
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    Logger.logError(" ", Unit, "dddd")
                }
            }
            9 -> {
                val host = target as ProfileFragment
                val responseBody = value as ResponseBody
                AppUtils.dismissProgress()
                var jsonObject: aj.b_2? = null
                try {
                    jsonObject = aj.b_2(responseBody.string())
                    Log.v("jsonObject", "" + jsonObject)
                    // This handler checks "status" against "true" instead of checking "code", so a
                    // response carrying only a "code" entry goes to the else branch.
                    if (jsonObject.h("status").equals("true")) {
                        AppUtils.showMessage(jsonObject.h("message"))
                        val obj = jsonObject.f("data")
                        // The inner try keeps a failure here, such as requireView throwing
                        // IllegalStateException when the fragment has no view, from reaching the
                        // outer catch; the remaining preference writes are skipped but setEditMode
                        // and loadProfile still run.
                        try {
                            host.sendTestEmail(host.requireView().findViewById<CustomEditTextRegular>(R.id.edt_email_adress).getText().toString())
                            // Server field names differ from the stored keys: "image" is saved as
                            // profileImage, "phone" as phoneNumber, "countrycode" as country_code
                            // and "addressline1" as address.
                            host.getHelper().putString("name", obj.h("name"))
                            host.getHelper().putString("profileImage", obj.h("image"))
                            host.getHelper().putString("phoneNumber", obj.h("phone"))
                            host.getHelper().putString("country_code", obj.h("countrycode"))
                            host.getHelper().putString("address", obj.h("addressline1"))
                            host.requireView().findViewById<CustomTextViewRegular>(R.id.txt_edit)
                                .setText(host.getString(R.string.edit))
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        // Runs after the inner try whether or not it finished, leaving edit mode
                        // and reloading the profile from whatever was stored.
                        host.setEditMode("notedit")
                        host.loadProfile()
                    } else {
                        Log.v("jsonObject", "" + jsonObject)
                        AppUtils.showMessage(jsonObject.h("message"))
                    }
                } catch (e: Exception) {
                    AppUtils.dismissProgress()
                    AppUtils.showMessage(R.string.server_error)
                }
            }
            10 -> {
                val host = target as ForgotPasswordActivity
                val responseBody = value as ResponseBody
                AppUtils.dismissProgress()
                var jsonObject: aj.b_2? = null
                try {
                    jsonObject = aj.b_2(responseBody.string())
                    Log.e("jsonObject", "" + jsonObject)
                    if (jsonObject.h("status").equals("true")) {
                        if (host.findViewById<CustomEditTextRegular>(R.id.edt_email).getText().toString() != null) {
                            OtpActivity.resendEmail = host.findViewById<CustomEditTextRegular>(R.id.edt_email).getText().toString()
                        }
                        // The phone number and the picker's selected country code are copied into
                        // static OtpActivity fields, so they outlive this activity.
                        OtpActivity.resendPhone = host.findViewById<CustomEditTextRegular>(R.id.edt_mobile).getText().toString()
                        OtpActivity.resendCode = host.findViewById<CountryCodePicker>(R.id.ccp).selectedCountryCode
                        // The static OtpActivity fields are set before the screen closes and the
                        // listener runs, so they are already in place when it executes.
                        OtpActivity.resendMode = true
                        // The screen is closed before the static listener runs, so its work
                        // happens after this activity has started finishing.
                        host.onBackPressed()
                        ForgotPasswordActivity.listener.execute()
                    } else {
                        AppUtils.showMessage(jsonObject.h("message"))
                    }
                } catch (e: Exception) {
                    AppUtils.dismissProgress()
                    AppUtils.showMessage(host.getString(R.string.server_error))
                }
            }
            11 -> {
                val host = target as LoginActivity
                val countryResponse = value as CountryDataResponse
                try {
                    // Only a code of 200 goes on; a missing or other code leaves
                    // LoginActivity.countries and the picker unchanged, and this branch never
                    // dismisses progress.
                    if (countryResponse.code != null && countryResponse.code == 200) {
                        // Android's networkCountryIso is a lower-case ISO code such as "us", which
                        // is upper-cased below to match entries like "US"; with no network it can
                        // be empty and then matches nothing.
                        val detectedCountryIso = (host.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager).networkCountryIso
                        Log.v("YESO", detectedCountryIso)
                        // The list is kept in a static LoginActivity field, so it is shared by
                        // every LoginActivity instance until the next successful response replaces
                        // it.
                        LoginActivity.countries = countryResponse.countryDataList as ArrayList<CountryData>
                        val autoDetectedCountry = countryResponse.countryDataList.firstOrNull { it.countryIso == detectedCountryIso.uppercase(Locale.getDefault()) }
                        // Auto-detection on the picker is switched on only when the network
                        // country appears in the server list.
                        if (autoDetectedCountry != null) {
                            host.findViewById<CountryCodePicker>(R.id.ccp).setAutoDetectedCountry(true)
                        }
                        val countryAbbreviations = host.joinAbbreviations(countryResponse.countryDataList)
                        // A null or empty abbreviation string leaves the picker's existing country
                        // list in place instead of clearing it.
                        if (countryAbbreviations != null && countryAbbreviations.length != 0) {
                            host.findViewById<CountryCodePicker>(R.id.ccp).setCustomMasterCountries(countryAbbreviations)
                        }
                        Log.v("YESO", countryResponse.countryDataList.toString())
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    Logger.logError(" ", Unit, "dddd")
                }
            }
            12 -> {
                val host = target as MoreOptionsActivity
                val it = value as Throwable
                AppUtils.dismissProgress()
                AppUtils.showMessage(host.getString(R.string.server_error))
            }
            13 -> {
                val host = target as ResendPasswordActivity
                val it = value as Throwable
                AppUtils.dismissProgress()
                AppUtils.showMessage(host.getString(R.string.server_error))
            }
            else -> handleResponse(value)
        }
    }

    /**
     * A failed result logs its exception and returns, leaving device_token unchanged. On success,
     * the result is cast to String, so a non-String result throws ClassCastException.
     */
    override fun onComplete(value: Task<String>) {
        // The target is cast to SignUpDetailsActivity no matter what kind was given, so this
        // listener only works for that screen.
        val host = target as SignUpDetailsActivity
        if (!value.isSuccessful) {
            Log.w("Jsajsaj", "Fetching FCM registration token failed", value.exception)
            return
        }
        // A successful task's result overwrites deviceToken on the host, replacing any earlier
        // value.
        host.deviceToken = (value.result as String).toString()
    }

    /**
     * Reached from accept for every kind it does not list, so any of them must come with a
     * WalletFragment target and a ResponseBody value.
     */
    private fun handleResponse(value: Any?) {
        val host = target as WalletFragment
        val responseBody = value as ResponseBody
        AppUtils.dismissProgress()
        var jsonObject: aj.b_2? = null
        try {
            jsonObject = aj.b_2(responseBody.string())
            // Both branches show the server message and empty the amount field, so only a read or
            // parse failure leaves the typed amount in place.
            if (jsonObject.h("code").equals("200")) {
                AppUtils.showMessage(jsonObject.h("message"))
                host.requireView().findViewById<CustomEditTextRegular>(R.id.edt_amount).setText("")
            } else {
                AppUtils.showMessage(jsonObject.h("message"))
                host.requireView().findViewById<CustomEditTextRegular>(R.id.edt_amount).setText("")
            }
        } catch (e: Exception) {
            AppUtils.dismissProgress()
            AppUtils.showMessage(host.getString(R.string.server_error))
        }
    }

    /**
     * Kinds 16, 17 and 18 each cast target to a different type; any other kind casts it to
     * RecordingMask, so a target of the wrong type throws ClassCastException here.
     */
    override fun a(): String {
        return when (kind) {
            16 -> Smartlook.H0(target as Integration)
            17 -> SmartlookBase.t(target as String)
            18 -> SmartlookBase.i(target as Class<*>)
            else -> SmartlookBase.A(target as RecordingMask)
        }
    }
}
