/*
 * Shows the travellers for one of two cases, chosen by the "from" extra: the user's own travel
 * request, or a route search when it is "explore". onCreate reads the extras and calls
 * loadTravelers, which picks an endpoint and hands the response to dispatcher objects; those are
 * given this activity and can call back through the RequestListener methods below, each of which
 * opens another screen. The own request is kept in myTravel, which is only set outside explore
 * mode, so edit and delete are hidden there. A phone call waiting for the CALL_PHONE grant is
 * parked in pendingCall until onRequestPermissionsResult runs.
 */
package com.app.paybag.find_a_traveller

import android.Manifest
import android.app.Dialog
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import app.travel.ui.CallbackDispatcher
import app.travel.ui.CallbackDispatcher3
import app.travel.ui.DialogClickListener
import app.travel.ui.ResponseCallback
import com.app.paybag.R
import com.app.paybag.custom.CustomTextViewRegular
import com.app.paybag.history.LastReviewActivity
import com.app.paybag.send_parcel.SendParcelActivity
import com.app.paybag.ui.ChatRoomActivity
import com.app.paybag.ui.LoginActivity
import com.app.paybag.garsavex.GarsavexActivity
import dialogs.DialogHelper
import io.sentry.Sentry
import java.util.Arrays
import app.network.ApiClient
import app.network.ApiService
import app.callbacks2.RequestListener
import app.callbacks2.ResponseDispatcher
import app.callbacks2.TravelerProfile
import app.callbacks2.TravelerBean as GetMyTravelBean
import utils.AppUtils
import utils.CallDialogListener
import utils.ConfirmationListener
import utils.PrefUtil
import okhttp3.ResponseBody
import io.reactivex.schedulers.Schedulers
import io.reactivex.internal.observers.ConsumerSingleObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable

/**
 * Implements the listener interfaces so that the response dispatchers and dialogs created here can
 * call back into this screen.
 */
