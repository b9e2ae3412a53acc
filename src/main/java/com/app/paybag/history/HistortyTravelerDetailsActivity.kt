/*
 * Shows one delivery request from the history, passed in as the "mObj" extra. onCreate reads it,
 * shows the dispute icon only for accepted requests, and then bindDetails fills the views from it.
 * Clicks go through onClick: back closes the screen, and the dispute icon opens the dispute form
 * with the parcel id and traveller email.
 */
package com.app.paybag.history

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RatingBar
import androidx.appcompat.app.AppCompatActivity
import com.app.paybag.R
import com.app.paybag.custom.CustomTextViewMedium
import com.app.paybag.custom.CustomTextViewRegular
import com.app.paybag.custom.CustomTextViewSemiBold
import app.inbox.DeliveryRequest as RequestNotificationData
import com.app.paybag.others_side_menu.RaiseDisputeActivity
import com.app.paybag.send_parcel.SendParcelActivity
import de.hdodenhof.circleimageview.CircleImageView
import io.sentry.Sentry
import utils.AppUtils
import utils.PrefUtil

class HistortyTravelerDetailsActivity : AppCompatActivity(), View.OnClickListener {

    /**
     * Set in onCreate; onClick and bindDetails read it, so a failed read there leaves every later
     * use throwing.
     */
    lateinit var detail: RequestNotificationData
    private var imageUrl: String = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_historty_traveler_details)
        // Failures here, such as a missing "mObj" or "from" extra, are reported to Sentry and
        // leave the views unbound.
        try {
            findViewById<ImageView>(R.id.img_back_btn).setOnClickListener(this)
            detail = intent.getSerializableExtra("mObj") as RequestNotificationData
            val from = intent.getStringExtra("from")!!
            findViewById<ImageView>(R.id.img_raise).setOnClickListener(this)
            if (detail.requestAccept) findViewById<ImageView>(R.id.img_raise).visibility =
                View.VISIBLE else findViewById<ImageView>(R.id.img_raise).visibility =
                View.GONE


            bindDetails()
        } catch (ex: java.lang.Exception) {
            Sentry.captureMessage("Something went wrong on HistortyTravelerDetailsActivity")
            Sentry.captureException(ex)
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.img_back_btn -> {
                onBackPressed()
            }
            // Forwards the same history object to the send-parcel screen.
            R.id.btn_send_parcel -> {
                val intent = Intent(this, SendParcelActivity::class.java)
                intent.putExtra("mObj", detail)
                startActivityForResult(intent, 121)
            }
            R.id.img_raise -> {
                val intent = Intent(this, RaiseDisputeActivity::class.java)
                intent.putExtra("parcelId", detail.parcelId.toString())
                intent.putExtra("email", detail.travellerEmail)
                startActivity(intent)
            }
        }
    }

    /**
     * Copies the fields of detail into the views; it needs detail to be set first.
     */
    private fun bindDetails() {

        val helper = PrefUtil.getInstance()
        imageUrl =detail.image
        findViewById<CustomTextViewSemiBold>(R.id.txt_name).text = detail.travellerName
        // Both an empty string and the literal text "null" count as having no picture.
        if (imageUrl != ""&&imageUrl !="null")
        je.s_2.d().f(imageUrl)
            .d(findViewById<CircleImageView>(R.id.img_profile_show), object : je.e_2 {
                override fun b() {

                }

                // On this path the profile view falls back to the placeholder picture.
                override fun a(e: Exception) {
                    findViewById<CircleImageView>(R.id.img_profile_show)
                        .setImageResource(R.drawable.ic_dummy_pic)
                }

            })

        // The fee is shown with a dollar sign in front, so a deliverFee of 15 shows "$15".
        findViewById<CustomTextViewMedium>(R.id.txt_price_value).text = "$" + detail.deliverFee
        findViewById<CustomTextViewRegular>(R.id.txt_from_loc).text = detail.fromCity + ", " + detail.fromCountry
        // The destination comes from the receiver's city and country, not from a traveller field.
        findViewById<CustomTextViewRegular>(R.id.txt_to_loc).text = detail.receiverCity+ ", " + detail.receiverCountry

        findViewById<CustomTextViewRegular>(R.id.txt_depar_date_time).text =
            AppUtils.formatDate(detail.travelDepDate)
        findViewById<CustomTextViewRegular>(R.id.txt_travel_by).text = detail.travelBy
        findViewById<CustomTextViewRegular>(R.id.txt_service_detal).text =
            detail.serviceDetails


        // A null rating leaves the section as inflated, and an empty one hides it. A value such as
        // "4.5" shows 4.5 read-only stars with the review text. A non-numeric value makes toFloat
        // throw, and the catch hides the section.
        try {
            if (detail.ratingReceivedByMe != null) {
                if (detail.ratingReceivedByMe != "") {
                    findViewById<LinearLayout>(R.id.lin_rating).visibility = View.VISIBLE
                    findViewById<RatingBar>(R.id.ratingBar).visibility = View.VISIBLE
                    findViewById<RatingBar>(R.id.ratingBar).isClickable = false
                    findViewById<CustomTextViewMedium>(R.id.txt_comment).text =
                        detail.reviewReceivedByMe
                    findViewById<RatingBar>(R.id.ratingBar).rating =
                        detail.ratingReceivedByMe.toFloat()
                } else {
                    findViewById<LinearLayout>(R.id.lin_rating).visibility = View.GONE
                }
            }
        } catch (e: java.lang.Exception) {
            findViewById<LinearLayout>(R.id.lin_rating).visibility = View.GONE
        }

    }


}
