// Hand-written stand-in for the removed kotlin-android-extensions plugin: keeps
// `import kotlinx.android.synthetic.main.activity_resend_password.*` working (ids the code uses).
package kotlinx.android.synthetic.main.activity_resend_password

import android.app.Activity
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.app.paybag.R

/**
 * These names share R.id values with other screens, so txt_title here is the same id as elsewhere;
 * the imported package decides which extension a file sees.
 */
val Activity.txt_title: TextView get() = findViewById(R.id.txt_title)
val Activity.btn_submit: Button get() = findViewById(R.id.btn_submit)
val Activity.img_back_btn: ImageView get() = findViewById(R.id.img_back_btn)
val Activity.img_hide_pass: ImageView get() = findViewById(R.id.img_hide_pass)
/**
 * Unlike the others this property is nullable, so a missing id gives null instead of throwing;
 * callers need ?. or a null check.
 */
val Activity.edt_password: EditText? get() = findViewById(R.id.edt_password)
