/*
 * Routes callbacks from several screens through one class: the integer kind picks, in accept,
 * which activity or fragment the target is cast to and how a value is applied to it. Most kinds
 * are error handlers that drop the value, hide the progress indicator and show the server-error
 * message. Kinds 1, 4, 5, 8, 12, 14 and 16 expect a ResponseBody, read its text once, wrap it in
 * aj.b_2 and branch on its code or status field. The same object also serves as an activity-result
 * callback, an lf_2.b_2 provider and an image analyzer, and each of these casts target to a
 * different type. A dispatcher must therefore be built with the target type its callers will use,
 * or the first cast throws ClassCastException.
 */
package app.travel.ui

import android.app.Dialog
import android.content.Intent
import android.util.Log
import android.util.Size
import android.view.View
import android.view.Window
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.app.paybag.R
import com.app.paybag.add_travell.CustomerRequestListActivity
import com.app.paybag.add_travell.MyCreatedTravelActivity
import com.app.paybag.add_travell.ViewTravelDetailActivity
import com.app.paybag.custom.CustomEditTextRegular
import com.app.paybag.find_a_traveller.FIndTravelActivityNew
import com.app.paybag.find_a_traveller.FindATravellerActivity
import com.app.paybag.find_a_traveller.GetTravellerSendActivity
import com.app.paybag.find_a_traveller.TravellerListActivity
import com.app.paybag.history.RatingActivity
import com.app.paybag.home.HomeActivity
import com.app.paybag.notification_fragment.NotificationActivity
import com.app.paybag.notification_fragment.SenderDetailActivity
import com.app.paybag.others_side_menu.WalletActivity
import com.app.paybag.payment.PaymentActivity
import com.app.paybag.ui.ForgotPasswordActivity
import com.app.paybag.ui.LoginActivity
import com.app.paybag.ui.OtpActivity
import com.app.paybag.ui.PasswordActivity
import com.app.paybag.ui.SignUpActivity
import com.google.gson.Gson
import com.hbb20.CountryCodePicker
import com.smartlook.lf_2
import com.smartlook.sdk.smartlook.SmartlookBase
import com.garsavex.sdk.camera.core.ImageAnalysis
import com.garsavex.sdk.camera.core.ImageProxy
import com.garsavex.sdk.internal.ys
import io.reactivex.functions.Consumer
import resend.WalletFragment
import dialogs.DialogHelper
import listeners.DialogCallback
import app.callbacks2.SpinnerItem
import app.callbacks2.TravelerBean
import utils.AppUtils
import utils.PrefUtil
import okhttp3.ResponseBody

