/*
 * Callback for the reply to the traveller's answer. accept always hides the progress indicator
 * first, then reads the body as JSON.
 */
package requests

import android.util.Log
import com.app.paybag.R
import com.app.paybag.history.HistoryDetailActivity
import io.reactivex.functions.Consumer
import okhttp3.ResponseBody
import org.json.JSONObject
import utils.AppUtils

/**
 * The answer to the traveller's accept or reject of a parcel request: an accepted one shows the
 * success popup, a rejected one closes the screen with its result.
 */
class RespondToRequest(val type: String, val activity: HistoryDetailActivity, val kind: Int) :
    Consumer<ResponseBody> {

    override fun accept(body: ResponseBody) {
        AppUtils.hideProgress()
        try {
            val json = JSONObject(body.string())
            val message = json.optString("message")
            // optString turns a numeric code into text, so both 200 and "200" pass. Any other code
            // shows the server's message and keeps the screen open.
            if (json.optString("code") == "200") {
                if (type == "accept") {
                    activity.showSuccessPopup(message)
                } else {
                    AppUtils.showMessage(message)
                    activity.onDismiss()
                }
            } else {
                AppUtils.showMessage(message)
            }
        } catch (e: Exception) {
            Log.e("RespondToRequest", "answer not read", e)
            AppUtils.showMessage(activity.getString(R.string.server_error))
        }
    }
}
