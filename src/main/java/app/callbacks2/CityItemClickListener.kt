/*
 * Stores the picked city's label and Int-converted code as the activity's city and city_id.
 */
package app.callbacks2

import android.util.Log
import android.view.View
import android.widget.AdapterView
import com.app.paybag.find_a_traveller.FIndTravelActivityNew

class CityItemClickListener(val activity: FIndTravelActivityNew) :
    AdapterView.OnItemClickListener {

    override fun onItemClick(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
        // The adapter must hold SpinnerItem objects, since any other item type makes this cast
        // throw.
        val item = parent.adapter.getItem(position) as SpinnerItem
        activity.city = item.label
        activity.city_id = item.code.toInt()
        Log.e("Check","city "+activity.city+"cityid "+activity.city_id)
    }
}
