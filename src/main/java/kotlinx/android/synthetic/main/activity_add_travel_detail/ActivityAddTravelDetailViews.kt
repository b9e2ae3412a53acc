// Hand-written stand-in for the removed kotlin-android-extensions plugin: keeps
// `import kotlinx.android.synthetic.main.activity_add_travel_detail.*` working (ids the code uses).
package kotlinx.android.synthetic.main.activity_add_travel_detail

import android.app.Activity
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.Spinner
import android.widget.TextView
import com.app.paybag.R
import de.hdodenhof.circleimageview.CircleImageView

/**
 * Each property is a getter, not a stored field: every read calls findViewById again on the
 * activity's current content, so keep the result in a local when it is used repeatedly.
 */
val Activity.txt_title: TextView get() = findViewById(R.id.txt_title)
val Activity.img_back_btn: ImageView get() = findViewById(R.id.img_back_btn)
val Activity.img_delete: ImageView get() = findViewById(R.id.img_delete)
val Activity.frame_pic: View get() = findViewById(R.id.frame_pic)
/**
 * Typed only as View, so callers get no ImageView methods without a cast.
 */
val Activity.img_profile: View get() = findViewById(R.id.img_profile)
/**
 * The generic findViewById takes its type from the declared type; if the view under this id is
 * another class, the read throws ClassCastException.
 */
val Activity.img_profile_show: CircleImageView get() = findViewById(R.id.img_profile_show)
val Activity.rel_travel_from: View get() = findViewById(R.id.rel_travel_from)
val Activity.rel_travel_to: View get() = findViewById(R.id.rel_travel_to)
val Activity.rel_date_from: View get() = findViewById(R.id.rel_date_from)
val Activity.rel_date_to: View get() = findViewById(R.id.rel_date_to)
val Activity.txt_travel: TextView get() = findViewById(R.id.txt_travel)
val Activity.txt_travel_to: TextView get() = findViewById(R.id.txt_travel_to)
val Activity.txt_date: TextView get() = findViewById(R.id.txt_date)
/**
 * If the current layout lacks this id, findViewById gives null and the read throws
 * NullPointerException, because the property type is non-null.
 */
val Activity.edt_charge: EditText get() = findViewById(R.id.edt_charge)
val Activity.btn_aad_charges: View get() = findViewById(R.id.btn_aad_charges)
val Activity.edt_available_space: EditText get() = findViewById(R.id.edt_available_space)
/**
 * The Spinner type is checked at each read, not at compile time, so changing the widget in the XML
 * shows up only when the app runs.
 */
val Activity.spinner_trvaelling_by: Spinner get() = findViewById(R.id.spinner_trvaelling_by)
val Activity.edt_service_details: EditText get() = findViewById(R.id.edt_service_details)
val Activity.txt_pick_count: TextView get() = findViewById(R.id.txt_pick_count)
/**
 * Plain View is enough for click listeners and visibility changes, which need no cast.
 */
val Activity.btn_submit_traveler: View get() = findViewById(R.id.btn_submit_traveler)
