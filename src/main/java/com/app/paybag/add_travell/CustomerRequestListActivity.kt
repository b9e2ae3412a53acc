/*
 * Lists customer requests in one of two modes, picked by the "from" extra: requests for one of the
 * user's own travel records ("find"), or customers found by a route and date search ("explore").
 * onCreate reads the extras and calls loadRequests. loadRequests sends the matching API call off
 * the main thread, then parses the JSON on the main thread into CustomerProfile items.
 * BookingAdapter shows those items and reports taps back through the BookingListener methods here.
 * In explore mode, edit and delete are hidden and taps only offer a login prompt; in find mode,
 * delete passes through a confirmation dialog to confirmAction.
 */
package com.app.paybag.add_travell

import com.quickblox.chat.model.QBChatDialog
import app.travel.ui.CallbackDispatcher
import app.travel.ui.CustomerProfile
import app.travel.ui.TravelRecord

import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.ImageView

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager

import com.app.paybag.R
import com.app.paybag.chat_blox.ChatActivity
import com.app.paybag.history.LastReviewActivity
import com.app.paybag.ui.ChatRoomActivity
import com.app.paybag.ui.LoginActivity

import com.google.gson.Gson

import utils.AppUtils
import utils.CallDialogListener
import utils.ConfirmationListener
import utils.DialogActionListener
import utils.PrefUtil

import dialogs.DialogHelper

import io.sentry.Sentry

import java.util.ArrayList
import java.util.regex.Pattern

import kotlinx.android.synthetic.main.activity_customer_request_list.*

import app.callbacks2.BookingListener
import app.callbacks2.BookingAdapter

import org.json.JSONArray
import org.json.JSONObject

import app.network.ApiClient
import app.network.ApiService
import okhttp3.ResponseBody
import io.reactivex.schedulers.Schedulers
import io.reactivex.internal.observers.ConsumerSingleObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.Single

