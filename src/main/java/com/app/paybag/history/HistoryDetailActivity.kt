/*
 * Shows the details of one delivery request passed in the launching intent and lets the user
 * accept or reject it, phone the other party, or open a chat with them. onCreate wires the click
 * handlers, reads the request into mObj, sets up the accept and reject controls from its status,
 * then calls bindDetails to fill the sender and receiver sections. Accept and reject both go
 * through respondToRequest, which sends the call on an I/O thread and hands the result back on the
 * main thread. The stored subscription is disposed in onDestroy. Every view lookup goes through a
 * per-activity cache.
 */
package com.app.paybag.history

import com.quickblox.chat.model.QBChatDialog
import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.view.Window
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RatingBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.app.paybag.R
import com.app.paybag.chat_blox.ChatActivity
import com.app.paybag.custom.CustomEditTextRegular
import com.app.paybag.custom.CustomTextViewLight
import com.app.paybag.custom.CustomTextViewMedium
import com.app.paybag.custom.CustomTextViewRegular
import com.app.paybag.custom.CustomTextViewSemiBold
import app.inbox.DeliveryRequest as RequestNotificationData
import com.squareup.picasso.Callback
import com.squareup.picasso.Picasso
import de.hdodenhof.circleimageview.CircleImageView
import app.dialogs.DialogCreateCallback
import app.dialogs.SwitchClickListener
import io.sentry.Sentry
import app.network.ApiClient
import app.network.ApiService
import app.history.ResultCallback as RespondToRequest
import app.travel.ui.ActivityCallback
import app.travel.ui.TravelActionClickListener
import utils.AppUtils
import utils.ChatDialogListener
import utils.ConfirmationListener
import utils.DialogActionListener
import chat.dialog.response.ChatDialogRequest
import users.api.UsersRequest
import utils.PrefUtil
import okhttp3.ResponseBody
import io.reactivex.schedulers.Schedulers
import io.reactivex.internal.observers.ConsumerSingleObserver
import io.reactivex.android.schedulers.AndroidSchedulers

