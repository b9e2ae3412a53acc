/*
 * Shows one parcel delivery request, passed in the intent extra "mObj", and lets the user accept
 * it with a charge, reject it, message the sender or call them. onCreate wires the click
 * listeners, loads requestData and the currency symbol, then bindDetails fills the views from
 * requestData. Accept and reject both go through respondToRequest, whose success path calls
 * onDismiss to return RESULT_OK and close. The chat button starts an async dialog lookup whose
 * callback lands in openDialog or onDialogCreated, and onDestroy disposes the pending network
 * subscription.
 */
package com.app.paybag.notification_fragment

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import app.dialogs.DialogCreateCallback
import app.inbox.DeliveryRequest as RequestNotificationData
import com.quickblox.chat.model.QBChatDialog as ChatDialog
import app.network.ApiClient
import app.network.ApiService
import chat.dialog.response.ChatDialogRequest
import users.api.UsersRequest
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import okhttp3.ResponseBody
import com.app.paybag.R
import com.app.paybag.chat_blox.ChatActivity
import com.squareup.picasso.Callback
import com.squareup.picasso.Picasso
import utils.AppUtils
import utils.ChatDialogListener
import utils.ConfirmationListener
import utils.DialogActionListener
import utils.PrefUtil
import io.sentry.Sentry
import java.util.HashMap
import org.json.JSONObject
import kotlinx.android.synthetic.main.activity_sender_detail.*

class SenderDetailActivity : AppCompatActivity(), View.OnClickListener, ChatDialogListener, ConfirmationListener, DialogActionListener {

    // Created in onCreate; respondToRequest dereferences it with !!, so it relies on onCreate
    // having reached that step.
    var api: ApiService? = null
    // Holds the latest accept or reject call so onDestroy can cancel it; a second call replaces
    // the earlier reference.
    var disposable: Disposable? = null
    // Supplies the currency symbol and the auth token sent with each request.
    lateinit var helper: PrefUtil
    lateinit var requestData: RequestNotificationData

    companion object {
        const val NO_VALUE = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_sender_detail)

