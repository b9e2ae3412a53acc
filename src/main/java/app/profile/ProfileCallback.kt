/*
 * Applies server results to a ProfileFragment, with kind choosing the branch. Kind 0 reads the
 * value as a ResponseBody of profile JSON; any other kind reads it as a CountryDataResponse. Both
 * branches hide the progress indicator first, then write into the fragment's fields and views, so
 * accept must run while the fragment's views exist. The profile branch stores phoneNumber,
 * countryCode, dateOfBirth, profileImage and walletStatus on the fragment, and three flags in
 * fragment.helper that it then reads back to pick the verification label. The country branch reads
 * phoneNumber, so it fills the mobile field only after a profile result has set it.
 */
package app.profile

import app.travel.ui.Logger
import android.content.Context
import android.graphics.Color
import android.telephony.TelephonyManager
import android.util.Log
import android.view.View
import android.widget.ImageView
import com.app.paybag.R
import com.app.paybag.custom.CustomEditTextRegular
import com.app.paybag.custom.CustomTextViewLight
import com.app.paybag.custom.CustomTextViewMedium
import com.app.paybag.custom.CustomTextViewRegular
import com.hbb20.CountryCodePicker
import app.travel.ui.ConstantNames
import de.hdodenhof.circleimageview.CircleImageView
import util.function.ThrowingConsumer
import dialogs.DialogHelper
import com.squareup.picasso.Picasso
import json.JsonObjectWrapper
import model.CountryData
import okhttp3.ResponseBody
import app.response.CountryDataResponse
import utils.AppUtils
import java.util.Locale

/**
 * Kind is fixed at construction, so each instance handles one response type; the cast at the start
 * of each branch sits outside the try and throws if value has the other type.
 */
