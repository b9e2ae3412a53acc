/*
 * Handles a tap on one country row: it reports the row's code and label to the adapter's listener
 * dialog, hides the soft keyboard, then dismisses that dialog.
 */
package app.travel.ui

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import app.callbacks2.SpinnerItem

class CountrySelectListener(
    val owner: ItemAdapter,
    val item: SpinnerItem
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val dialog = owner.listener
        dialog.onCountrySelected(item.code, item.label)
        val activity = dialog.activity!!
        val imm =
            activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // A throwaway View supplies the window token when nothing has focus.
        imm.hideSoftInputFromWindow(
            (activity.getCurrentFocus() ?: View(activity)).windowToken, 0
        )
        dialog.dismiss()
    }
}
