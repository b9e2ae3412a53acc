/*
 * Does the same as the sender country listener but for the recipient: saves the picked label and
 * numeric id to the recipient fields and loads cities tagged "recipt".
 */
package app.callbacks2

import android.util.Log
import android.view.View
import android.widget.AdapterView
import com.app.paybag.find_a_traveller.FIndTravelActivityNew

class RecipientCountryClickListener(val activity: FIndTravelActivityNew) :
    AdapterView.OnItemClickListener {

    override fun onItemClick(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
        // Items must be SpinnerItem, or this cast throws ClassCastException.
        val item = parent.adapter.getItem(position) as SpinnerItem
        activity.countryReciptent = item.label
        activity.country_idReciptent = item.code.toInt()
        Log.e("Check","countryReciptent "+activity.countryReciptent+"country_idReciptent "+activity.country_idReciptent)
        if (activity.country_idReciptent != 0) {
            activity.loadCities(activity.country_idReciptent,"recipt")
        }
    }
}
