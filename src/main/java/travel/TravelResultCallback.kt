/*
 * Handles the JSON reply to one of the travel form's requests on the screen given at creation. The
 * reply's code decides the path: 200 runs the step for kind, 0 logs the user out to the login
 * screen, and anything else shows the server's message. Unreadable replies show a generic server
 * error instead.
 */
package travel

import android.content.Intent
import android.util.Log
import com.app.paybag.R
import com.app.paybag.add_travell.AddTravelDetailActivityNew
import com.app.paybag.ui.LoginActivity
import io.reactivex.functions.Consumer
import okhttp3.ResponseBody
import org.json.JSONObject
import utils.AppUtils
import utils.PrefUtil

/**
 * The answer to the travel form's requests, by kind: 0 the travel's deletion (the screen closes
 * with result 121), 1 the new profile picture (its address is kept as "profileImage"), 2 the added
 * or updated travel (the screen closes with its result). Code "0" means the session has expired.
 */
class TravelResultCallback(val activity: AddTravelDetailActivityNew, val kind: Int) :
    Consumer<ResponseBody> {

    override fun accept(body: ResponseBody) {
        // Hidden first, so the wheel goes away whatever follows, even when the reply cannot be
        // read.
        AppUtils.hideProgress()
        try {
            val json = JSONObject(body.string())
            // optString turns a numeric 200 into "200" and a missing key into "", which falls to
            // the last branch.
            val code = json.optString("code")
            val message = json.optString("message")
            if (code == "200") {
                when (kind) {
                    0 -> {
                        AppUtils.showMessage(message)
                        activity.setResult(121, Intent())
                        activity.finish()
                    }
                    1 -> {
                        val image = json.optString("image")
                        // An empty image leaves the stored profileImage as it was.
                        if (image.isNotEmpty()) {
                            PrefUtil.getInstance().putString("profileImage", image)
                        }
                        AppUtils.showMessage(message)
                    }
                    else -> {
                        AppUtils.showMessage(message)
                        activity.onDismiss()
                    }
                }
            } else if (code == "0") {
                // Wipes every setting in the app's settings file, the session token and user
                // details included, before the login screen opens.
                PrefUtil.getInstance().clear()
                AppUtils.showToast(activity, activity.getString(R.string.session_token_expired))
                val intent = Intent(activity, LoginActivity::class.java)
                // CLEAR_TASK with NEW_TASK empties the task, this screen included, before login
                // opens.
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                activity.startActivity(intent)
            } else {
                AppUtils.showMessage(message)
            }
        } catch (e: Exception) {
            // Any failure lands here, whether from reading the body, parsing JSON or one of the
            // screen steps above.
            Log.e("TravelResultCallback", "answer not read", e)
            AppUtils.showMessage(activity.getString(R.string.server_error))
        }
    }
}
