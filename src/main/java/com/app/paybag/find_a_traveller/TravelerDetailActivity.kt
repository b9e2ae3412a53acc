/*
 * Shows one traveller's offer, passed in as the "mObj" extra: name, profile picture, price per kg
 * with the stored currency, travel mode, route, departure date and service details. onCreate hides
 * the filter icon and the parcel section, reads the extra and calls populateDetails; the back
 * button is the only control. Any exception in that setup is sent to Sentry and leaves the screen
 * partly filled.
 */
package com.app.paybag.find_a_traveller

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.appcompat.app.AppCompatActivity
import app.callbacks2.TravelerProfile as FindTravelerList
import com.app.paybag.R
import com.app.paybag.custom.CustomTextViewMedium
import com.app.paybag.custom.CustomTextViewRegular
import com.app.paybag.custom.CustomTextViewSemiBold
import com.app.paybag.ui.LoginActivity
import de.hdodenhof.circleimageview.CircleImageView
import io.sentry.Sentry
import je.e_2
import je.s_2
import utils.AppUtils
import utils.CallDialogListener
import utils.PrefUtil

class TravelerDetailActivity : AppCompatActivity(), View.OnClickListener, CallDialogListener {


    var profilePicture = ""
    lateinit var booking: FindTravelerList

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_view_travel_detail)
        try {


            findViewById<ImageView>(R.id.img_back_btn).setOnClickListener(this)
            val session_manager: PrefUtil = PrefUtil.getInstance()

            findViewById<ImageView>(R.id.img_filter).setVisibility(View.GONE)
            findViewById<RelativeLayout>(R.id.rel_parcel).setVisibility(View.GONE)

            // list row data
            booking = intent.getSerializableExtra("mObj") as FindTravelerList
            val user_role = intent.getStringExtra("user_role")!!

            // setting text to view
            populateDetails()
        } catch (e: Exception) {
            Sentry.captureMessage("Something went wrong on TravelerDetailActivity")
            Sentry.captureException(e)
        }
    }

    override fun onClick(view: View) {
        when (view.id) {

            R.id.img_back_btn -> onBackPressed()

        }
    }


    /**
     * Needs booking to be set first; onCreate calls it only after the cast succeeds.
     */
    fun populateDetails() {

        val session_manager: PrefUtil = PrefUtil.getInstance()

        profilePicture = booking.profilePicture

        findViewById<CustomTextViewSemiBold>(R.id.txt_name).setText(booking.name)

        // An empty value or the literal text "null" counts as no picture, so the layout's own
        // image stays and no load is started.
        if (profilePicture != "" && profilePicture != "null") {
            s_2.d()
                .f(profilePicture)
                .d(findViewById<CircleImageView>(R.id.img_profile_show), object : e_2 {
                    override fun b() {
                    }

                    override fun a(e: Exception) {
                        // Fall back to the placeholder picture
                        findViewById<CircleImageView>(R.id.img_profile_show)
                            .setImageResource(R.drawable.ic_dummy_pic)
                    }
                })
        }

        // The currency prefix stored under "country_currency" is joined directly to chargesPerKg
        // with no space.
        findViewById<CustomTextViewMedium>(R.id.txt_price_value).setText(
            session_manager.getString("country_currency") + booking.chargesPerKg
        )

        findViewById<CustomTextViewRegular>(R.id.txt_travel_by).setText(booking.travelBy)
        // Each place is shown as "city, country".
        findViewById<CustomTextViewRegular>(R.id.txt_from_loc).setText(
            (booking.fromCity + ", " + booking.fromCountry)
        )
        findViewById<CustomTextViewRegular>(R.id.txt_to_loc).setText(
            (booking.toCity + ", " + booking.toCountry)
        )
        findViewById<CustomTextViewRegular>(R.id.txt_depar_date_time).setText(
            AppUtils.formatDate(booking.departureDate)
        )
        findViewById<CustomTextViewRegular>(R.id.txt_service_detal).setText(
            booking.serviceDetails
        )
    }

    /**
     * Clearing the task means Back cannot return here after login; the string argument is not
     * used.
     */
    override fun redirectToLogin(s: String) {
        val intent = Intent(this, LoginActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        startActivity(intent)
        finish()
    }

}
