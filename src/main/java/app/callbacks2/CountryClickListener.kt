package app.callbacks2

import android.util.Log
import android.view.View
import android.widget.AdapterView
import com.app.paybag.find_a_traveller.FIndTravelActivityNew

class CountryClickListener(val activity: FIndTravelActivityNew) :
    AdapterView.OnItemClickListener {

    override fun onItemClick(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
        val item = parent.adapter.getItem(position) as SpinnerItem
        activity.sourceCountry = (activity.countryList[position] as SpinnerItem).label
        // Reads countryList by position, so it must keep the adapter's order.
        activity.sourceCountryId = (activity.countryList[position] as SpinnerItem).code.toInt()
       Log.e("CheckNew","country "+activity.sourceCountry+"id "+activity.sourceCountryId)
        // An id of 0 skips loading; otherwise cities load tagged "send" rather than "recipt".
        if (activity.sourceCountryId != 0) {
            activity.loadCities(activity.sourceCountryId,"send")
        }
    }
}
