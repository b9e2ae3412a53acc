/*
 * Saves the chosen sender country's label and numeric id on the activity, then has the activity
 * load that country's cities.
 */
package app.callbacks2

import android.util.Log
import android.view.View
import android.widget.AdapterView
import com.app.paybag.find_a_traveller.FIndTravelActivityNew

class CountryClickListener(val activity: FIndTravelActivityNew) :
    AdapterView.OnItemClickListener {

    override fun onItemClick(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
        val item = parent.adapter.getItem(position) as SpinnerItem
        activity.country = item.label
        activity.country_id = item.code.toInt()
       Log.e("CheckNew","country "+activity.country+"id "+activity.country_id)
        if (activity.country_id != 0) {
            // The "send" tag separates this request from the recipient listener's call, which
            // passes "recipt" for the same load.
            activity.loadCities(activity.country_id,"send")
        }
    }
}
