/*
 * Handles one RxJava reply for the city list. It hides the progress indicator, checks status,
 * turns each data item into a SpinnerItem (name as label, id as code) and assigns the finished
 * list to one of the activity's two fields.
 */
package callbacks

import android.util.Log
import app.callbacks2.SpinnerItem
import com.app.paybag.find_a_traveller.FindTravellerMainActivity
import io.reactivex.functions.Consumer
import okhttp3.ResponseBody
import org.json.JSONObject
import utils.AppUtils

/**
 * The cities of the country picked on the request form ("getcity"): direction "send" fills the
 * origin's cityList, any other value the destination's cityListTo. Each answer replaces the list.
 */
class CityListConsumer(
    val activity: FindTravellerMainActivity,
    val direction: String?,
    val kind: Int
) : Consumer<ResponseBody> {

    override fun accept(body: ResponseBody) {
        AppUtils.hideProgress()
        try {
            val json = JSONObject(body.string())
            // Any status other than the string true, a missing one included, shows the server
            // message and leaves both lists as they were.
            if (json.optString("status") != "true") {
                AppUtils.showMessage(json.optString("message"))
                return
            }
            val data = json.getJSONArray("data")
            val cities = ArrayList<SpinnerItem>()
            for (i in 0 until data.length()) {
                val item = data.getJSONObject(i)
                val city = SpinnerItem()
                city.label = item.getString("name")
                city.code = item.getInt("id")
                cities.add(city)
            }
            if (direction == "send") {
                activity.cityList = cities
            } else {
                activity.cityListTo = cities
            }
            if (cities.isEmpty()) {
                AppUtils.showMessage("No Data Found")
            }
        } catch (e: Exception) {
            // A bad body or item is only logged: no list is assigned and the user sees nothing.
            Log.e("CityListConsumer", "cities not read", e)
        }
    }
}
