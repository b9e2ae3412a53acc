// Hand-written stand-in for the removed kotlin-android-extensions plugin: keeps
// `import kotlinx.android.synthetic.main.activity_welcome.*` working (ids the code uses).
package kotlinx.android.synthetic.main.activity_welcome

import android.app.Activity
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.app.paybag.R
import slides.DotsIndicator

/**
 * Each read searches the activity's views again, so pager code that calls these often should keep
 * the result in a local.
 */
val Activity.viewpager: ViewPager get() = findViewById(R.id.viewpager)
/**
 * DotsIndicator is the project's own view class; the layout must declare that class under this id
 * for the cast to succeed.
 */
val Activity.dots: DotsIndicator get() = findViewById(R.id.dots)
val Activity.txt_next: TextView get() = findViewById(R.id.txt_next)
val Activity.txt_skip: TextView get() = findViewById(R.id.txt_skip)
