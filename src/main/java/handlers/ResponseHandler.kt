/*
 * Reads the raw HTTP body of two identity-check calls, chosen by kind. Kind 0 shows the server's
 * message and reloads the profile on code "200". Any other kind stores three verification flags
 * when status is "true", then closes the screen. The progress indicator is hidden first, whatever
 * the outcome.
 */
package handlers

import android.util.Log
import com.app.paybag.R
import com.app.paybag.garsavex.GarsavexActivity
import io.reactivex.functions.Consumer
import okhttp3.ResponseBody
import org.json.JSONObject
import utils.AppUtils
import utils.PrefUtil

/**
 * The identity check's answers, by kind: 0 the outcome was recorded ("garsavexReqSubmitted"),
 * then the profile is reloaded; 1 the profile ("getprofile"), whose verification flags are kept
 * before the screen closes.
 */
class ResponseHandler(val activity: GarsavexActivity, val kind: Int) : Consumer<ResponseBody> {

    override fun accept(body: ResponseBody) {
        AppUtils.hideProgress()
        try {
            // string() reads and closes the body, so it can be consumed only once.
            val json = JSONObject(body.string())
            if (kind == 0) {
                // optString gives "" for a missing code, so an absent code counts as failure; a
                // numeric 200 also matches, since optString turns it into "200".
                if (json.optString("code") == "200") {
                    AppUtils.showMessage(json.optString("message"))
                    activity.loadProfile()
                } else {
                    AppUtils.showMessage(json.optString("message"))
                }
                return
            }
            if (json.optString("status") == "true") {
                val data = json.getJSONObject("data")
                val prefs = PrefUtil.getInstance()
                // optBoolean gives false for a missing key, so an absent flag is stored as false.
                prefs.putBoolean("verified", data.optBoolean("verified"))
                prefs.putBoolean("isGarsavexVerificationisPending", data.optBoolean("isGarsavexVerificationisPending"))
                prefs.putBoolean("canYouDoGarsavexVerifcation", data.optBoolean("canYouDoGarsavexVerifcation"))
            }
            // The screen closes even when status is not "true"; in that case the stored flags are
            // left unchanged.
            activity.finish()
        } catch (e: Exception) {
            Log.e(activity.tag, "answer not read", e)
            AppUtils.showMessage(activity.getString(R.string.server_error))
        }
    }
}
