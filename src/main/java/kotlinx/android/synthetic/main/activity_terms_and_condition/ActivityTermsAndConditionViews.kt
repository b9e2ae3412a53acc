// Hand-written stand-in for the removed kotlin-android-extensions plugin: keeps
// `import kotlinx.android.synthetic.main.activity_terms_and_condition.*` working (ids the code uses).
package kotlinx.android.synthetic.main.activity_terms_and_condition

import android.app.Activity
import android.widget.ImageView
import android.widget.TextView
import com.app.paybag.R

/**
 * Looked up on each read; because the type is non-null, a missing id throws at the first access.
 */
val Activity.txt_title: TextView get() = findViewById(R.id.txt_title)
val Activity.img_back_btn: ImageView get() = findViewById(R.id.img_back_btn)
