package app.callbacks2

import android.util.Log
import android.view.View
import android.widget.AdapterView
import com.app.paybag.find_a_traveller.FIndTravelActivityNew

class RecipientCountryClickListener(val activity: FIndTravelActivityNew) :
    AdapterView.OnItemClickListener {

    override fun onItemClick(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
        val item = parent.adapter.getItem(position) as SpinnerItem
        activity.destCountry = (activity.countryList[position] as SpinnerItem).label
        // Relies on the activity's countryList keeping the adapter's order at every position.
        activity.destCountryId = (activity.countryList[position] as SpinnerItem).code.toInt()
        Log.e("Check","countryReciptent "+activity.destCountry+"country_idReciptent "+activity.destCountryId)
        // A country id of 0 never loads cities; any other id loads them tagged "recipt".
        if (activity.destCountryId != 0) {
            activity.loadCities(activity.destCountryId,"recipt")
        }
    }
}
