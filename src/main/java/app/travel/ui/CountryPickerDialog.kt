/*
 * Shows a non-cancelable picker dialog that lists SpinnerItem countries in a RecyclerView with a
 * search box above it. Callers set the title through showDialog, which must run before the first
 * show because onCreate reads the title while building the views. onCreate then wires up the
 * adapter and a search text watcher, and both are given this dialog. Subclasses supply
 * onCountrySelected to receive the picked entry.
 */
package app.travel.ui

import android.app.Activity
import android.app.Dialog
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.app.paybag.R
import app.callbacks2.SpinnerItem

abstract class CountryPickerDialog(val activity: Activity, val countries: ArrayList<SpinnerItem>) : Dialog(activity) {
    /**
     * This stays null until onCreate runs on the first show.
     */
    var adapter: ItemAdapter? = null
    private var title: String = ""
    private var subtitle: String = ""

    /**
     * Use this instead of show(), because the title must be stored before onCreate runs. Dialog
     * calls onCreate only once per instance, so a later call with a different title does not
     * change the title on screen.
     */
    fun showDialog(title: String, subtitle: String) {
        this.title = title
        this.subtitle = subtitle
        super.show()
    }

    lateinit var recyclerView: RecyclerView
    var searchEditText: EditText? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.paybag_picker_dialog)
        // Back presses and outside taps do not close the dialog; only the dismiss icon does.
        setCancelable(false)
        window?.setBackgroundDrawable(ColorDrawable(android.graphics.Color.TRANSPARENT))
        // Asks for the keyboard to be shown when the dialog opens, ready for the search box.
        window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)

        findViewById<ImageView>(R.id.img_dismiss).setOnClickListener { dismiss() }
        findViewById<ImageView>(R.id.img_clear_query)
            .setOnClickListener { searchEditText?.setText("") }

        findViewById<TextView>(R.id.textView_title).text = title
        recyclerView = findViewById<View>(R.id.recycler_countryDialog) as RecyclerView
        searchEditText = findViewById<View>(R.id.editText_search) as EditText
        adapter = ItemAdapter(countries, this)
        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.adapter = adapter
        // The watcher is added last, after the adapter exists, so it cannot run before the adapter
        // is set.
        searchEditText!!.addTextChangedListener(SearchTextWatcher(this))
    }

    override fun onStart() {
        title.isBlank()
        subtitle.isBlank()
        super.onStart()
    }

    /**
     * Subclasses implement this to receive the selected entry's index and text.
     */
    abstract fun onCountrySelected(index: Int, value: String)
}
