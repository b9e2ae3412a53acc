/*
 * Collects the pickup, delivery and contact details for a parcel request and posts them through
 * apiService.sendParcel. onCreate reads the traveler record, role and parcel id from intent
 * extras. It shows either the sender-name or the receiver-name row depending on the role, and it
 * installs input filters and counters. On submit, validateForm stops at the first failing field.
 * onClick then builds the request map, using the role to decide whether the signed-in user is the
 * sender or the receiver. The call runs on the io scheduler, and its result is delivered on the
 * main thread to callbacks built with code 11.
 */
package com.app.paybag.send_parcel

import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.util.Log
import android.view.View
import app.travel.ui.CallbackDispatcher3
import app.travel.ui.ResponseCallback
import com.app.paybag.R
import app.callbacks2.TravelerProfile as FindTravelerList
import io.sentry.Sentry
import java.util.HashMap
import kotlinx.android.synthetic.main.activity_send_parcel.*
import app.network.ApiClient
import app.network.ApiService
import io.reactivex.internal.observers.ConsumerSingleObserver
import utils.AppUtils
import utils.NoSpecialCharFilter
import utils.PrefUtil
import androidx.appcompat.app.AppCompatActivity
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers

class SendParcelActivity : AppCompatActivity() , View.OnClickListener  {
    /**
     * Traveler record from the "mObj" extra. It supplies the countries, cities, travelerId and
     * userCountryCode sent with the request.
     */
    lateinit var mObj: FindTravelerList
    /**
     * Compared by exact string: "Sender" picks one layout and field mapping, and every other value
     * picks the other.
     */
    private var userRole: String = ""
    lateinit var  parcelId: String
    /**
     * Holds the observer of the latest submit; each submit replaces it.
     */
    private var disposable: ConsumerSingleObserver<*>? = null
    private var apiService: ApiService? = null

    companion object {
        const val DEFAULT_CODE = 0
    }
    override fun onClick(view: View?) {
        val i = view!!.id
        if (i == R.id.btn_submit_parcel) {
        if(validateForm()){
            AppUtils.showProgress(this@SendParcelActivity)
            val mapdata = HashMap<String,String>()
            val mPrefUtil = PrefUtil.getInstance()
            mapdata["session_token"] = mPrefUtil.getString("authToken")
            mapdata["fromCountry"] = mObj.fromCountry
            mapdata["fromCity"] = mObj.fromCity
            mapdata["pickAddress"] = edt_address.text.toString()
            mapdata["travllerId"] = mObj.travelerId.toString()
            mapdata["parcelWeight"] = edt_weight.text.toString()
            mapdata["parcelDesc"] = edt_parcel_des!!.text.toString()
            mapdata["parcelID"] = parcelId.toString()
            mapdata["recAddress"] = edt_delivery_address.text.toString()
            mapdata["recCountry"] = mObj.toCountry
            mapdata["recCity"] = mObj.toCity
            // For "Sender", the signed-in user's stored phone and name become the sender, and the
            // form's name, phone and picker describe the receiver. For any other role the two
            // sides swap. The picker code is prefixed with "+" only in the Sender branch, so a
            // picker code of "91" is sent as "+91" for recCountryCode but as "91" for
            // senderCountryCode.
            if(userRole =="Sender") {
                mapdata["senderPhone"] = mPrefUtil.getString("phoneNumber")
                mapdata["senderName"] = mPrefUtil.getString("name")
                mapdata["senderCountryCode"] = mObj.userCountryCode
                mapdata["recName"] = edt_name.text.toString()
                mapdata["recCountryCode"] = "+" + ccp.selectedCountryCode
                mapdata["recPhone"] = edt_phone.text.toString()
            }
            else
            {
                mapdata["senderPhone"] = edt_phone.text.toString()
                mapdata["senderName"] = edt_sender_name.text.toString()
                mapdata["senderCountryCode"] = ccp.selectedCountryCode
                mapdata["recName"] = mPrefUtil.getString("name")
                mapdata["recCountryCode"] = mObj.userCountryCode

                mapdata["recPhone"] = mPrefUtil.getString("phoneNumber")
            }
            // Map minus key returns a new map without the token, so the token is kept out of the
            // log while mapdata itself still holds it.
            Log.e("hash","hasp ${mapdata - "session_token"}")
            val request = apiService!!.sendParcel(mapdata).subscribeOn(Schedulers.io()).observeOn(
                AndroidSchedulers.mainThread()
            )
            // The success and error handlers are both built with this activity and the same code
            // 11.
            val observer = ConsumerSingleObserver(
                CallbackDispatcher3(
                    this,
                    11
                ),
                ResponseCallback(this, 11)
            )
            request.subscribe(observer)
            disposable = observer
        }
        }else if(i == R.id.img_back_btn){
        finish()
        }
    }

