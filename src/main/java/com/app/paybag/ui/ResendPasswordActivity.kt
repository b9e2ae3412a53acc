/*
 * Resets a user's password after OTP verification, using the OTP, the phone or email and the
 * country code that the launching intent supplies. On submit, the typed password and those extras
 * go into a map that is posted to the password-update endpoint. The request runs on an IO thread,
 * and its result comes back on the main thread to a pair of handlers built with this activity. The
 * subscription is kept in a field so that onDestroy can dispose of it. An eye icon switches the
 * password field between masked and plain text, and showSuccessDialog shows a confirmation popup
 * whose OK button is handled by DialogClickListener.
 */
package com.app.paybag.ui

import app.travel.ui.ActivityCallback
import android.app.Dialog
import android.os.Bundle
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.util.Log
import android.view.View
import android.view.Window
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.callbacks2.DialogClickListener
import app.callbacks2.ResponseDispatcher
import com.app.paybag.R
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.internal.observers.ConsumerSingleObserver
import io.reactivex.schedulers.Schedulers
import kotlinx.android.synthetic.main.activity_resend_password.*
import app.network.ApiClient
import app.network.ApiService
import utils.AppUtils

class ResendPasswordActivity : AppCompatActivity(), View.OnClickListener {
    private var apiService: ApiService? = null
    /**
     * This holds the in-flight update request so that onDestroy can dispose of it and stop results
     * reaching a destroyed activity.
     */
    private var subscription: ConsumerSingleObserver<*>? = null
    private var otp: String? = null
    private var phone: String? = null
    /**
     * When the value is "Show", a tap on the eye reveals the text and stores "Hide". Any other
     * value masks the text again and stores "Show".
     */
    private var passwordToggleState: String = "Show"
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_resend_password)
        txt_title.text = "Reset password"
        btn_submit.setOnClickListener(this)
        apiService = ApiClient.create()
        img_back_btn.setOnClickListener(this)
        // The OTP and phone are read once here, but they are only needed at submit time. A missing
        // "otp" extra throws when the submit button is pressed.
        otp = intent.getStringExtra("otp")
        phone = intent.getStringExtra("phone")
        img_hide_pass.setOnClickListener(this)

    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btn_submit -> {
                // Only an empty field is rejected, so a password made only of spaces passes this
                // check.
                if (edt_password!!.text.isEmpty()) {
                    AppUtils.showMessage(this, getString(R.string.please_enter_password))
                    edt_password!!.requestFocus()
                } else {
                    AppUtils.showLoader(this)
                    val map = HashMap<String, String>()
                    map["newpassword"] = edt_password!!.text.toString()
                    map["otp"] = otp!!
                    // This extra must be present. Only the exact lowercase value "phone" sends
                    // phone and country code; every other value takes the email branch, which
                    // needs the "email" extra.
                    val whetheremailOrPhone = intent.getStringExtra("whetheremailOrPhone")!!
                    if (whetheremailOrPhone.equals("phone")) {
                        map["phone"] = phone!!
                        map["countrycode"] = intent.getStringExtra("code")!!
                    } else {
                        map["email"] = intent.getStringExtra("email")!!
                    }
                    // Only the field names are logged; the values include the new password and OTP
                    Log.e("HASHMAP", map.keys.toString())
                    // subscribeOn moves the network call off the main thread, and observeOn brings
                    // the success and error callbacks back to it so they can touch views. The same
                    // number 13 is given to both the success and error handlers.
                    subscription = apiService!!.updatePassword(map).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeWith(
                            ConsumerSingleObserver(
                                ActivityCallback(
                                    this,
                                    13
                                ), ResponseDispatcher(this, 13)
                            )
                        )
                }
            }
            R.id.img_back_btn -> {
                finish()
            }
            R.id.img_hide_pass -> {
                // Taps on an empty field are ignored, so the state string and the icon stay
                // unchanged.
                if (edt_password!!.text.toString().isNotEmpty()) {
                    if (passwordToggleState == "Show") {
                        edt_password!!.transformationMethod =
                            HideReturnsTransformationMethod.getInstance()
                        passwordToggleState = "Hide"
                        img_hide_pass.setImageResource(R.drawable.eye_invisibility)
                    } else {
                        edt_password!!.transformationMethod =
                            PasswordTransformationMethod.getInstance()
                        passwordToggleState = "Show"
                        img_hide_pass.setImageResource(R.drawable.eye_visibility)
                    }
                    // Replacing the transformation method moves the cursor, so the selection is
                    // set back to the end of the text, for example to position 8 for an
                    // 8-character password.
                    edt_password!!.setSelection(edt_password!!.length());
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        subscription?.dispose()
    }

    // Shows the "password updated" confirmation dialog
    fun showSuccessDialog() {

        // The dialog is made non-cancellable, so back presses and outside touches can't close it
        // and only the OK listener responds.
        val dialog1 = Dialog(this, R.style.DialogTheme)
        dialog1.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog1.setCancelable(false)
        dialog1.setContentView(R.layout.otp_success_popup)
        val ok = dialog1.findViewById(R.id.txt_ok) as TextView
        val messageMobile = dialog1.findViewById(R.id.txt_message_mobile) as TextView
        messageMobile.text = "Password updated successfully"
        ok.setOnClickListener(DialogClickListener(dialog1, this, 2))

        dialog1.show()

    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