class TravellerListActivity : AppCompatActivity(), View.OnClickListener, RequestListener,
    ConfirmationListener, CallDialogListener {
    private var apiService: ApiService? = null
    /**
     * Holds the observers of the list and delete requests; all are disposed when the screen is
     * destroyed.
     */
    private val disposable = CompositeDisposable()
    /** The call that waits for the CALL_PHONE grant. */
    private var pendingCall: Intent? = null
    /**
     * Passed on unchanged to the edit, send-parcel and traveller-detail screens.
     */
    private var userRole: String = ""
    /**
     * Holds the "from" extra: "explore" means a route search and any other value means the user's
     * own request.
     */
    private var source: String = ""
    /**
     * Only set when the screen is not in explore mode, so reading it in explore mode throws;
     * onRequestAccepted checks isInitialized for that reason.
     */
    private lateinit var myTravel: GetMyTravelBean
    var travellers = ArrayList<TravelerProfile>()
    /**
     * These route fields stay empty unless the screen was opened with "explore".
     */
    private var fromCountry = ""
    private var toCountry = ""
    private var fromCity = ""
    private var toCity = ""
    private var departureDate = ""
    lateinit var helper: PrefUtil


    override fun onClick(v: View) {

        when (v.id) {
            R.id.img_back_btn -> {
                finish()
            }

            // Opens the travel form in edit mode with the current plan; 121 is the request code
            // used for every screen this activity starts for a result.
            R.id.img_edit -> {
                val myIntent = Intent(this, FindTravellerMainActivity::class.java)
                myIntent.putExtra("user_role", userRole)
                myIntent.putExtra("from", "edit")
                myIntent.putExtra("travelPlanID", myTravel.travelPlanId)
                myIntent.putExtra("bookingID", myTravel.bookingId.toString())
                myIntent.putExtra("mObj", myTravel)
                startActivityForResult(myIntent, 121)
            }

            R.id.img_delete -> {
                try {
                    val drawable =
                        resources.getDrawable(R.mipmap.ic_cancel_alert, null)
                    // Asks for confirmation first; the Yes action deletes the booking of the plan
                    // shown.
                    DialogHelper.showConfirmDialog(
                        this,
                        "Are you sure you want to delete the request?",
                        "Are you sure you want to delete the request?",
                        drawable,
                        getString(R.string.yes),
                        getString(R.string.no),
                        { deleteRequest(bookingId = myTravel.bookingId.toString()) },
                        260
                    )
                } catch (ex: Exception) {
                    Sentry.captureMessage("Something went wrong on TravellerListActivity img_delete")
                    Sentry.captureException(ex)
                }
            }
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_traveller_list)
        // Any exception in here, including a missing required extra hitting !!, is reported to
        // Sentry and swallowed, leaving the screen without a list.
        try {

            findViewById<CustomTextViewRegular>(R.id.txt_title).text =
                getString(R.string.request_status)
            apiService = ApiClient.create()
            userRole = intent.getStringExtra("user_role")!!
            source = intent.getStringExtra("from")!!
            findViewById<ImageView>(R.id.img_back_btn).setOnClickListener(this)
            findViewById<ImageView>(R.id.img_edit).setOnClickListener(this)
            findViewById<ImageView>(R.id.img_delete).setOnClickListener(this)
            helper = PrefUtil.getInstance()
            // A route search has no request of the user's own, so edit and delete are hidden.
            if (source == "explore") {
                findViewById<ImageView>(R.id.img_edit).setVisibility(View.GONE)
                findViewById<ImageView>(R.id.img_delete).setVisibility(View.GONE)
                fromCountry = intent.getStringExtra("fromCountry")!!
                fromCity = intent.getStringExtra("fromCity")!!
                toCountry = intent.getStringExtra("toCountry")!!
                toCity = intent.getStringExtra("toCity")!!
                departureDate = intent.getStringExtra("dep_date")!!
                loadTravelers("explore")
            } else {
                // A missing or wrongly typed extra makes this cast throw, which the catch below
                // handles.
                myTravel = intent.getSerializableExtra("mObj") as GetMyTravelBean
                loadTravelers("find")
            }
        } catch (ex: java.lang.Exception) {
            Sentry.captureMessage("Something went wrong on TravellerListActivity")
            Sentry.captureException(ex)
        }
    }


    /**
     * The parameter shadows the field of the same name; "find" loads the plan's travellers and any
     * other value runs a route search.
     */
    private fun loadTravelers(source: String) {

        AppUtils.showProgress(this)
        val mapData = HashMap<String, String>()
        val helper = PrefUtil.getInstance()
        val observable: Single<ResponseBody>
        Log.e("hasp", "check$mapData")
        if (source == "find") {
            mapData["session_token"] = helper.getString("authToken")
            mapData["travelPlanID"] = myTravel.travelPlanId
            mapData["bookingID"] = myTravel.bookingId.toString()
            observable = apiService!!.getTravelersDetails(mapData)
        } else {
            // The route search sends a fixed guest token instead of the stored auth token.
            mapData["session_token"] = "GUEST_SESSION_TOKEN"
            mapData["fromCountry"] = fromCountry
            mapData["fromCity"] = fromCity
            mapData["toCountry"] = toCountry
            mapData["toCity"] = toCity
            mapData["searchDate"] = departureDate
            observable = apiService!!.exploreTraveller(mapData)
        }
        // The session token is left out of the log
        Log.e("hash", "hasp " + mapData.filterKeys { it != "session_token" })
        // The request runs on the IO scheduler and its result is delivered on the main thread,
        // where the dispatchers may touch views.
        val mainObservable =
            observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
        // Success goes to the ResponseDispatcher and errors to the CallbackDispatcher3, both given
        // this activity.
        val observer = ConsumerSingleObserver(ResponseDispatcher(this, 2), CallbackDispatcher3(this, 3))
        mainObservable.subscribe(observer)
        // Kept so the running subscription is disposed with the screen.
        disposable.add(observer)

    }


    /**
     * Checks run in order: logged in, then verified; an unverified user either sees a message or
     * is sent to verification.
     */
    override fun onRequestAccepted(mObj: TravelerProfile) {
        if (helper.getBoolean("login")) {
            if (helper.getBoolean("verified")) {
                val intent = Intent(this, SendParcelActivity::class.java)
                intent.putExtra("mObj", mObj)
                // A route search (explore) has no booking of the user's, so no parcel id.
                intent.putExtra("parcelId", if (::myTravel.isInitialized) myTravel.parcelId.toString() else "")
                intent.putExtra("user_role", userRole)
                startActivityForResult(intent, 121)

            } else  {
               // A pending review comes first, then an exhausted limit; only when neither applies
               // does verification start.
               if (helper.getBoolean("isGarsavexVerificationisPending")) {
                    AppUtils.showMessage("Your verification is under review")
                } else if (!helper.getBoolean("canYouDoGarsavexVerifcation")) {
                    AppUtils.showMessage("Your verification limit has been exceeded")
                } else {
                    startActivity(Intent(this, GarsavexActivity::class.java))
                }
            }
        } else {
            DialogHelper.instance.showLoginDialog(
                this,
                getString(R.string.not_login_message),
                "login",
                this
            )
        }
    }

    /**
     * The first argument is the number dialled and the second is the text shown in the dialog.
     */
    override fun onContactRequested(number: String, contact_number: String) {
        val dialog = Dialog(this@TravellerListActivity, R.style.MaterialDialogSheet_logout)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCancelable(false)
        // The dialog spans the full width and is only as tall as its content.
        dialog.window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        dialog.window!!.setGravity(Gravity.CENTER)
        dialog.setContentView(R.layout.view_call)

        val imageClose = dialog.findViewById<View>(R.id.img_close) as ImageView
        val btn_yes = dialog.findViewById<View>(R.id.btn_yes) as Button
        val txt_msg = dialog.findViewById<View>(R.id.txt_msg) as TextView
        val btn_no = dialog.findViewById<View>(R.id.btn_no) as Button
        txt_msg.text = "  Do you want to make a call to " + "\n" + contact_number
        // The Yes button does not dismiss the dialog; only No and the close icon do.
        btn_yes.setOnClickListener(View.OnClickListener { v: View? ->
            val callIntent = Intent(Intent.ACTION_CALL)
            callIntent.data = Uri.parse("tel:$number")
            // Without the CALL_PHONE grant, ACTION_CALL cannot be started, so the intent is parked
            // and permission is requested under code 0.
            if (ActivityCompat.checkSelfPermission(
                    this@TravellerListActivity, Manifest.permission.CALL_PHONE
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                // The call is placed once the grant comes back (onRequestPermissionsResult).
                pendingCall = callIntent
                ActivityCompat.requestPermissions(
                    this, arrayOf(Manifest.permission.CALL_PHONE), 0
                )
                return@OnClickListener
            }
            startActivity(callIntent)
        })
        btn_no.setOnClickListener(View.OnClickListener { v: View? -> dialog.dismiss() })
        imageClose.setOnClickListener(DialogClickListener(dialog, 3))
        dialog.show()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only request code 0 with a granted first result places the parked call.
        if (requestCode == 0 && grantResults.firstOrNull() == PackageManager.PERMISSION_GRANTED) {
            pendingCall?.let { startActivity(it) }
        }
        // Cleared in every case, so a denied or unrelated result can never place an old call
        // later.
        pendingCall = null
    }

    override fun onRequestDetails(item: TravelerProfile) {
        val intent = Intent(this, LastReviewActivity::class.java)
        intent.putExtra("email", item.travelerEmail)
        intent.putExtra("from", "travel")
        startActivityForResult(intent, 121)
    }

    /**
     * Builds a chat room id from the two user ids, smallest first: own ID "42" and receiver 7 give
     * [7, 42] and room "7-42". A missing ID falls back to "0"; either id failing to parse as an
     * int throws.
     */
    override fun onRequestRejected(mObj: TravelerProfile) {
        val prefs = getSharedPreferences("MY_PREFS_NAME", MODE_PRIVATE)
        val sender_id = prefs.getString("ID", "0")
        val receiver_id = mObj.bloxId
        val array = intArrayOf(sender_id!!.toInt(), receiver_id.toInt())
        // Sorted so both users end up in the same room
        Arrays.sort(array)
        val room = array.joinToString("-")
        val moveIntent = Intent(this, ChatRoomActivity::class.java)
        moveIntent.putExtra("room", room)
        moveIntent.putExtra("name", mObj.name)
        moveIntent.putExtra("sender_id", sender_id)
        moveIntent.putExtra("receiver_id", receiver_id)
        startActivity(moveIntent)
    }


    override fun onRequestCancelled(mObj: TravelerProfile) {
        val intent = Intent(this, TravelerDetailActivity::class.java)
        intent.putExtra("mObj", mObj)
        intent.putExtra("user_role", userRole)
        startActivityForResult(intent, 121)
    }


    /**
     * Deletes the booking with the stored auth token; the result goes to ResponseCallback and
     * errors to CallbackDispatcher, and the observer is kept for disposal.
     */
    private fun deleteRequest(bookingId: String) {
        Log.e("data", "sds$bookingId")
        AppUtils.showProgress(this)
        val mainObservable = apiService!!.deleteBooking(helper.getString("authToken"), bookingId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
        val observer = ConsumerSingleObserver(ResponseCallback(this, 3), CallbackDispatcher(this, 6))
        mainObservable.subscribe(observer)
        disposable.add(observer)
    }

    /**
     * Clearing the task means back navigation cannot return to this screen after login.
     */
    override fun redirectToLogin(message: String) {
        val dialogIntent = Intent(this, LoginActivity::class.java)
        dialogIntent.flags =
            Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
        startActivity(dialogIntent)
        finish()
    }

    /**
     * ConfirmationListener entry point; deletes whatever booking id it is given.
     */
    override fun confirmAction(bookingId: String) {
        deleteRequest(bookingId)
    }


    override fun onDestroy() {
        // Disposing first stops requests that are still running from calling back into a destroyed
        // screen.
        disposable.dispose()
        super.onDestroy()
    }

    companion object {
        const val NO_FLAGS = 0
    }
}