    /**
     * Shows a message and moves focus to the first failing field, then returns false. Checks run
     * in this order: role name checks, phone empty, phone format, pickup address, delivery
     * address, weight, description.
     */
    private fun validateForm():Boolean{

        // "Sender" requires a receiver name and "Reaciver" requires a sender name. Any other role
        // value skips both name checks.
        if(userRole== "Sender") {
            if (edt_name!!.text.isEmpty()) {
                AppUtils.showMessage(this@SendParcelActivity, "Please enter receiver name.")
                edt_name.requestFocus()
                return false
            }
        }
        else if(userRole== "Reaciver") {
            if (edt_sender_name!!.text.isEmpty()) {
                AppUtils.showMessage(this@SendParcelActivity, "Please enter sender name.")
                edt_sender_name!!.requestFocus()
                return false
            }
        }
        // Only the receiver name in the Sender role gets the isValidName format check. The sender
        // name is only checked for being non-empty.
        if(userRole== "Sender") {
        if (!AppUtils.isValidName(edt_name!!.text.toString())) {
            AppUtils.showMessage(this@SendParcelActivity, getString(R.string.please_enter_valid_user_name))
            edt_name!!.requestFocus()
            return false
        }}
        when {
            // Branches are tried top-down, so the phone format check only runs on non-empty text.
            edt_phone!!.text.isEmpty() -> {
                AppUtils.showMessage(this@SendParcelActivity, getString(R.string.please_enter_phone_number))
                edt_phone!!.requestFocus()
                return false
            }
            !AppUtils.isValidPhone(edt_phone!!.text.toString()) -> {
                AppUtils.showMessage(this@SendParcelActivity, getString(R.string.please_enter_valid_phone_number))
                edt_phone.requestFocus()
                return false
            }
            edt_address!!.text.isEmpty() -> {
                AppUtils.showMessage(this@SendParcelActivity, "Please enter pickup address.")
                edt_address.requestFocus()
                return false
            }
            edt_delivery_address!!.text.isEmpty() -> {
                AppUtils.showMessage(this@SendParcelActivity, "Please enter delivery address. ")
                edt_delivery_address.requestFocus()
                return false
            }
            // Weight is only checked for being non-empty here. Its decimal places are limited by
            // the watcher set in onCreate.
            edt_weight!!.text.isEmpty() -> {
                AppUtils.showMessage(this@SendParcelActivity, "Please enter weight of Parcelly (kg).")
                edt_weight.requestFocus()
                return false
            } edt_parcel_des!!.text.isEmpty() -> {
                AppUtils.showMessage(this@SendParcelActivity, "Please enter Parcelly details.")
                edt_parcel_des.requestFocus()
                return false
            }

        }

        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_send_parcel)
        try {
            apiService = ApiClient.create()
            // Every extra read here is required. A failed cast or a missing extra throws, and the
            // catch below handles it.
            mObj = intent.getSerializableExtra("mObj") as FindTravelerList
            userRole = intent.getStringExtra("user_role")!!
            parcelId = intent.getStringExtra("parcelId")!!
            btn_submit_parcel!!.setOnClickListener(this)
            img_back_btn!!.setOnClickListener(this)

            // The role also sets the screen title.
            if (userRole =="Sender"){
                lin_reciver_name!!.visibility = View.VISIBLE
                lin_sender_name!!.visibility = View.GONE
                txt_title!!.text = "Send a Parcelly"

            }
            else{
                lin_reciver_name!!.visibility = View.GONE
                lin_sender_name!!.visibility = View.VISIBLE
                txt_title!!.text = "Receive a Parcelly"
            }

            val toCountry: String = mObj.toCountry
            val toCity: String = mObj.toCity

            // Each text field takes at most 200 characters, which matches the "/200" shown by the
            // counters below.
            edt_address!!.filters = arrayOf(NoSpecialCharFilter(), InputFilter.LengthFilter(200))
            edt_delivery_address!!.filters = arrayOf(NoSpecialCharFilter(), InputFilter.LengthFilter(200))
            edt_parcel_des!!.filters = arrayOf(NoSpecialCharFilter(), InputFilter.LengthFilter(200))

            edt_address!!.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(arg0: CharSequence, arg1: Int,
                                               arg2: Int, arg3: Int) {
                }

                override fun onTextChanged(text: CharSequence, start: Int, before: Int,
                                           count: Int) {


                }

                override fun afterTextChanged(arg0: Editable) {
                    // Counts only the trimmed text, so leading and trailing characters up to ' '
                    // are left out. For example, "  abc " shows "3/200".
                    txt_pick_count.text = arg0.toString().trim { it <= ' ' }.length.toString()+"/200"
                }
            })

            edt_delivery_address!!.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(arg0: CharSequence, arg1: Int,
                                               arg2: Int, arg3: Int) {
                }

                override fun onTextChanged(text: CharSequence, start: Int, before: Int,
                                           count: Int) {


                }

                override fun afterTextChanged(arg0: Editable) {
                    txt_delivery_count.text = arg0.toString().trim { it <= ' ' }.length.toString()+"/200"
                }
            })
            edt_parcel_des!!.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(arg0: CharSequence, arg1: Int,
                                               arg2: Int, arg3: Int) {
                }

                override fun onTextChanged(text: CharSequence, start: Int, before: Int,
                                           count: Int) {


                }

                override fun afterTextChanged(arg0: Editable) {
                    txt_parcel_count.text = arg0.toString().trim { it <= ' ' }.length.toString()+"/200"

                }
            })

            // Keeps at most two digits after the decimal point in the weight
            edt_weight!!.addTextChangedListener(object : TextWatcher {
                // If more than two digits follow the first ".", the last character of the whole
                // text is dropped and the cursor moves to the end. For example, "12.345" becomes
                // "12.34". The setText call triggers this method again, which now sees two
                // decimals and leaves the text unchanged.
                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                    val value = s.toString()
                    if (value.contains(".")) {
                        val newFloat = value.substring(value.indexOf(".") + 1)
                        if (newFloat.length > 2) {

                            edt_weight!!.setText(value.substring(0, value.length - 1))
                            edt_weight!!.setSelection(edt_weight!!.text.length)
                        }

                    }
                }

                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

                }

                override fun afterTextChanged(s: Editable) {

                }
            })

        } catch (e: Exception) {
            // Any exception during setup is reported to Sentry, and the setup steps after the
            // throwing line are skipped.
            Sentry.captureMessage("Something went wrong on SendParcelActivity")
            Sentry.captureException(e)

        }



    }

}
