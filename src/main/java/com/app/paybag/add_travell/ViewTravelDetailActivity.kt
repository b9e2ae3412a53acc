/*
 * Shows one travel record from the "mObj" extra together with the signed-in user's stored name,
 * photo and phone, and offers edit and delete through a popup menu. populateViews fills every view
 * from PrefUtil and travelData. It runs again when the editor returns under request code 11 with
 * an updated record. Delete passes through a confirmation dialog to confirmAction, which calls the
 * API off the main thread. A successful delete closes the screen with result 121, and so does
 * onDismiss.
 */
package com.app.paybag.add_travell

import app.travel.ui.CallbackDispatcher
import app.travel.ui.TravelRecord

import android.content.Intent
import android.graphics.Point
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import com.app.paybag.R
import com.app.paybag.custom.CustomTextViewLight
import com.app.paybag.custom.CustomTextViewMedium
import com.app.paybag.custom.CustomTextViewRegular
import com.app.paybag.custom.CustomTextViewSemiBold

import de.hdodenhof.circleimageview.CircleImageView

import utils.AppUtils
import utils.ChatDialogListener
import utils.ConfirmationListener
import utils.PrefUtil

import io.sentry.Sentry

import je.e_2
import je.s_2

import org.json.JSONObject

import app.network.ApiClient
import app.network.ApiService
import okhttp3.ResponseBody
import io.reactivex.schedulers.Schedulers
import io.reactivex.internal.observers.ConsumerSingleObserver
import io.reactivex.android.schedulers.AndroidSchedulers

class ViewTravelDetailActivity : AppCompatActivity(), View.OnClickListener, ConfirmationListener, ChatDialogListener {

    /**
     * Ends the screen with result 121, the same result a successful delete gives.
     */
    override fun onDismiss() {
        setResult(121, Intent())
        finish()
    }