// kind selects which screen's callback is run for the target
class CallbackDispatcher(val target: Any, val kind: Int) : Consumer<Any?>,
    ActivityResultCallback<ActivityResult>, lf_2.b_2, ImageAnalysis.Analyzer {

    /**
     * Each branch casts target before doing anything else, so the kind chosen at construction
     * fixes the screen type. The value is cast to ResponseBody only in the branches that read a
     * response.
     */
    override fun accept(value: Any?) {
        when (kind) {
            // Error-only branch: the value is ignored, so it works for any failure object passed
            // in.
            0 -> {
                (target as CustomerRequestListActivity).also {
                    AppUtils.hideProgress()
                    AppUtils.showMessage(it.getString(R.string.server_error))
                }
            }
            1 -> {
                (target as MyCreatedTravelActivity).also {
                    // A value that is not a ResponseBody throws here, outside the try blocks, and
                    // the exception reaches the caller.
                    val response = value as ResponseBody
                    AppUtils.hideProgress()
                    var data: aj.b_2? = null
                    // ResponseBody.string() reads and closes the whole body, so it is called
                    // exactly once per branch and the result is kept in data.
                    try {
                        data = aj.b_2(response.string())
                    } catch (e: Exception) {
                        // Unlike the other response branches, a failure to read or wrap the body
                        // ends the callback here with the server-error message.
                        AppUtils.showMessage(it.getString(R.string.server_error))
                        return
                    }
                    try {
                        if (data == null) data = aj.b_2(response.toString())
                        val status = data.h("code")
                        // The code is compared as text: "200" shows the message in a dialog and
                        // reloads the travel list, while any other code only shows the message.
                        if (status == "200") {
                            DialogHelper.showMessageDialog(it, data.h("message"))
                            it.loadTravels()
                        } else if (status == "0") {
                            AppUtils.showMessage(data.h("message"))
                        } else {
                            AppUtils.showMessage(data.h("message"))
                        }
                    } catch (e: Exception) {
                        // Failures while reading fields are logged and swallowed, so the screen
                        // keeps its current state.
                        e.printStackTrace()
                        Logger.log(" ", Unit, "dddd")
                    }
                }
            }
            2 -> {
                (target as ViewTravelDetailActivity).also {
                    AppUtils.hideProgress()
                    AppUtils.showMessage(it.getString(R.string.server_error))
                }
            }
            3 -> {
                (target as FIndTravelActivityNew).also {
                    AppUtils.hideProgress()
                    AppUtils.showMessage(it.getString(R.string.server_error))
                }
            }
            4 -> {
                (target as FindATravellerActivity).also {
                    val response = value as ResponseBody
                    AppUtils.hideProgress()
                    var data: aj.b_2? = null
                    try {
                        // A read failure is ignored here. data stays null, and the step below
                        // wraps the body object's toString() text instead.
                        data = aj.b_2(response.string())
                    } catch (e: Exception) {
                    }
                    try {
                        if (data == null) data = aj.b_2(response.toString())
                        // Only status "true" is handled; any other status leaves the screen
                        // unchanged and shows no message.
                        val status = data.h("status")
                        if (status == "true") {
                            data.e("data")
                            val count = data.e("data").g()
                            // Zero items shows a toast and leaves countryList as it was.
                            if (count == 0) AppUtils.showToast(it, "No Data Found")
                            else {
                                // A new list replaces the old one, with a placeholder first so
                                // that real countries start at index 1. For example, three entries
                                // from the server give a list of four, with codes 0, then the
                                // three ids in server order.
                                it.countryList = ArrayList()
                                val spinnerItem = SpinnerItem()
                                spinnerItem.code = 0
                                spinnerItem.label = "Select Country"
                                it.countryList.add(spinnerItem)
                                for (k in 0 until count) {
                                    val JObj: aj.b_2 = data.e("data").d(k)
                                    val temp = SpinnerItem()
                                    JObj.a("name")
                                    temp.label = JObj.h("name")
                                    // The numeric id becomes the item's code, and the name becomes
                                    // its label.
                                    temp.code = JObj.d("id")
                                    it.countryList.add(temp)
                                }
                                // This runs only after the list is fully built, so the screen
                                // receives the complete list.
                                it.loadCountries()
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        Logger.log(" ", Unit, "dddd")
                    }
                }
            }
            5 -> {
                (target as GetTravellerSendActivity).also {
                    val response = value as ResponseBody
                    AppUtils.hideProgress()
                    var data: aj.b_2? = null
                    try {
                        data = aj.b_2(response.string())
                    } catch (e: Exception) {
                    }
                    try {
                        if (data == null) data = aj.b_2(response.toString())
                        // Only code "200" fills the list; every other code shows the no-data
                        // layout in place of the recycler.
                        val status = data.h("code")
                        if (status == "200") {
                            // The recycler is made visible before parsing and is hidden again
                            // below if the array turns out to be empty.
                            it.findViewById<RecyclerView>(R.id.recycler_travel).visibility = View.VISIBLE
                            it.findViewById<ConstraintLayout>(R.id.cor_no_data).visibility = View.GONE
                            val dataArray: aj.a_2 = data.e("data")
                            // Capacity is preset to the array length, and each element is turned
                            // into a TravelerBean by Gson in array order.
                            val list = ArrayList<TravelerBean>(dataArray.g())
                            val gson = Gson()
                            for (index in 0 until dataArray.g()) {
                                list.add(gson.fromJson(dataArray.f(index), TravelerBean::class.java))
                            }
                            // mList is replaced even when the new list is empty, so rows from an
                            // earlier reply are not kept after a successful one.
                            it.mList = list
                            if (list.size > 0) {
                                val recyclerTravel = it.findViewById<RecyclerView>(R.id.recycler_travel)
                                recyclerTravel.layoutManager = LinearLayoutManager(it)
                                // A new layout manager and adapter are attached on every
                                // successful reply rather than updating an existing adapter.
                                recyclerTravel.adapter = TravelListAdapter(it.mList, it)
                            } else {
                                it.findViewById<RecyclerView>(R.id.recycler_travel).visibility = View.GONE
                                it.findViewById<ConstraintLayout>(R.id.cor_no_data).visibility = View.VISIBLE
                            }
                        } else if (status == "0") {
                            it.findViewById<RecyclerView>(R.id.recycler_travel).visibility = View.GONE
                            it.findViewById<ConstraintLayout>(R.id.cor_no_data).visibility = View.VISIBLE
                        } else {
                            it.findViewById<RecyclerView>(R.id.recycler_travel).visibility = View.GONE
                            it.findViewById<ConstraintLayout>(R.id.cor_no_data).visibility = View.VISIBLE
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        Logger.log(" ", Unit, "dddd")
                    }
                }
            }
            6 -> {
                (target as TravellerListActivity).also {
                    AppUtils.hideProgress()
                    AppUtils.showMessage(it.getString(R.string.server_error))
                }
            }
            7 -> {
                (target as RatingActivity).also {
                    AppUtils.hideProgress()
                    AppUtils.showMessage(it.getString(R.string.server_error))
                }
            }
            8 -> {
                (target as HomeActivity).also {
                    val response = value as ResponseBody
                    AppUtils.hideProgress()
                    var data: aj.b_2? = null
                    try {
                        data = aj.b_2(response.string())
                    } catch (e: Exception) {
                    }
                    try {
                        if (data == null) data = aj.b_2(response.toString())
                        // On "200" the bell icon follows the pendingNotifications flag. A numeric
                        // code of 0 ends the session, and any other code leaves the screen as it
                        // is.
                        val status = data.h("code")
                        if (status == "200") {
                            if (data.b("pendingNotifications")) it.findViewById<ImageView>(R.id.img_notification_count).setImageResource(R.mipmap.ic_notification_show)
                            else it.findViewById<ImageView>(R.id.img_notification_count).setImageResource(R.mipmap.ic_notification)
                        } else if (data.d("code") == 0) {
                            // Stored preferences are cleared and applied before the login screen
                            // starts, so the new task begins with no saved session.
                            val prefsUtils = PrefUtil.getInstance()
                            prefsUtils.editor = PrefUtil.preferences.edit()
                            prefsUtils.editor.clear()
                            PrefUtil.preferences.edit().clear()
                            prefsUtils.editor.apply()
                            AppUtils.showToast(it, it.getString(R.string.session_token_expired))
                            val intent =
                                Intent(it, LoginActivity::class.java)
                            // NEW_TASK together with CLEAR_TASK removes every activity of the
                            // current task, so pressing back cannot return to the home screen.
                            intent.flags =
                                Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                            it.startActivity(intent)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        Logger.log(" ", Unit, "dddd")
                    }
                }
            }
            9 -> {
                (target as NotificationActivity).also {
                    AppUtils.hideProgress()
                    AppUtils.showMessage(it.getString(R.string.server_error))
                }
            }
            10 -> {
                (target as SenderDetailActivity).also {
                    AppUtils.hideProgress()
                    AppUtils.showMessage(it.getString(R.string.server_error))
                }
            }
            11 -> {
                (target as WalletActivity).also {
                    AppUtils.hideProgress()
                    AppUtils.showMessage(it.getString(R.string.server_error))
                }
            }
            12 -> {
                (target as PaymentActivity).also {
                    val response = value as ResponseBody
                    var data: aj.b_2? = null
                    try {
                        data = aj.b_2(response.string())
                    } catch (e: Exception) {
                    }
                    try {
                        if (data == null) data = aj.b_2(response.toString())
                        val status = data.h("code")
                        // Code "200" shows a success popup with the server message; any other code
                        // calls createCardToken on the activity.
                        if (status == "200") {
                            val message = data.h("message")
                            val successDialog = Dialog(it, R.style.DialogTheme)
                            successDialog.requestWindowFeature(Window.FEATURE_NO_TITLE) // Remove Title
                            // The popup is not cancelable, so it closes only through the OK
                            // button's listener, which receives the dialog, the activity and the
                            // value 6.
                            successDialog.setCancelable(false)
                            successDialog.setContentView(R.layout.otp_success_popup)
                            val txtOK = successDialog.findViewById<View>(R.id.txt_ok) as TextView
                            val messageMobile =
                                successDialog.findViewById<View>(R.id.txt_message_mobile) as TextView
                            messageMobile.text = message
                            txtOK.setOnClickListener(DialogDismissListener(successDialog, it, 6))
                            successDialog.show()
                        } else {
                            it.createCardToken()
                        }
                    } catch (e: Exception) {
                        // Any failure while parsing or building the popup falls back to hiding
                        // progress and showing the server-error message.
                        AppUtils.hideProgress()
                        AppUtils.showMessage(it.getString(R.string.server_error))
                    }
                }
            }
            13 -> {
                (target as ForgotPasswordActivity).also {
                    AppUtils.hideProgress()
                    AppUtils.showMessage(it.getString(R.string.server_error))
                }
            }
            14 -> {
                (target as LoginActivity).also {
                    val response = value as ResponseBody
                    AppUtils.hideProgress()
                    var data: aj.b_2? = null
                    try {
                        data = aj.b_2(response.string())
                    } catch (e: Exception) {
                    }
                    try {
                        if (data == null) data = aj.b_2(response.toString())
                        // The code is read as a number here. 200 opens the OTP screen, 400 shows
                        // the server message in a dialog, and other codes do nothing visible.
                        if (data.d("code") == 200) {
                            Log.v(it.tag, "perfect")
                            Log.v(it.tag, data.toString())
                            // OtpActivity keeps resend state in static fields, so these are reset
                            // before each login hand-off. isRegistered comes from the reply and is
                            // set both there and as an extra.
                            OtpActivity.resendEmail = ""
                            OtpActivity.resendMode = false
                            OtpActivity.resendChannel = ""
                            OtpActivity.isRegistered = data.b("registered")
                            val OTPIntent = Intent(it, OtpActivity::class.java)
                            OTPIntent.putExtra("isRegistered", data.b("registered"))
                            OTPIntent.putExtra("phone", it.findViewById<CustomEditTextRegular>(R.id.edt_mobile).text.toString())
                            // The phone, country code and email extras are read from the login
                            // screen's fields when the reply arrives, not when the request was
                            // sent.
                            OTPIntent.putExtra("code", it.findViewById<CountryCodePicker>(R.id.ccp).selectedCountryCode)
                            OTPIntent.putExtra("from", "login")
                            // Login sends an empty otp, while the sign-up branch sends the one
                            // from the reply. The from extra is "login" here and "signup" there.
                            OTPIntent.putExtra("otp", "")
                            OTPIntent.putExtra("email", it.findViewById<CustomEditTextRegular>(R.id.edt_email).text.toString())
                            it.startActivity(OTPIntent)

                        } else if (data.d("code") == 400) {
                            Log.v(it.tag, "Bad")
                            Log.v(it.tag, data.toString())
                            DialogHelper.showDialog(it, data.h("message"), "login ", DialogCallback())
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        Logger.log(" ", Unit, "dddd")
                    }
                }
            }
            15 -> {
                (target as PasswordActivity).also {
                    AppUtils.hideProgress()
                    AppUtils.showMessage(it.getString(R.string.server_error))
                }
            }
            16 -> {
                (target as SignUpActivity).also {
                    val response = value as ResponseBody
                    AppUtils.hideProgress()
                    var data: aj.b_2? = null
                    try {
                        data = aj.b_2(response.string())
                    } catch (e: Exception) {
                    }
                    try {
                        if (data == null) data = aj.b_2(response.toString())
                        // Status is compared as the text "true"; any other status shows the server
                        // message.
                        val status = data.h("status")
                        if (status == "true") {

                            // if the response is fine, call OTP verification page
                            val i = Intent(it, OtpActivity::class.java)
                            // The OTP from the reply and the form values, including name and
                            // password, are passed to OtpActivity as extras.
                            val otp = data.h("OTP")
                            i.putExtra("otp", otp)
                            i.putExtra(
                                "phone",
                                it.findViewById<CustomEditTextRegular>(R.id.edt_mobile).text.toString()
                            )
                            i.putExtra(
                                "code",
                                it.findViewById<CountryCodePicker>(R.id.ccp_sign_up).selectedCountryCode
                            )
                            i.putExtra(
                                "email",
                                it.findViewById<CustomEditTextRegular>(R.id.edt_email).text.toString()
                            )
                            i.putExtra(
                                "name",
                                it.findViewById<CustomEditTextRegular>(R.id.edt_name).text.toString()
                            )
                            i.putExtra(
                                "password",
                                it.findViewById<CustomEditTextRegular>(R.id.edt_password).text.toString()
                            )
                            i.putExtra("from", "signup")
                            it.startActivity(i)
                        } else {
                            AppUtils.showMessage(data.h("message"))
                        }
                    } catch (e: Exception) {
                        // Unlike the login branch, a parse failure here is reported to the user
                        // with the server-error message.
                        AppUtils.hideProgress()
                        AppUtils.showMessage(it.getString(R.string.server_error))
                    }
                }

            }
            else -> {
                (target as WalletFragment).also {
                    // Any kind not matched above, including negative values, lands here and
                    // requires target to be a WalletFragment.
                    AppUtils.hideProgress()
                    AppUtils.showMessage(it.getString(R.string.server_error))
                }
            }
        }
    }

    /**
     * The target must be a function that takes an ActivityResult. The unchecked cast only checks
     * that it is a one-argument function, so a wrong parameter type fails only when it is invoked.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onActivityResult(result: ActivityResult) {
        (target as (ActivityResult) -> Unit).invoke(result)
    }

    /**
     * Kind 19 expects target to be a Class and any other kind expects a List. The result is
     * whatever the matching SmartlookBase call returns.
     */
    override fun a(): String {
        return when (kind) {
            19 -> SmartlookBase.o0(target as Class<*>)
            else -> SmartlookBase.O(target as List<*>)
        }
    }

    /**
     * Each frame is handed, together with the target, to ys.d, so the target must be a ys.
     */
    override fun analyze(proxy: ImageProxy) {
        ys.d(target as ys, proxy)
    }

    /**
     * The override size is taken from n.a, with this analyzer passed as the argument.
     */
    override fun getTargetResolutionOverride(): Size? {
        return com.garsavex.sdk.camera.core.n.a(this)
    }
}