class HistoryDetailActivity : AppCompatActivity(), View.OnClickListener, ChatDialogListener,
    ConfirmationListener, DialogActionListener {

    /**
     * Maps view ids to views already found in this activity's content view, so each id is searched
     * with findViewById at most once after a successful lookup.
     */
    private val viewCache = mutableMapOf<Int, View>()
    /**
     * Returns the cached view or looks it up and caches it. A null result is not stored, so a
     * missing id is searched again on every call and the caller's cast or !! then fails.
     */
    private fun findCachedView(id: Int): View? {
        return viewCache[id] ?: run {
            val view = findViewById<View?>(id)
            if (view != null) viewCache[id] = view
            view
        }
    }

    /**
     * The request shown on this screen, set in onCreate from the "mObj" extra. Every handler and
     * bindDetails read it, so none of them may run before that assignment succeeds.
     */
    lateinit var mObj: RequestNotificationData

    /**
     * Builds a non-cancellable, untitled dialog with a fixed headline and the given message in the
     * second text line. Because back cannot close it, the OK button's listener, which is given
     * both the dialog and this activity, is the only way out.
     */
    fun showSuccessPopup(message: String) {
        val dialog = Dialog(this, R.style.DialogTheme)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCancelable(false)
        dialog.setContentView(R.layout.otp_success_popup)
        val txtOk = dialog.findViewById<View>(R.id.txt_ok) as TextView
        val txtMessage = dialog.findViewById<View>(R.id.txt_message) as TextView
        txtMessage.text = "Request accepted successfully"
        val txtMessageMobile = dialog.findViewById<View>(R.id.txt_message_mobile) as TextView
        txtMessageMobile.text = message
        dialog.show()
        txtOk.setOnClickListener(
            TravelActionClickListener(
                dialog,
                this
            )
        )
    }

    private lateinit var helpher: PrefUtil

    companion object {
        const val DEFAULT_STATE: Int = 0
    }

    /**
     * Dispatches clicks from the views wired in onCreate; ids not listed here do nothing. The
     * receiver call row is not routed here because it has its own listener.
     */
    override fun onClick(p0: View?) {
        when (p0!!.id) {
            //Goto previous screen
            R.id.img_back_btn -> {
                finish()
            }
            //Dialog show for reject
            R.id.btn_reject -> {
                // The reject request is not sent here. The confirmation reports back through this
                // activity's ConfirmationListener, and confirmAction then calls
                // respondToRequest("reject").
                AppUtils.showConfirmation(
                    this,
                    " Are you sure you want to reject the request?",
                    "reject",
                    this
                )
            }
            //Goto chat screen
            R.id.img_message -> {
                // The progress indicator shown here is hidden in onDialogCreated or openDialog.
                // The request's chat id is converted with toInt() to build the dialog request, and
                // this activity is passed twice to DialogCreateCallback.
                AppUtils.showProgress(this)
                val dialogId = mObj.getBloxId()
                val dialogIni = ChatDialogRequest()
                dialogIni.userId = dialogId.toInt()
                val request = UsersRequest(
                    dialogIni
                )
                request.execute(
                    DialogCreateCallback(
                        this,
                        this
                    )
                )
            }
            //Dial the user's phone number
            R.id.img_call -> {

                // Country code and phone are joined with no separator before being put into a tel:
                // URI. ACTION_DIAL only opens the dialer with the number filled in and does not
                // place the call.
                var call = "${mObj.getUserCountryCode()}${mObj.getUserPhone()}"
                val intent = Intent()
                intent.action = Intent.ACTION_DIAL
                intent.data = Uri.parse("tel: $call")
                startActivity(intent)
            }

            //Hide/show receiver details
            R.id.rel_reciver_details -> {
                // Toggles the receiver section. The arrow is rotated to 360 degrees when the
                // section is expanded and to 270 when it is collapsed, so the arrow always matches
                // the visibility that was just set.
                if ((findCachedView(R.id.lin_reciver_detail) as LinearLayout).visibility == View.GONE) {

                    (findCachedView(R.id.lin_reciver_detail) as LinearLayout).visibility = View.VISIBLE
                    (findCachedView(R.id.img_drop)!! as ImageView).rotation = 360F
                } else {
                    (findCachedView(R.id.img_drop)!! as ImageView).rotation = 270F
                    (findCachedView(R.id.lin_reciver_detail) as LinearLayout).visibility = View.GONE
                }
            }
            //Hide/show sender details
            R.id.rel_sender_details -> {
                if ((findCachedView(R.id.lin_sender_detail) as LinearLayout).visibility == View.GONE) {
                    (findCachedView(R.id.lin_sender_detail) as LinearLayout).visibility =
                        View.VISIBLE
                    (findCachedView(R.id.img_drop_sender)!! as ImageView).rotation = 360F
                } else {
                    (findCachedView(R.id.img_drop_sender)!! as ImageView).rotation = 270F
                    (findCachedView(R.id.lin_sender_detail) as LinearLayout).visibility = View.GONE
                }
            }
            //Validate  text box data and accept the delivery request
            R.id.btn_accept -> {
                // Only emptiness is checked. Text such as "0" or "." passes and is sent as typed.
                // The weight is checked first, so when both fields are empty only the weight
                // message appears and the weight field takes focus.
                if ((findCachedView(R.id.txt_weight_parcel) as CustomEditTextRegular).text.toString().isEmpty()) {
                    AppUtils.showToast(this, "Please enter weight of Paybag (kg).")
                    (findCachedView(R.id.txt_weight_parcel) as CustomEditTextRegular).requestFocus()
                } else if ((findCachedView(R.id.edt_charge) as CustomEditTextRegular).text.toString().isEmpty()) {
                    // The missing charge is reported through AppUtils.showError, not the toast
                    // used for a missing weight.
                    AppUtils.showError("Please enter your charges ")
                    (findCachedView(R.id.edt_charge) as CustomEditTextRegular).requestFocus()
                } else {
                    respondToRequest("accept")
                }
            }
        }
    }

    /**
     * Sends an accept or reject for the current request. Any type other than "accept" is treated
     * as reject. It relies on helpher and api, which onCreate assigns before any click handler can
     * run.
     */
    private fun respondToRequest(type: String) {

        AppUtils.showProgress(this)
        val map = HashMap<String, String>()
        // The session token is read from the preferences under "authToken", and RequestId is the
        // request's parcel id as a string; both are sent for accept and reject alike.
        map["session_token"] = helpher.getString("authToken")
        map["RequestId"] = mObj.getParcelId().toString()

        // Only an accept carries the charge and the edited weight, both as the raw field text. For
        // example, a weight trimmed to "2.55" by the watcher is sent as the string "2.55".
        val call = if (type == "accept") {
            map["Charges"] = (findCachedView(R.id.edt_charge) as CustomEditTextRegular).text.toString()
            //Send the parcel weight as currently entered
            map["newParcelWeight"] =
                (findCachedView(R.id.txt_weight_parcel) as CustomEditTextRegular).text.toString()
            api!!.acceptParcelRequest(map)
        } else {
            api!!.rejectParcelRequest(map)
        }
        // In RxJava a ConsumerSingleObserver takes a success consumer and an error consumer, so
        // the response body goes to the RespondToRequest handler built with the type, and any
        // failure goes to ActivityCallback.
        val observer = ConsumerSingleObserver<ResponseBody>(
            RespondToRequest(type, this, 0),
            ActivityCallback(this, 4)
        )

        // The request runs on the I/O scheduler, and both consumers are called on the main thread,
        // so they may touch views directly.
        call.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                observer
            )
        // Each call replaces the stored observer, so onDestroy disposes only the most recent
        // subscription and its consumers are not invoked after the activity is destroyed.
        disposable = observer
    }

    /**
     * Opens the dialer with "tel:" followed by the given text. A null number becomes the text
     * "null" through string concatenation.
     */
    fun callPhone(number: String?) {
        val intent = Intent()
        intent.action = Intent.ACTION_DIAL
        intent.data = Uri.parse("tel:" + number)
        startActivity(intent)
    }

    /**
     * Created once in onCreate and dereferenced with !! in respondToRequest.
     */
    var api: ApiService? = null
    /**
     * Holds the latest accept or reject subscription so that onDestroy can dispose it.
     */
    private var disposable: ConsumerSingleObserver<ResponseBody>? = null
    /**
     * All setup runs inside one try block. The first exception is reported to Sentry and every
     * later step is skipped, which can leave listeners, helpher, api or the bound data unset.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_sender_detail)
        // These five views share onClick through this activity, while the receiver call row gets a
        // SwitchClickListener built with mode 1.
        try {
            with(findCachedView(R.id.img_back_btn) as ImageView){
                setOnClickListener(this@HistoryDetailActivity)
            }

            with(findCachedView(R.id.btn_accept) as CustomTextViewRegular){
                setOnClickListener(this@HistoryDetailActivity)
            }

            with(findCachedView(R.id.btn_reject) as CustomTextViewRegular){
                setOnClickListener(this@HistoryDetailActivity)
            }

            with(findCachedView(R.id.img_message) as ImageView) {
                setOnClickListener(this@HistoryDetailActivity)
            }

            with(findCachedView(R.id.img_call) as ImageView){
                setOnClickListener(this@HistoryDetailActivity)
            }

            with(findCachedView(R.id.rel_reciver_call) as RelativeLayout){
                setOnClickListener(
                    SwitchClickListener(
                        this@HistoryDetailActivity,
                        1
                    )
                )
            }

            // If the extra is missing or of another type, the cast throws, the exception is
            // swallowed, and mObj stays uninitialised. The next line then throws on first access,
            // which the outer catch reports.
            try {
                mObj = intent.getSerializableExtra("mObj") as RequestNotificationData
            } catch (e: Exception) {
            }

            Log.e("Status", "sasa" + mObj.getStatusId())
            //For a traveller, set up the accept/reject controls
            if (mObj.getStatusId() == "Traveller") {
                // For a traveller there are three states. If opened from a reject, the buttons and
                // charge row are hidden. If the request is already accepted, both fields are
                // locked and the saved fee is shown. Otherwise the buttons are shown and both
                // fields are editable. A missing "from" extra compares as not equal to "reject".
                if (intent.getStringExtra("from").equals("reject", false)) {
                    //Hide accept-reject button
                    (findCachedView(R.id.lin_accept_reject) as LinearLayout).visibility = View.GONE
                    //Hide charge field
                    (findCachedView(R.id.rel_charge) as RelativeLayout).visibility = View.GONE
                } else if (mObj.getRequestAccept()) {
                    //Hide accept-reject button
                    (findCachedView(R.id.lin_accept_reject) as LinearLayout).visibility = View.GONE
                    (findCachedView(R.id.edt_charge) as CustomEditTextRegular).isEnabled = false
                    (findCachedView(R.id.txt_weight_parcel) as CustomEditTextRegular).isEnabled =
                        false
                    (findCachedView(R.id.edt_charge) as CustomEditTextRegular).setText("" + mObj.getDeliverFee())

                    //Hide edit icon
                    (findCachedView(R.id.img_edit) as ImageView).visibility = View.GONE
                    (findCachedView(R.id.img_edit_weight) as ImageView).visibility = View.GONE
                } else {
                    //Show accept-reject button
                    (findCachedView(R.id.lin_accept_reject) as LinearLayout?)!!.visibility = View.VISIBLE
                    (findCachedView(R.id.edt_charge) as CustomEditTextRegular).isEnabled = true
                    (findCachedView(R.id.txt_weight_parcel) as CustomEditTextRegular).isEnabled = true

                }


            }


            // Assigned here, after the status handling, but before anything that reads the auth
            // token can run.
            helpher = PrefUtil.getInstance()
            (findCachedView(R.id.rel_reciver_details) as RelativeLayout).setOnClickListener(this)
            (findCachedView(R.id.rel_sender_details) as RelativeLayout).setOnClickListener(this)
            // Created before bindDetails and before any click can reach respondToRequest.
            api = ApiClient.create()
            //Bind all data in according to sender receiver description information of the request
            bindDetails()
            //Set Input field with allow only two digit after decimal
            val editText: EditText =
                (findCachedView(R.id.edt_charge) as CustomEditTextRegular)
            // The watcher is added after the fee was filled in above, so that initial value is
            // never trimmed; only later edits are.
            editText.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    charSequence: CharSequence,
                    start: Int,
                    count: Int,
                    after: Int,
                ) {
                }

                override fun onTextChanged(
                    charSequence: CharSequence,
                    start: Int,
                    before: Int,
                    count: Int,
                ) {
                    // When more than two characters follow the first dot, the last character is
                    // dropped and the cursor moved to the end. setText calls this watcher again
                    // with the shorter text, so trimming repeats until the rule holds. For
                    // example, "12.345" becomes "12.34".
                    val dec: String = charSequence.toString()
                    if (dec.contains(".")) {
                        val digits = dec.substring(dec.indexOf(".") + 1)
                        if (digits.length > 2) {
                            (findCachedView(R.id.edt_charge) as CustomEditTextRegular).setText(
                                dec.substring(
                                    0,
                                    dec.length - 1
                                )
                            )
                            (findCachedView(R.id.edt_charge) as CustomEditTextRegular).setSelection(
                                (findCachedView(R.id.edt_charge) as CustomEditTextRegular).text.length
                            )
                        }
                    }
                }

                override fun afterTextChanged(editable: Editable) {}
            })
        } catch (exception: Exception) {
            // Both a message and the exception are sent, so the report carries this screen's name
            // along with the stack trace.
            Sentry.captureMessage("Something went wrong on HistoryDetailActivity")
            Sentry.captureException(exception)
        }

    }

    /**
     * Bind all data in according to sender receiver description information of the request
     */
    @SuppressLint("SetTextI18n")
    private fun bindDetails() {
        // The top section always shows the user's own side of the request. For a "Sender" it holds
        // the sender's name, phone and pickup address, and the bottom holds the receiver. Any
        // other role swaps both the parties and the address labels.
        if (mObj.getUserRoleType() == "Sender") {
            (findCachedView(R.id.txt_role_sender) as CustomTextViewRegular).text = "Sender details"
            (findCachedView(R.id.txt_role_reciver) as CustomTextViewRegular).text =
                "Receiver details"
            (findCachedView(R.id.txt_sender_add_label) as CustomTextViewRegular).text =
                getString(R.string.pickup_address)
            (findCachedView(R.id.txt_label_delivery) as CustomTextViewRegular).text =
                getString(R.string.delivery_address)
            (findCachedView(R.id.txt_name) as CustomTextViewSemiBold).text =
                mObj.getSenderName()
            (findCachedView(R.id.txt_phone)!! as CustomTextViewLight).text =
                "${mObj.getSenderCountryCode()} - ${mObj.getSenderPhone()}"
            (findCachedView(R.id.txt_from_loc) as CustomTextViewRegular).text =
                mObj.getSenderPickupAddress()
            (findCachedView(R.id.txt_reciver_name) as CustomTextViewSemiBold).text =
                mObj.getReceiverName()
            (findCachedView(R.id.txt_phone_reciver)!! as CustomTextViewLight).text =
                "${mObj.getReceiverCountryCode()} - ${mObj.getReceiverPhone()}"
            (findCachedView(R.id.txt_drop_off_address) as CustomTextViewRegular).text =
                mObj.getReceiverDropAddress()
        } else {
            (findCachedView(R.id.txt_role_sender) as CustomTextViewRegular).text =
                "Receiver details"
            (findCachedView(R.id.txt_role_reciver) as CustomTextViewRegular).text = "Sender details"
            (findCachedView(R.id.txt_sender_add_label) as CustomTextViewRegular).text =
                getString(R.string.delivery_address)
            (findCachedView(R.id.txt_label_delivery) as CustomTextViewRegular).text =
                getString(R.string.pickup_address)
            (findCachedView(R.id.txt_name) as CustomTextViewSemiBold).text =
                mObj.getReceiverName()
            (findCachedView(R.id.txt_phone)!! as CustomTextViewLight).text =
                "${mObj.getReceiverCountryCode()} - ${mObj.getReceiverPhone()}"

            (findCachedView(R.id.txt_from_loc) as CustomTextViewRegular).text =
                mObj.getReceiverDropAddress()
            (findCachedView(R.id.txt_reciver_name) as CustomTextViewSemiBold).text =
                mObj.getSenderName()
            (findCachedView(R.id.txt_phone_reciver)!! as CustomTextViewLight).text =
                "${mObj.getSenderCountryCode()} - ${mObj.getSenderPhone()}"

            (findCachedView(R.id.txt_drop_off_address) as CustomTextViewRegular).text =
                mObj.getSenderPickupAddress()
        }
        //Bind description
        (findCachedView(R.id.txt_desc) as CustomTextViewRegular).text = mObj.getDescription()
        //Bind weight of Paybag
        (findCachedView(R.id.txt_weight_parcel) as CustomEditTextRegular).setText("" + mObj.getWeight())

        // The image is skipped when it is null, empty, or the literal text "null". The profile
        // view then keeps whatever the layout sets.
        if (mObj.getImage() == null || mObj.getImage().orEmpty()
                .isEmpty() || mObj.getImage().orEmpty() == "null"
        ) {
        } else {
            // Picasso loads the image asynchronously. The callback runs after bindDetails has
            // returned, and only the failure case changes the view, to the built-in placeholder
            // picture.
            Picasso.get().load(mObj.getImage())
                .into((findCachedView(R.id.img_profile_show)!! as CircleImageView), object :
                    Callback {
                    override fun onSuccess() {
                    }

                    // The view is fetched again through the cache, so it is the same instance the
                    // load targeted.
                    override fun onError(e: Exception) {
                        (findCachedView(R.id.img_profile_show) as CircleImageView)
                            .setImageResource(R.drawable.ic_dummy_pic)
                    }
                })
        }

        //Set Input field with allow only two digit after decimal
        val editText: EditText =
            (findCachedView(R.id.txt_weight_parcel) as CustomEditTextRegular)
        // This is the same two-decimal rule as the charge watcher, for the weight field. It is
        // added after the weight text is set above, so the bound weight is not trimmed, but any
        // edit afterwards is.
        editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                charSequence: CharSequence,
                start: Int,
                count: Int,
                after: Int,
            ) {
            }

            override fun onTextChanged(
                charSequence: CharSequence,
                start: Int,
                before: Int,
                count: Int,
            ) {
                val dec: String = charSequence.toString()
                if (dec.contains(".")) {
                    val digits = dec.substring(dec.indexOf(".") + 1)
                    if (digits.length > 2) {
                        (findCachedView(R.id.txt_weight_parcel) as CustomEditTextRegular).setText(
                            dec.substring(
                                0,
                                dec.length - 1
                            )
                        )
                        (findCachedView(R.id.txt_weight_parcel) as CustomEditTextRegular).setSelection(
                            (findCachedView(R.id.txt_weight_parcel) as CustomEditTextRegular).text.length
                        )
                    }
                }
            }

            override fun afterTextChanged(editable: Editable) {}
        })
        // The rating row is shown only when a non-null, non-empty rating exists. A rating that
        // toFloat cannot parse throws NumberFormatException, which hides the row. A null rating
        // leaves the row at its layout visibility.
        try {
            if (mObj.getRatingReceivedByMe() != null) {
                if (mObj.getRatingReceivedByMe() != "") {
                    (findCachedView(R.id.lin_rating) as LinearLayout).visibility = View.VISIBLE
                    (findCachedView(R.id.ratingBar) as RatingBar).visibility = View.VISIBLE
                    (findCachedView(R.id.ratingBar) as RatingBar).isClickable = false

                    (findCachedView(R.id.txt_comment) as CustomTextViewMedium).text =
                        mObj.getReviewReceivedByMe()
                    (findCachedView(R.id.ratingBar) as RatingBar?)!!.rating =
                        mObj.getRatingReceivedByMe()
                            .toFloat()
                } else {
                    (findCachedView(R.id.lin_rating) as LinearLayout).visibility = View.GONE
                }
            }
        } catch (e: Exception) {
            (findCachedView(R.id.lin_rating) as LinearLayout).visibility = View.GONE
        }


    }

    //Implement ChatDialogListener function for goto chat screen
    override fun onDialogCreated(p0: QBChatDialog?) {
        // Closes the progress indicator shown when the chat icon was tapped, then opens the new
        // chat with isNewDialog set to true. A null dialog throws at p0!! after the indicator has
        // already been hidden.
        AppUtils.hideProgress()
        val intent = Intent(this, ChatActivity::class.java)
        intent.putExtra("from", "app")
        intent.putExtra("dialogId", p0!!)
        intent.putExtra("isNewDialog", true)
        // Request code 165 is used for both the new and the existing chat, so any result handler
        // cannot tell the two apart by code.
        startActivityForResult(intent, 165)
    }
    /**
     * Opens an existing chat without the isNewDialog flag. When the dialog is null, only the
     * progress indicator is hidden and the user stays on this screen.
     */
    override fun openDialog(b: QBChatDialog?) {
        AppUtils.hideProgress()
        if (b != null) {
            val intent = Intent(this, ChatActivity::class.java)
            intent.putExtra("from", "app")
            intent.putExtra("dialogId", b)
            startActivityForResult(intent, 165)
        }

    }
    //Return to the previous screen with a result
    override fun onDismiss() {
        // The caller receives RESULT_OK with "from" set to "filter", and this screen closes.
        val intent = Intent()
        intent.putExtra("from", "filter")
        this.setResult(Activity.RESULT_OK, intent)
        finish()
    }
    //Reject the request once the user confirms
    override fun confirmAction(msg: String) {
        // The message text is ignored; every confirmation received here rejects the current
        // request.
        respondToRequest("reject")
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposes the pending accept or reject subscription, if there is one, after the activity
        // is destroyed. It is null when no request was ever sent.
        disposable?.dispose()
    }
}