        // Any exception during setup is sent to Sentry instead of crashing, leaving the screen
        // with whatever was bound before it.
        try {

            img_back_btn.setOnClickListener(this)
            btn_accept.setOnClickListener(this)
            btn_reject.setOnClickListener(this)
            img_message.setOnClickListener(this)
            img_call.setOnClickListener(this)

            try {
                // If the cast fails, requestData stays uninitialised and the first read of it
                // throws, which the outer catch reports.
                requestData = intent.getSerializableExtra("mObj") as RequestNotificationData
            } catch (e: Exception) {

            }
            helper = PrefUtil.getInstance()
            txt_symbol.setText(helper.getString("country_currency"))
            rel_reciver_details.setOnClickListener(this)

            api = ApiClient.create()

            // Kotlin's nullable equals returns false when the "from" extra is absent, so the
            // receiver section stays visible then.
            if (intent.getStringExtra("from").equals("notification", false)) {
                rel_reciver_details.setVisibility(View.GONE)
            }

            bindDetails()

        } catch (e: Exception) {
            Sentry.captureMessage("Something went wrong on SenderDetailActivity")
            Sentry.captureException(e)
        }

    }

    fun bindDetails() {

        val image = requestData.image

        txt_name.setText(requestData.userName)
        // Besides null and empty, the literal text "null" is treated as having no image.
        if (image != null && image != "" && image != "null") {
            Picasso.get().load(requestData.image).into(img_profile_show, object : Callback {
                override fun onSuccess() {

                }

                // On a failed load the placeholder picture is shown instead.
                override fun onError(e: Exception) {
                    img_profile_show.setImageResource(R.drawable.ic_dummy_pic)
                }
            })
        }

        txt_phone.setText(requestData.userCountryCode + " - " + requestData.userPhone)
        txt_desc.setText(requestData.description)
        txt_weight_parcel.setText("" + requestData.weight)
        txt_from_loc.setText(requestData.fromCountry)
        txt_reciver_name.setText(requestData.receiverName)
        txt_phone_reciver.setText(requestData.receiverCountryCode + " - " + requestData.receiverPhone)
        txt_drop_off_address.setText(requestData.receiverDropAddress)

    }

    override fun onClick(v: View) {
        when (v.id) {

            R.id.img_back_btn -> finish()

            // Toggles the receiver section; the arrow sits at 360 degrees when open and at 270
            // when closed.
            R.id.rel_reciver_details ->

                if (lin_reciver_detail.visibility == View.GONE) {
                    lin_reciver_detail.visibility = View.VISIBLE
                    img_drop_sender.rotation = 360f
                } else {
                    img_drop_sender.rotation = 270f
                    lin_reciver_detail.setVisibility(View.GONE)
                }
            R.id.btn_accept -> {
                val charges = edt_charge.text.toString()
                // Only an empty field is refused, so a value made only of spaces is still sent as
                // the charge.
                if (charges!!.length==0) {
                    AppUtils.showToast("Please enter your charges ")
                } else {
                    respondToRequest("accept")
                }
            }

            // Rejecting needs confirmation; confirmAction is called back and sends the reject.
            R.id.btn_reject -> AppUtils.showConfirmDialog(this,
                    " Are you sure you want to reject the request?", "reject", this)

            R.id.img_message -> {
                // The loader stays up until the dialog callback reaches openDialog or
                // onDialogCreated, which hide it.
                AppUtils.showLoader(this)
                var request = ChatDialogRequest()
                request.userId = Integer.parseInt(requestData.bloxId)
                UsersRequest(request).execute(DialogCreateCallback(this, this))
            }
            R.id.img_call -> {
                val phoneNumber = requestData.userPhone
                val callIntent = Intent()
                callIntent.action = Intent.ACTION_DIAL
                // ACTION_DIAL only opens the dialer with the number filled in, so no call
                // permission is needed.
                callIntent.data = Uri.parse("tel: $phoneNumber")
                startActivity(callIntent)
            }

        }
    }

    // The action string is ignored, since this screen only asks to confirm a reject.
    override fun confirmAction(action: String?) {
        respondToRequest("reject")
    }


    // Sends the accept (with the entered charges) or reject answer for this request
    fun respondToRequest(action: String) {
        AppUtils.showLoader(this@SenderDetailActivity)
        val createMap = HashMap<String, String>()
        createMap["session_token"] = helper.getString("authToken")
        // The server identifies the request by parcelId.
        createMap["RequestId"] = requestData.parcelId.toString()
        val observable: Single<ResponseBody>
        if (action == "accept") {
            // The charge is read from the field at send time, so it matches what passed the check
            // in onClick.
            createMap["Charges"] = edt_charge.text.toString()
            observable = api!!.acceptParcelRequest(createMap)
        } else {
            observable = api!!.rejectParcelRequest(createMap)
        }

        // The network call runs on the io scheduler and results arrive on the main thread. A
        // reply with code 200 closes the screen with RESULT_OK, another code shows its message; on
        // error the loader is hidden and the server error shown, so the user can retry.
        disposable = observable.map { JSONObject(it.string()) }.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    AppUtils.hideLoader()
                    // The code is compared as text; optString gives "" when the key is missing, so
                    // such a reply shows its message instead of closing.
                    if (it.optString("code") == "200") onDismiss() else AppUtils.showError(it.optString("message"))
                }, {
                    AppUtils.hideLoader()
                    AppUtils.showError(getString(R.string.server_error))
                })


    }



    // Used when a chat dialog already exists; a null dialog only hides the loader and opens
    // nothing.
    override fun openDialog(dialog: ChatDialog?) {
        AppUtils.hideLoader()
        if (dialog != null) {
            val chatIntent = Intent(this, ChatActivity::class.java)
            chatIntent.putExtra("from", "app")
            chatIntent.putExtra("dialogId", dialog)
            startActivityForResult(chatIntent, 165)
        }
    }

    override fun onDialogCreated(dialog: ChatDialog) {
        AppUtils.hideLoader()
        val chatIntent = Intent(this, ChatActivity::class.java)
        chatIntent.putExtra("from", "app")
        chatIntent.putExtra("dialogId", dialog)
        // Differs from openDialog only by this flag, which tells ChatActivity the dialog was just
        // created.
        chatIntent.putExtra("isNewDialog", true)
        startActivityForResult(chatIntent, 165)
    }

    // Also the success path of respondToRequest, so a caller started for result learns that the
    // request was answered.
    override fun onDismiss() {
        val resultIntent = Intent()
        resultIntent.putExtra("from", "filter")
        setResult(Activity.RESULT_OK, resultIntent)
        finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels a pending call so its callback cannot touch views after the activity is
        // destroyed.
        disposable?.dispose()
    }
}