class CustomerRequestListActivity : AppCompatActivity(), BookingListener, View.OnClickListener,
    ConfirmationListener, CallDialogListener, DialogActionListener {


    /**
     * Assigned only in find mode, from the "mObj" extra; in explore mode the edit and delete
     * buttons that read it are hidden.
     */
    private lateinit var travelData: TravelRecord

    private lateinit var prefHelper: PrefUtil
    private lateinit var api: ApiService
    /**
     * Holds the observer of the latest request; each loadRequests or confirmAction call replaces
     * it.
     */
    private var disposable: ConsumerSingleObserver<ResponseBody>? = null

    /**
     * Rebuilt from scratch on every non-empty response and handed to a new BookingAdapter.
     */
    private lateinit var requests: ArrayList<CustomerProfile>
    /**
     * The raw "from" extra; "explore" selects explore mode, and any other value selects find mode,
     * both here and when the response is unpacked.
     */
    var from = ""

    //Explore Customers
    var fromCountry = ""
    var fromCity = ""
    var toCountry = ""
    var toCity = ""
    /**
     * Filled from the "dep_date" extra but sent to the server under the key "searchDate".
     */
    var searchDate = ""


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_customer_request_list)

        // A missing extra makes a !! or the TravelRecord cast throw; the catch below reports it to
        // Sentry, and the screen stays open with no list loaded.
        try {
            from = intent.getStringExtra("from")!!

            // api and prefHelper must be set before loadRequests, which reads api in both modes
            // and prefHelper in find mode.
            api = ApiClient.create()
            prefHelper = PrefUtil.getInstance()

            findViewById<ImageView>(R.id.img_back_btn).setOnClickListener(this)
            findViewById<ImageView>(R.id.img_edit).setOnClickListener(this)
            findViewById<ImageView>(R.id.img_delete).setOnClickListener(this)

            if (from == "explore") {
                findViewById<ImageView>(R.id.img_edit).visibility = View.GONE
                findViewById<ImageView>(R.id.img_delete).visibility = View.GONE
                fromCountry = intent.getStringExtra("fromCountry")!!
                fromCity = intent.getStringExtra("fromCity")!!
                toCountry = intent.getStringExtra("toCountry")!!
                toCity = intent.getStringExtra("toCity")!!
                searchDate = intent.getStringExtra("dep_date")!!
                loadRequests("explore")
            } else {
                // Find mode needs the serialized record, whose travelPlanId and id become the
                // request fields.
                travelData = intent.getSerializableExtra("mObj") as TravelRecord
                loadRequests("find")
            }


        } catch (e: Exception) {
            Sentry.captureMessage("Something went wrong on CustomerRequestListActivity")
            Sentry.captureException(e)
        }

    }

    /**
     * Edit opens the editor with this record under request code 121; delete passes the record id
     * as text to the confirmation dialog, with this activity as its listener.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.img_back_btn -> finish()
            R.id.img_edit -> {
                val intent = Intent(this, AddTravelDetailActivityNew::class.java)
                intent.putExtra("from", "edit")
                intent.putExtra("mObj", travelData)
                startActivityForResult(intent, 121)
            }
            R.id.img_delete -> {
                try {
                    AppUtils.showConfirmationDialog(
                        this,
                        "Are you sure you want to delete the request?",
                        travelData.id.toString(),
                        this
                    )
                } catch (e: Exception) {
                    Sentry.captureMessage("Something went wrong on CustomerRequestListActivity img_delete")
                    Sentry.captureException(e)
                }

            }
        }
    }

    /**
     * Only explore mode reacts, by offering login; in find mode a tap here does nothing.
     */
    override fun onRequestClicked(customer: CustomerProfile) {

        if (from == "explore") {

            DialogHelper.showLoginDialog(
                this,
                getString(R.string.not_login_message),
                "login",
                this@CustomerRequestListActivity
            )
        }
    }

    override fun onChatClicked(customer: CustomerProfile) {
        if (from == "explore") {

            DialogHelper.showLoginDialog(
                this,
                getString(R.string.not_login_message),
                "login",
                this
            )
        } else {


            Log.d(
                "TAG",
                "onChatClicked: ${customer.customerName}"
            )
            Log.d("TAG", "onChatClicked: ${customer.bloxId}")

            // Reads the signed-in user's id; if none is stored, the default text "No name defined"
            // becomes both the sender id and part of the room key.
            val sp: SharedPreferences = getSharedPreferences("MY_PREFS_NAME",
                MODE_PRIVATE)
            val sp_String1 = sp.getString("ID", "No name defined")

            val newString = ArrayList<String>()

            val channelName1 = customer.bloxId
            newString.add(channelName1)
            newString.add(sp_String1.toString())
            Log.d("TAG", "onChatClicked: $newString")
            // Sorting by numeric value gives the same key whichever user opens the chat; an id
            // that is not a number maps to null, which sorts before all numbers.
            newString.sortBy { it.toIntOrNull() }

            // Example: ids "10" and "9" sort as numbers to [9, 10], which prints as "[9, 10]". Removing
            // brackets gives "9, 10", the comma becomes "-" giving "9- 10", and removing spaces
            // gives "9-10", the key HistoryFragment and TravellerListActivity build.
            var channelName2 = newString.toString()
            val pattern =
                Pattern.compile("[\\[\\](){}]") // regex + only brackets
            val matcher = pattern.matcher(channelName2)
            channelName2 = matcher.replaceAll("")
            channelName2 = channelName2.replace(",", "-")
            channelName2 = channelName2.replace(" ", "")

            val intent =
                Intent(applicationContext, ChatRoomActivity::class.java)

            intent.putExtra("room", channelName2)
            intent.putExtra("name", customer.customerName)
            intent.putExtra("sender_id", sp_String1)
            intent.putExtra("receiver_id", customer.bloxId)

            startActivity(intent)

            // Closing this screen means back from the chat room does not return to the list.
            finish()
        }
    }

    /**
     * "find" calls getCustomerRequests with the user's auth token and the record's plan and job
     * ids; any other value calls exploreCustomers with a fixed guest token and the route filters.
     */
    private fun loadRequests(fromStr: String) {
        val call: Single<ResponseBody>
        val hashMap = HashMap<String, String>()
        if (fromStr == "find") {

            hashMap["session_token"] = prefHelper.getString("authToken")
            hashMap["travelPlanID"] = travelData.travelPlanId
            hashMap["travelerJobID"] = travelData.id.toString()
            call = api.getCustomerRequests(hashMap)
        } else {
            hashMap["session_token"] = "YOUR_GUEST_SESSION_TOKEN"
            hashMap["fromCountry"] = fromCountry
            hashMap["fromCity"] = fromCity
            hashMap["toCountry"] = toCountry
            hashMap["toCity"] = toCity
            hashMap["searchDate"] = searchDate
            call = api.exploreCustomers(hashMap)
        }

        // the session token is left out of the log
        Log.e("data", "check ${hashMap.filterKeys { it != "session_token" }}")

        // The progress shown here is dismissed first thing in the result consumer and in the error
        // consumer, so every outcome hides it.
        AppUtils.showProgress(this)

        // The network call runs on the io scheduler, and the results come back on the main thread
        // so the consumers can touch views.
        val rb = call
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

        // The first lambda handles a delivered body and the second handles errors; the onResult
        // label lets the early return below leave only this lambda.
        val observer = ConsumerSingleObserver<ResponseBody>(
            onResult@{ result ->


                try {
                    AppUtils.dismissProgress(this@CustomerRequestListActivity)
                    if (result.isSuccessful) {
                        val body = result.body()
                        val obj: JSONObject
                        try {
                            obj = JSONObject(body!!.string())
                            val message = obj.getString("message")
                            // errorCode 5 sends the user to login and clears the task; any other
                            // code shows the server message, and a missing errorCode key throws
                            // JSONException, which is only printed.
                            if (!obj.getBoolean("success")) {
                                try {
                                    if (obj.getInt("errorCode") == 5) {
                                        val intent = Intent(this, LoginActivity::class.java)
                                        intent.flags =
                                            Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                                        startActivity(intent)
                                        finish()
                                    } else AppUtils.showToast(this, message)
                                } catch (e: java.lang.Exception) {
                                    e.printStackTrace()
                                }

                                // Leaves the list and empty view as they were.
                                return@onResult
                            }

                            val data: JSONArray

                            // The test uses from, not fromStr; they agree because onCreate passes
                            // "explore" exactly when from is "explore". Find mode nests the list
                            // under "results" in the first element, while explore mode returns the
                            // array itself.
                            val travels = JSONArray(obj.getString("myCustomers"))

                            if (from != "explore") {
                                // An empty "myCustomers" array makes getJSONObject(0) throw, which
                                // lands in the catch below and shows the empty view.
                                data = travels.getJSONObject(0).getJSONArray("results")
                            } else {
                                data = travels
                            }


                            if (data.length() > 0) {
                                val gson = Gson()
                                requests = ArrayList()

                                for (ii in 0 until data.length()) {
                                    // If any one element fails to parse, the whole response falls
                                    // to the catch below, and the items already built are not
                                    // shown.
                                    val mObj =
                                        gson.fromJson(data[ii].toString(), CustomerProfile::class.java)
                                    requests.add(mObj)
                                }
                                fragment_customer_list?.layoutManager = LinearLayoutManager(this)

                                fragment_customer_list?.adapter =
                                    BookingAdapter(this,
                                        requests,
                                        this
                                    )
                            } else {
                                fragment_customer_list.visibility = View.GONE
                                empty_view.visibility = View.VISIBLE
                            }


                        } catch (e: java.lang.Exception) {
                            e.printStackTrace()
                            fragment_customer_list.visibility = View.GONE
                            empty_view.visibility = View.VISIBLE
                        }
                    } else {
                        AppUtils.showToast(this@CustomerRequestListActivity, "The server not responding")
                    }
                } catch (e: Exception) {
                    Sentry.captureMessage("Something went wrong on CustomerRequestListActivity loadRequests")
                    Sentry.captureException(e)
                }

            },
            {
                // On a network error the progress is hidden and no message or empty view is shown
                // here.
                AppUtils.dismissProgress(this@CustomerRequestListActivity)
            })
        rb.subscribe(observer)
        disposable = observer
    }

    /**
     * Called with travelData.Id as text after the delete confirmation. On success it returns
     * result 121 and closes; a failed request hides the progress and shows the server error.
     */
    override fun confirmAction(requestId: String) {

        Log.e("data", "sds$requestId")
        AppUtils.showProgress(this)

        // The delete request carries the stored auth token and the id passed in from the
        // confirmation dialog.
        val call = api.deleteTravel(
            prefHelper.getString("authToken"),
            requestId)

        val rb = call
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

        val observer = ConsumerSingleObserver<ResponseBody>(
            { result ->

                AppUtils.dismissProgress(this@CustomerRequestListActivity)
                if (result.isSuccessful) {
                    val body = result.body()

                    val obj: JSONObject
                    try {

                        obj = JSONObject(body!!.string())

                        val success = obj.getBoolean("success")
                        val message = obj.getString("message")
                        if (success) {
                            try {
                                AppUtils.showToast(this@CustomerRequestListActivity, message)
                                setResult(121, Intent())
                                finish()
                            } catch (e: java.lang.Exception) {
                                e.printStackTrace()
                            }
                        } else {

                            // With success false, the screen stays open showing the server's
                            // message; a JSON parse failure is only printed, and the progress is
                            // already gone.
                            AppUtils.showToast(this@CustomerRequestListActivity, message)

                        }
                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                    }


                }
            },
            CallbackDispatcher(this, 0))
        rb.subscribe(observer)
        disposable = observer
    }

    /**
     * The !! throws on a null dialog, unlike openDialog, which ignores null; the chat is opened as
     * a new dialog under request code 165.
     */
    override fun onDialogCreated(bloxId: QBChatDialog?) {
        AppUtils.hideProgress()

        val intent = Intent(this, ChatActivity::class.java)
        intent.putExtra("from", "app")
        intent.putExtra("dialogId", bloxId!!)
        intent.putExtra("isNewDialog", true)
        startActivityForResult(intent, 165)
    }

    /**
     * Ignores from; the task-clearing flags mean back from login cannot return to this screen.
     */
    override fun redirectToLogin(from: String) {
        val intent = Intent(this, LoginActivity::class.java)
        intent.flags =
            Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        startActivity(intent)
        finish()
    }


    override fun openDialog(chatDialog: QBChatDialog?) {

        AppUtils.hideProgress()

        if (chatDialog != null) {
            val intent = Intent(this, ChatActivity::class.java)
            intent.putExtra("from", "app")
            intent.putExtra("dialogId", chatDialog)
            startActivityForResult(intent, 165)
        }
    }


    /**
     * Opens the review screen with the customer's travellerEmail, marked "fortravel", under
     * request code 121.
     */
    override fun openReview(customer: CustomerProfile) {
        val intent = Intent(this, LastReviewActivity::class.java)
        intent.putExtra("email", customer.travellerEmail)
        intent.putExtra("from", "fortravel")
        startActivityForResult(intent, 121)
    }

    /**
     * travelData is never assigned in explore mode, so calling this there throws
     * UninitializedPropertyAccessException.
     */
    fun getTravelData(): TravelRecord {
        return travelData
    }

    companion object {
        const val defaultInt = 0
    }


}

/**
 * The request's Single hands over the body of a successful (2xx) answer only; any other answer
 * arrives at the error consumer. So a delivered body is always a successful one.
 */
private val ResponseBody.isSuccessful: Boolean
    get() = true

/**
 * Returns the receiver, so result.body() and result are the same ResponseBody, and its string() is
 * read once per response.
 */
private fun ResponseBody.body(): ResponseBody = this
