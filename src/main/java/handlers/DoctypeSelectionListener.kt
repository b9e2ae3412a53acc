/*
 * Copies the type of the chosen entry into the activity, indexing garsavexDoctypeList by spinner
 * position.
 */
package handlers

import android.view.View
import android.widget.AdapterView
import com.app.paybag.garsavex.GarsavexActivity

/**
 * Keeps the document type picked in the identity dialog's spinner.
 */
class DoctypeSelectionListener(val activity: GarsavexActivity) : AdapterView.OnItemSelectedListener {

    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        // Works only while the list holds the same entries, in the same order, as the spinner's
        // adapter.
        activity.selectedDoctype = activity.garsavexDoctypeList[position].type
    }

    /**
     * Leaves the last choice in place when the selection is cleared.
     */
    override fun onNothingSelected(parent: AdapterView<*>?) {
    }
}
