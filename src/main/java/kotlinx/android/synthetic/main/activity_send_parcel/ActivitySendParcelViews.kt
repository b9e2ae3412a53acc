// Hand-written stand-in for the removed kotlin-android-extensions plugin: keeps
// `import kotlinx.android.synthetic.main.activity_send_parcel.*` working (ids the code uses).
package kotlinx.android.synthetic.main.activity_send_parcel

import android.app.Activity
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.app.paybag.R
import com.hbb20.CountryCodePicker

/**
 * Every read looks the view up again by id and keeps nothing, so each access pays for a fresh
 * search of the view tree.
 */
val Activity.img_back_btn: View get() = findViewById(R.id.img_back_btn)
val Activity.txt_title: TextView get() = findViewById(R.id.txt_title)
/**
 * The back button and the name rows are typed as plain View: enough for clicks and visibility, but
 * anything more needs a cast.
 */
val Activity.lin_reciver_name: View get() = findViewById(R.id.lin_reciver_name)
val Activity.lin_sender_name: View get() = findViewById(R.id.lin_sender_name)
val Activity.edt_name: EditText get() = findViewById(R.id.edt_name)
val Activity.edt_sender_name: EditText get() = findViewById(R.id.edt_sender_name)
/**
 * The declared CountryCodePicker type fixes the cast, so a different view class under this id
 * throws ClassCastException at the read.
 */
val Activity.ccp: CountryCodePicker get() = findViewById(R.id.ccp)
val Activity.edt_phone: EditText get() = findViewById(R.id.edt_phone)
val Activity.edt_address: EditText get() = findViewById(R.id.edt_address)
val Activity.txt_pick_count: TextView get() = findViewById(R.id.txt_pick_count)
val Activity.edt_delivery_address: EditText get() = findViewById(R.id.edt_delivery_address)
val Activity.txt_delivery_count: TextView get() = findViewById(R.id.txt_delivery_count)
/**
 * EditText text is always a string; any number here has to be parsed by the caller.
 */
val Activity.edt_weight: EditText get() = findViewById(R.id.edt_weight)
val Activity.edt_parcel_des: EditText get() = findViewById(R.id.edt_parcel_des)
val Activity.txt_parcel_count: TextView get() = findViewById(R.id.txt_parcel_count)
/**
 * A missing id in the current layout makes this read throw, since the type is non-null.
 */
val Activity.btn_submit_parcel: View get() = findViewById(R.id.btn_submit_parcel)
