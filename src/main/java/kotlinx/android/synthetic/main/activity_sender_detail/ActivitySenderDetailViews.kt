// Hand-written stand-in for the removed kotlin-android-extensions plugin: keeps
// `import kotlinx.android.synthetic.main.activity_sender_detail.*` working (ids the code uses).
package kotlinx.android.synthetic.main.activity_sender_detail

import android.app.Activity
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.app.paybag.R
import de.hdodenhof.circleimageview.CircleImageView

/**
 * Every read runs findViewById again on the activity's content; nothing is kept between reads.
 */
val Activity.img_back_btn: ImageView get() = findViewById(R.id.img_back_btn)
val Activity.img_message: ImageView get() = findViewById(R.id.img_message)
val Activity.img_call: ImageView get() = findViewById(R.id.img_call)
/**
 * btn_accept and btn_reject are read as TextView, so a Button or any other TextView subclass in
 * the layout passes the cast.
 */
val Activity.btn_accept: TextView get() = findViewById(R.id.btn_accept)
val Activity.btn_reject: TextView get() = findViewById(R.id.btn_reject)
val Activity.txt_symbol: TextView get() = findViewById(R.id.txt_symbol)
/**
 * Typed as the exact container classes, so changing a container's type in the XML breaks these
 * reads at runtime, not at compile time.
 */
val Activity.rel_reciver_details: RelativeLayout get() = findViewById(R.id.rel_reciver_details)
val Activity.lin_reciver_detail: LinearLayout get() = findViewById(R.id.lin_reciver_detail)
val Activity.img_drop_sender: ImageView get() = findViewById(R.id.img_drop_sender)
val Activity.img_profile_show: CircleImageView get() = findViewById(R.id.img_profile_show)
val Activity.txt_name: TextView get() = findViewById(R.id.txt_name)
val Activity.txt_phone: TextView get() = findViewById(R.id.txt_phone)
val Activity.txt_desc: TextView get() = findViewById(R.id.txt_desc)
/**
 * Declared as EditText despite its txt prefix, so the layout must hold an EditText or a subclass
 * under this id.
 */
val Activity.txt_weight_parcel: EditText get() = findViewById(R.id.txt_weight_parcel)
val Activity.txt_from_loc: TextView get() = findViewById(R.id.txt_from_loc)
val Activity.txt_reciver_name: TextView get() = findViewById(R.id.txt_reciver_name)
val Activity.txt_phone_reciver: TextView get() = findViewById(R.id.txt_phone_reciver)
val Activity.txt_drop_off_address: TextView get() = findViewById(R.id.txt_drop_off_address)
/**
 * The same R.id.edt_charge as the travel-detail screen's property; each resolves against whichever
 * activity it is called on.
 */
val Activity.edt_charge: EditText get() = findViewById(R.id.edt_charge)