class ProfileCallback(val fragment: ProfileFragment, val kind: Int) : ThrowingConsumer<Any> {
    override fun accept(value: Any) {
        when(kind){
            // profile details response
            0->
            {
                // The cast allows null, but responseBody!! below then throws inside the first try,
                // so a null body is logged and nothing is updated.
                val responseBody = value as ResponseBody?
                ProfileFragment.DEFAULT_INT
                // Hiding the progress indicator before parsing means it is hidden even when
                // parsing or the status check fails.
                AppUtils.hideProgress()
                var objResponse: JsonObjectWrapper? = null
                // The body's string content is read as JSON. If that throws, the failure is
                // logged as in the catch below and no view is updated.
                try {
                    objResponse = JsonObjectWrapper(responseBody!!.string())
                } catch (e: Exception) {
                    e.printStackTrace()
                    Logger.logError(" ", Unit, "dddd")
                    return
                }
                try {
                    if (objResponse == null) objResponse = JsonObjectWrapper(responseBody!!.toString())
                    Log.e(fragment.logTag, objResponse.toString())
                    // Status is compared as the string "true", so any other value, such as
                    // "false", skips every view update silently.
                    if (objResponse.getString("status").equals("true")) {
                        val jsonObject = objResponse.getJsonObject("data")
                        val txtEdt_name = fragment.rootView.findViewById<CustomEditTextRegular>(R.id.edt_name)
                        txtEdt_name.setText("" + jsonObject.getString("name"))
                        // The check is against the literal text "null" and is case-sensitive. Both
                        // countrycode and phone must pass, or the fragment keeps its earlier
                        // phoneNumber and countryCode and the phone view is left untouched.
                        if (!jsonObject.getString("countrycode").equals(
                                "null",
                                false,
                            ) && !jsonObject.getString("phone").equals("null", false)
                        ) {
                            fragment.phoneNumber = jsonObject.getString("phone")
                            fragment.countryCode = jsonObject.getString(
                                "countrycode",
                            )
                            val edt_phone = fragment.rootView.findViewById<CustomTextViewRegular>(R.id.edt_phone)
                            // For example, countrycode "44" and phone "7000" display as "44 -
                            // 7000".
                            edt_phone.setText(
                                jsonObject.getString("countrycode")
                                    .toString() + " - " + jsonObject.getString("phone"),
                            )
                            // The phone verify label's visibility is set only inside this block,
                            // so it keeps its previous state when no phone is present.
                            if (jsonObject.getBoolean("isPhoneVerified")) {
                                val txtVerifyNumber = fragment.rootView.findViewById<CustomTextViewRegular>(R.id.txt_verify_number)
                                txtVerifyNumber.visibility = View.GONE
                            } else {
                                val txtVerifyNumber = fragment.rootView.findViewById<CustomTextViewRegular>(R.id.txt_verify_number)
                                txtVerifyNumber.visibility = View.VISIBLE
                            }
                        }
                        // An empty email leaves both the email field and its verify label as they
                        // were.
                        if (jsonObject.getString("email") != null && !jsonObject.getString("email")
                                .isEmpty()
                        ) {
                            val edt_email_adress = fragment.rootView.findViewById<CustomEditTextRegular>(R.id.edt_email_adress)
                            edt_email_adress.setText("" + jsonObject.getString("email"))
                            if (jsonObject.getBoolean("isEmailVerified")) {
                                val txtVerifyemail = fragment.rootView.findViewById<CustomTextViewRegular>(R.id.txt_verify_email)
                                txtVerifyemail.visibility = View.GONE
                            } else {
                                val txtVerifyEmail: CustomTextViewRegular = fragment.rootView.findViewById(R.id.txt_verify_email)
                                txtVerifyEmail.visibility = View.VISIBLE
                            }
                        }
                        val txtEdt_address = fragment.rootView.findViewById<CustomEditTextRegular>(R.id.edt_address)
                        txtEdt_address.setText("" + jsonObject.getString("addressline1"))

                        // An empty dateofbirth keeps whatever dateOfBirth the fragment already
                        // held. The view shows the converted value that is stored.
                        if (!jsonObject.getString("dateofbirth").equals("")) fragment.dateOfBirth =
                            AppUtils.getChangeCustomAllDate(jsonObject.getString("dateofbirth"))
                        // The stored value is tested, not the JSON field, so a date kept from an
                        // earlier response is still shown.
                        if (!fragment.dateOfBirth.equals("")) {
                            val txtDateOfBirth = fragment.rootView.findViewById<CustomTextViewLight>(R.id.txt_date_of_birth)
                            txtDateOfBirth.setText(fragment.dateOfBirth)
                        }
                        // profileImage is always overwritten, even with "" or "null". The
                        // placeholder ImageView is hidden only when a real value is present, and
                        // Picasso loads the image asynchronously, reporting to
                        // ProfileImageCallback.
                        fragment.profileImage = jsonObject.getString("image")
                        if (!fragment.profileImage.equals("") && !fragment.profileImage.equals("null")) {
                            fragment.rootView.findViewById<ImageView>(R.id.img_profile).visibility = View.GONE
                            Picasso.get().load(jsonObject.getString("image"))
                                .into(
                                    fragment.rootView.findViewById<CircleImageView>(R.id.img_profile_show),
                                    ProfileImageCallback(fragment),
                                )
                        }
                        fragment.walletStatus = jsonObject.getString("bankExist")
                        // The comparison with "1" is case-sensitive; walletStatus stays stored on
                        // the fragment whichever branch runs.
                        if (fragment.walletStatus.equals(
                                "1",
                                false,
                            )
                        ) {
                            val txtBankShow =
                                fragment.findCachedViewById(R.id.txt_bank_show) as CustomTextViewLight
                            txtBankShow.setText("View your wallet")
                        } else {
                            val txtBankShow =
                                fragment.findCachedViewById(R.id.txt_bank_show) as CustomTextViewLight
                            txtBankShow.setText("View your wallet")
                        }
                        val name = jsonObject.getString("name")
                        val passport = jsonObject.getString("passport_image")
                        val doc_name = jsonObject.getString("doc_name")

                        // The flags are written to helper before the reads below, which depend on
                        // these writes rather than on the JSON directly.
                        fragment.helper.putBoolean("verified", jsonObject.getBoolean("verified"))
                        fragment.helper.putBoolean(
                            "isGarsavexVerificationisPending",
                            jsonObject.getBoolean("isGarsavexVerificationisPending"),
                        )
                        fragment.helper.putBoolean(
                            "canYouDoGarsavexVerifcation",
                            jsonObject.getBoolean("canYouDoGarsavexVerifcation"),
                        )
                        // Pending takes priority over verified, so a profile that is both pending
                        // and verified shows "Verification in progress". It shows "Not verified"
                        // only when both are false.
                        if (fragment.helper.getBoolean("isGarsavexVerificationisPending")) {
                            val txtVerify = fragment.rootView.findViewById<CustomTextViewMedium>(R.id.verifiedOrNot)
                            txtVerify.setText("Verification in progress")
                            txtVerify.setTextColor(Color.parseColor("#ff781f"))
                        } else if (fragment.helper.getBoolean("verified")) {
                            val txtVerify = fragment.rootView.findViewById<CustomTextViewMedium>(R.id.verifiedOrNot)
                            txtVerify.setText("Verified")
                            txtVerify.setTextColor(Color.parseColor("#90D156"))
                        } else {
                            val txtVerify = fragment.rootView.findViewById<CustomTextViewMedium>(R.id.verifiedOrNot)
                            txtVerify.setText("Not verified")
                            txtVerify.setTextColor(Color.parseColor("#000000"))
                        }
                    }
                } catch (e: Exception) {
                    // Because one try covers the whole update, a missing field partway through
                    // leaves the views set before it updated and the later ones unchanged.
                    e.printStackTrace()
                    Logger.logError(" ", Unit, "dddd")
                }
            }
            // country list response
            else ->
            {
                val countryDataResponse = value as CountryDataResponse
                ProfileFragment.DEFAULT_INT
                AppUtils.hideProgress()
                try {
                    // Only code 200 is handled; any other code does nothing beyond hiding the
                    // progress indicator.
                    if (countryDataResponse.code == 200) {
                        val telephonyManager =
                            fragment.requireContext().getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
                        // networkCountryIso is the lowercase ISO country code of the current
                        // network, or empty with no network. It is uppercased below, e.g. "gb"
                        // becomes "GB", to match getCountryIso.
                        val test = telephonyManager.networkCountryIso
                        Log.v("YESO", test)
                        // If the list is not an ArrayList this cast throws inside the try, and the
                        // picker setup and mobile field below are skipped.
                        fragment.countryList = countryDataResponse.countryDataList as ArrayList<CountryData>
                        // The first matching entry is found only so that auto-detection on the
                        // picker is switched on when the network country appears in the server
                        // list.
                        val countryId = countryDataResponse.countryDataList.firstOrNull {
                            it.getCountryIso() == test.uppercase(Locale.getDefault())
                        }
                        if (countryId != null) {
                            (fragment.findCachedViewById(R.id.ccp) as CountryCodePicker)
                                .setAutoDetectedCountry(true)
                        }
                        // A null or empty result leaves the picker's country list as it was.
                        val masterCountries: String? = DialogHelper.buildCountryCodes(countryDataResponse.countryDataList)
                        if (masterCountries != null && masterCountries.isNotEmpty()) {
                            val ccp =
                                fragment.findCachedViewById(R.id.ccp) as CountryCodePicker
                            ccp.setCustomMasterCountries(masterCountries)
                        }
                        Log.v("YESO", countryDataResponse.countryDataList.toString())
                        // phoneNumber comes from the profile branch, so if that result has not
                        // arrived yet, or gave no phone, the mobile field stays as it is.
                        if (!fragment.phoneNumber.isNullOrEmpty()) {
                            val mobile =
                                fragment.rootView.findViewById<CustomEditTextRegular>(R.id.edt_mobile_profile)
                            mobile.setText(fragment.phoneNumber)
                        }
                    }
                } catch (e: Exception) {
                    // Failures are printed and logged, not rethrown, so the caller never sees
                    // them.
                    e.printStackTrace()
                    Logger.logError(" ", Unit, "dddd")
                }
            }
        }
    }
}