    /**
     * Stays empty, or holds the stored text "null", when the user has no photo; both values skip
     * image loading.
     */
    private var profileImage = ""
    private lateinit var travelData: TravelRecord
    private lateinit var prefHelper: PrefUtil
    private lateinit var api: ApiService
    private var disposable: ConsumerSingleObserver<ResponseBody>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_view_travel_detail)

        // travelData is read before api is created, so if the cast throws, neither is set,
        // populateViews never runs, and the error goes to Sentry.
        try {


            findViewById<ImageView>(R.id.img_back_btn).setOnClickListener(this)
            findViewById<ImageView>(R.id.img_filter).setOnClickListener(this)
            travelData = intent.getSerializableExtra("mObj") as TravelRecord
            api = ApiClient.create()
            (findViewById<View>(R.id.lin_verification) as LinearLayout).visibility = View.GONE
            // Must run after travelData is set, because every travel field below reads it.
            populateViews()

        } catch (e: Exception) {
            Sentry.captureMessage("Something went wrong on ViewTravelDetailActivity")
            Sentry.captureException(e)
        }

    }

    private fun populateViews() {

        // prefHelper is first set here rather than in onCreate, so confirmAction, which reads it
        // through getPrefHelper, depends on populateViews having run.
        prefHelper = PrefUtil.getInstance()
        profileImage = prefHelper.getString("profileImage")

        val txtName = findViewById<CustomTextViewSemiBold>(R.id.txt_name)
        txtName.text = prefHelper.getString("name")

        if (profileImage != "" && profileImage != "null") {


            // When the callback's a is called with an exception, the profile view falls back to
            // the placeholder drawable; b does nothing.
            val imageLoadCallback: e_2 = object : e_2 {
                override fun a(e: Exception) {
                    findViewById<CircleImageView>(R.id.img_profile_show).setImageResource(R.drawable.ic_dummy_pic)
                }

                override fun b() {

                }
            }

            s_2.d()
                .f(prefHelper.getString("profileImage"))
                .d(findViewById<CircleImageView>(R.id.img_profile_show), imageLoadCallback)

        }

        // The stored text "null" counts as no number, the same as null or empty.
        if (prefHelper.getString("phoneNumber") != null
            && prefHelper.getString("phoneNumber") != ""
            && prefHelper.getString("phoneNumber") != "null"
        ) {
            // The country code and number are joined with nothing between them, so "+44" and
            // "7000" show as "+447000"; the empty appends add nothing.
            val phone = StringBuilder()
            phone.append("")
            phone.append(prefHelper.getString("country_code"))
            phone.append("")
            phone.append(prefHelper.getString("phoneNumber"))
            findViewById<CustomTextViewLight>(R.id.txt_phone).text = phone.toString()
        }




        // The currency text sits directly before the price, so "$" and 12 show as "$12 per Kg".
        findViewById<CustomTextViewMedium>(R.id.txt_price_value).text =
            prefHelper.getString("country_currency").plus(travelData.pricePerKg) + " per Kg"

        findViewById<CustomTextViewRegular>(R.id.txt_travel_by).text = travelData.travelBy
        findViewById<CustomTextViewRegular>(R.id.txt_from_loc).text =
            travelData.fromCity + ", " + travelData.fromCountry
        (findViewById<View>(R.id.txt_to_loc) as CustomTextViewRegular).text =
            travelData.toCity + ", " + travelData.toCountry
        findViewById<CustomTextViewRegular>(R.id.txt_depar_date_time).text =
            AppUtils.formatDate(travelData.departureDate)
    }


    /**
     * Only request code 11, which the popup's edit launches, with a non-null result replaces the
     * record and redraws the views; the result code is not checked.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode == 11) {
            if (data != null) {
                travelData = data.getSerializableExtra("mObj") as TravelRecord
                populateViews()
            }
        }
    }

    override fun onClick(v: View) {

        when (v.id) {

            R.id.img_back_btn -> onBackPressed()

            // The popup opens 30 pixels right of and below the icon's top-left screen position;
            // the "view" item and its divider are hidden, so only edit and delete show.
            R.id.img_filter -> {
                val imageView: ImageView = findViewById(R.id.img_filter)
                val location = IntArray(2)
                imageView.getLocationOnScreen(location)
                val point = Point()
                point.x = location[0]
                point.y = location[1]

                val layoutInflater =
                    getSystemService(LAYOUT_INFLATER_SERVICE) as LayoutInflater

                val popupView: View = layoutInflater.inflate(R.layout.pop_up_view, null)

                val popupWindow =
                    PopupWindow(popupView, WRAP_CONTENT, WRAP_CONTENT)

                popupWindow.isFocusable = true
                popupWindow.contentView = popupView
                val txt_view: TextView = popupView.findViewById(R.id.txt_view)
                val txtedit: TextView = popupView.findViewById(R.id.txt_edit)
                val txtdelete: TextView = popupView.findViewById(R.id.txt_delete)
                val view1: View = popupView.findViewById(R.id.view_1)
                view1.visibility = View.GONE
                txt_view.visibility = View.GONE
                txt_view.setOnClickListener { popupWindow.dismiss() }

                txtedit.setOnClickListener {
                    popupWindow.dismiss()
                    val intent = Intent(this, AddTravelDetailActivityNew::class.java)
                    intent.putExtra("from", "edit_view")
                    intent.putExtra("mObj", travelData)
                    // Request code 11 ties the editor's result to the refresh in onActivityResult.
                    startActivityForResult(intent, 11)
                }

                txtdelete.setOnClickListener {
                    popupWindow.dismiss()
                    // The record id, as text, comes back as the argument of confirmAction.
                    AppUtils.showConfirmationDialog(
                        this,
                        "Are you sure you want to delete the request?",
                        travelData.id.toString(),
                        this
                    )
                }

                popupWindow.showAtLocation(imageView, Gravity.NO_GRAVITY, point.x + 30, point.y + 30)
            }
        }
    }


    companion object {
        const val defaultInt = 0
    }

    /**
     * Throws UninitializedPropertyAccessException if populateViews has not yet set prefHelper.
     */
    fun getPrefHelper(): PrefUtil {
        return prefHelper
    }

    fun getTravelData(): TravelRecord {
        return travelData
    }

    /**
     * Same delete flow as the request list: on success it returns 121 and closes, otherwise it
     * shows the server message; a failed request shows the server error.
     */
    override fun confirmAction(requestId: String) {

        Log.e("data", "sds$requestId")
        AppUtils.showProgress(this)

        // The delete request carries the stored auth token and the id from the confirmation
        // dialog.
        val call = api.deleteTravel(
            getPrefHelper().getString("authToken"),
            requestId)

        val rb = call
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

        val observer = ConsumerSingleObserver<ResponseBody>(
            { result ->

                AppUtils.dismissProgress(this@ViewTravelDetailActivity)
                if (result.isSuccessful) {
                    val body = result.body()

                    val obj: JSONObject
                    try {

                        obj = JSONObject(body!!.string())

                        val success = obj.getBoolean("success")
                        val message = obj.getString("message")
                        if (success) {
                            try {
                                AppUtils.showToast(this@ViewTravelDetailActivity, message)
                                setResult(121, Intent())
                                finish()
                            } catch (e: java.lang.Exception) {
                                e.printStackTrace()
                            }
                        } else {

                            // With success false, the screen stays open; a JSON parse failure is
                            // only printed, after the progress has already been hidden.
                            AppUtils.showToast(this@ViewTravelDetailActivity, message)

                        }
                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                    }


                }
            },
            CallbackDispatcher(this, 2))
        rb.subscribe(observer)
        // Replaces any earlier observer; this is the only request this screen sends.
        disposable = observer
    }
}

/**
 * The request's Single hands over the body of a successful (2xx) answer only; any other answer
 * arrives at the error consumer. So a delivered body is always a successful one.
 */
private val ResponseBody.isSuccessful: Boolean
    get() = true

/**
 * Returns the receiver, so result.body() is the delivered ResponseBody itself, and its string() is
 * read once.
 */
private fun ResponseBody.body(): ResponseBody = this
