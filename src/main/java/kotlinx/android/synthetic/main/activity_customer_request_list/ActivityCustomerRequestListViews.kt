// Hand-written stand-in for the removed kotlin-android-extensions plugin: keeps
// `import kotlinx.android.synthetic.main.activity_customer_request_list.*` working (ids the code uses).
package kotlinx.android.synthetic.main.activity_customer_request_list

import android.app.Activity
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.app.paybag.R

/**
 * Read only after setContentView. Before that, or in a layout without this id, findViewById
 * returns null and the non-null property throws.
 */
val Activity.fragment_customer_list: RecyclerView get() = findViewById(R.id.fragment_customer_list)
/**
 * Typed as View, which is enough for toggling visibility.
 */
val Activity.empty_view: View get() = findViewById(R.id.empty_view)
