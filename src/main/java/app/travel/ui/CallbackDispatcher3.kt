/*
 * Routes one shared callback to screen-specific handling, chosen by the integer kind fixed at
 * construction. Inside each branch, target is cast to the matching activity or fragment. For
 * response kinds, accept reads the body, wraps it in a JSON object, then checks a code or status
 * field to decide between updating views, storing session data, navigating or showing the server's
 * message. Failure kinds only dismiss progress and show the server_error string. The a and b
 * overrides reuse the same target field, so the object passed in must match both the kind and
 * whichever interface method the caller invokes.
 */
package app.travel.ui

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.util.Log
import android.view.View
import android.view.Window
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.app.paybag.R
import com.app.paybag.add_travell.MyCreatedTravelActivity
import com.app.paybag.custom.CustomTextViewRegular
import com.app.paybag.find_a_traveller.FindTravellerMainActivity
import com.app.paybag.find_a_traveller.TravellerListActivity
import com.app.paybag.history.LastReviewActivity
import com.app.paybag.home.HomeActivity
import com.app.paybag.others_side_menu.RaiseDisputeActivity
import com.app.paybag.others_side_menu.WalletActivity
import com.app.paybag.payment.PaymentActivity
import com.app.paybag.send_parcel.SendParcelActivity
import com.app.paybag.ui.ForgotPasswordActivity
import com.app.paybag.ui.LoginActivity
import com.app.paybag.ui.SignUpDetailsActivity
import com.app.paybag.garsavex.GarsavexActivity
import com.google.gson.Gson
import com.smartlook.lf_2
import com.smartlook.sdk.smartlook.SetupOptions
import com.smartlook.sdk.smartlook.SmartlookBase
import com.garsavex.sdk.internal.k7_2
import com.garsavex.sdk.internal.s7_2
import com.garsavex.sdk.internal.v7_2
import app.dialogs.ChatUserSession
import app.alerts.Alerts
import util.function.ThrowingConsumer
import app.profile.TypedName
import utils.AppUtils
import app.fragments.RequestFragment
import app.history.HistoryFragment
import json.JsonObjectWrapper
import okhttp3.ResponseBody

/**
 * Shared callback whose behaviour is chosen by [kind]; [target] is the screen or object it reports to.
 * Response bodies are parsed from string(), falling back to the body's toString() when that fails.
 */
class CallbackDispatcher3(val target: Any, val kind: Int) : ThrowingConsumer<Any>, lf_2.b_2, s7_2.b_2 {

    /**
     * Every branch begins with an unchecked cast of target, and parsing kinds also cast value to
     * ResponseBody, so a mismatched kind throws ClassCastException before any UI work. Kinds with
     * no branch of their own fall into else, which expects a RequestFragment.
     */
    override fun accept(value: Any) {
        when (kind) {
            1 -> {
                val activity = target as MyCreatedTravelActivity
                val body = value as ResponseBody
                // Progress is dismissed before parsing, so the indicator clears even when the body
                // cannot be read or parsed.
                AppUtils.dismissProgress()
                var jsonObject: JsonObjectWrapper? = null
                try {
                    // OkHttp's string() consumes the body stream, so it is read only once here. If
                    // reading or parsing throws, jsonObject stays null and the toString() fallback
                    // below is tried.
                    jsonObject = JsonObjectWrapper(body.string())
                } catch (e: Exception) {
                }

                try {
                    if (jsonObject == null) {
                        // If the fallback text is not valid JSON, the constructor throws and the
                        // outer catch takes over, leaving the views untouched.
                        jsonObject = JsonObjectWrapper(body.toString())
                    }
                    // On code "200" the list is shown and the empty-state layout hidden before the
                    // array is known to be non-empty. An empty array then reverses this in the
                    // inner else.
                    if (jsonObject.getString("code") == "200") {
                        activity.findViewById<RecyclerView>(R.id.recycler_travel).visibility = View.VISIBLE
                        activity.findViewById<ConstraintLayout>(R.id.cor_no_data).visibility = View.GONE
                        val jsonArray = jsonObject.getJSONArray("data")
                        val gson = Gson()
                        // Each array element is read back as a JSON string and deserialised by
                        // Gson into a TravelRecord. Capacity is preset to the array length, so for
                        // example 5 elements need no resizing.
                        val list = ArrayList<TravelRecord>(jsonArray.length())
                        for (i in 0 until jsonArray.length()) {
                            list.add(gson.fromJson(jsonArray.getString(i), TravelRecord::class.java))
                        }
                        // The list is stored on the activity first, and the adapter is then built
                        // from activity.mList, so the screen and the adapter hold the same list
                        // object.
                        activity.mList = list
                        if (list.size > 0) {
                            activity.findViewById<CustomTextViewRegular>(R.id.txt_title).setText("Travel List")
                            val recyclerView = activity.findViewById<RecyclerView>(R.id.recycler_travel)
                            // A new layout manager and adapter are attached on every successful
                            // response, replacing whatever the RecyclerView showed before.
                            recyclerView.layoutManager = LinearLayoutManager(activity)
                            recyclerView.adapter = MyTravelListAdapter(activity.mList, activity)
                        } else {
                            activity.findViewById<RecyclerView>(R.id.recycler_travel).visibility = View.GONE
                            activity.findViewById<ConstraintLayout>(R.id.cor_no_data).visibility = View.VISIBLE
                        }
                    } else if (jsonObject.getString("code") == "0" || jsonObject.getString("code") == "400") {
                        activity.findViewById<RecyclerView>(R.id.recycler_travel).visibility = View.GONE
                        activity.findViewById<ConstraintLayout>(R.id.cor_no_data).visibility = View.VISIBLE
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    Logger.log(" ", Unit, "dddd")
                }
            }

            2 -> {
                val activity = target as FindTravellerMainActivity
                val body = value as ResponseBody
                AppUtils.dismissProgress()
                var jsonObject: JsonObjectWrapper? = null
                try {
                    jsonObject = JsonObjectWrapper(body.string())
                } catch (e: Exception) {
                }

                try {
                    if (jsonObject == null) {
                        jsonObject = JsonObjectWrapper(body.toString())
                    }
                    // Code "200" shows the server's message and closes the screen. Any other code
                    // shows the same message field but keeps the screen open.
                    if (jsonObject.getString("code") == "200") {
                        AppUtils.showMessage(jsonObject.getString("message"))
                        activity.finish()
                    } else {
                        AppUtils.showMessage(jsonObject.getString("message"))
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    Logger.log(" ", Unit, "dddd")
                }
            }

            // Kinds 3, 5, 6, 8, 9, 12 and 13, plus the else branch, ignore value entirely. Each
            // only clears progress and shows a generic error string from the target's resources.
            3 -> {
                val activity = target as TravellerListActivity
                AppUtils.dismissProgress()
                AppUtils.showMessage(activity.getString(R.string.server_error))
            }

            4 -> {
                val fragment = target as HistoryFragment
                val body = value as ResponseBody
                AppUtils.dismissProgress()
                var jsonObject: JsonObjectWrapper? = null
                try {
                    jsonObject = JsonObjectWrapper(body.string())
                } catch (e: Exception) {
                }

                try {
                    if (jsonObject == null) {
                        jsonObject = JsonObjectWrapper(body.toString())
                    }
                    if (jsonObject.getString("code") == "200") {
                        AppUtils.showMessage(jsonObject.getString("message"))
                        // After success the fragment reloads its history with the "active"
                        // argument, so the change is reflected in the list.
                        fragment.loadHistoryList("active")
                    } else {
                        AppUtils.showMessage(jsonObject.getString("message"))
                    }
                } catch (e: Exception) {
                    // A parse failure or missing message key dismisses progress a second time and
                    // shows a fixed text instead of any server message.
                    AppUtils.dismissProgress()
                    AppUtils.showMessage("Invalid Credentials ")
                }
            }

            5 -> {
                val activity = target as LastReviewActivity
                AppUtils.dismissProgress()
                AppUtils.showMessage(activity.getString(R.string.server_error))
            }

            6 -> {
                val activity = target as HomeActivity
                AppUtils.dismissProgress()
                AppUtils.showMessage(activity.getString(R.string.server_error))
            }

            8 -> {
                val activity = target as RaiseDisputeActivity
                AppUtils.dismissProgress()
                AppUtils.showMessage(activity.getString(R.string.server_error))
            }

            9 -> {
                val activity = target as WalletActivity
                AppUtils.dismissProgress()
                AppUtils.showMessage(activity.getString(R.string.server_error))
            }

            10 -> {
                val activity = target as PaymentActivity
                val body = value as ResponseBody
                AppUtils.dismissProgress()
                var jsonObject: JsonObjectWrapper? = null
                try {
                    jsonObject = JsonObjectWrapper(body.string())
                } catch (e: Exception) {
                }

                try {
                    if (jsonObject == null) {
                        jsonObject = JsonObjectWrapper(body.toString())
                    }
                    // On code "200" the confirmation is shown in a dialog rather than a transient
                    // message. Other codes show the message and leave the screen as it is.
                    if (jsonObject.getString("code") == "200") {
                        // success dialog
                        val message = jsonObject.getString("message")
                        val dialog = Dialog(activity, R.style.DialogTheme)
                        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
                        // The dialog is non-cancelable and has no title, so the OK button, wired
                        // to a DialogDismissListener with kind 6, is the only way out of it.
                        dialog.setCancelable(false)
                        dialog.setContentView(R.layout.otp_success_popup)
                        val mbtn_ok = dialog.findViewById<View>(R.id.txt_ok) as TextView
                        val mbtn_txt = dialog.findViewById<View>(R.id.txt_message_mobile) as TextView
                        mbtn_txt.text = message
                        mbtn_ok.setOnClickListener(DialogDismissListener(dialog, activity, 6))
                        dialog.show()
                    } else {
                        AppUtils.showMessage(jsonObject.getString("message"))
                    }
                } catch (e: Exception) {
                    // This catch also covers failures while inflating or finding the dialog views,
                    // reporting them as a server error.
                    AppUtils.dismissProgress()
                    AppUtils.showMessage(activity.getString(R.string.server_error))
                }
            }

            11 -> {
                val activity = target as SendParcelActivity
                val body = value as ResponseBody
                AppUtils.dismissProgress()
                var jsonObject: JsonObjectWrapper? = null
                try {
                    jsonObject = JsonObjectWrapper(body.string())
                } catch (e: Exception) {
                }

                try {
                    if (jsonObject == null) {
                        jsonObject = JsonObjectWrapper(body.toString())
                    }
                    // This branch tests a "status" field equal to "true" instead of a code, so a
                    // response carrying only code 200 takes the failure path.
                    if (jsonObject.getString("status") == "true") {
                        AppUtils.showMessage(jsonObject.getString("message"))
                        val intent = Intent(activity.applicationContext, HomeActivity::class.java)
                        intent.putExtra("from", "sendParcelActivity")
                        // NEW_TASK together with CLEAR_TASK starts HomeActivity as a fresh task,
                        // clearing the send-parcel screen and everything beneath it from the back
                        // stack. The "from" extra marks the source of the launch.
                        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                        activity.startActivity(intent)
                    } else {
                        AppUtils.showMessage(jsonObject.getString("message"))
                    }
                } catch (e: Exception) {
                    AppUtils.dismissProgress()
                    AppUtils.showMessage("Invalid Credentials ")
                }
            }

            12 -> {
                val activity = target as ForgotPasswordActivity
                AppUtils.dismissProgress()
                AppUtils.showMessage(activity.getString(R.string.server_error))
            }

            13 -> {
                val activity = target as LoginActivity
                AppUtils.dismissProgress()
                AppUtils.showMessage(activity.getString(R.string.server_error))
            }

            14 -> {
                val activity = target as SignUpDetailsActivity
                val body = value as ResponseBody
                AppUtils.dismissProgress()
                var jsonObject: JsonObjectWrapper? = null
                try {
                    jsonObject = JsonObjectWrapper(body.string())
                } catch (e: Exception) {
                }

                try {
                    if (jsonObject == null) {
                        jsonObject = JsonObjectWrapper(body.toString())
                    }
                    Log.v(activity.TAG, jsonObject.toString())
                    // Here code is read with getInt rather than getString, unlike the other kinds.
                    // A non-200 code goes through Alerts instead of AppUtils.
                    if (jsonObject.getInt("code") == 200) {
                        // Every data key read below is required. If one is missing, the throw
                        // skips the remaining writes, chat sign-in and navigation, and ends at the
                        // Invalid Credentials message. Values already put before the throw are not
                        // undone by this code.
                        activity.prefHelper.putBoolean("login", true)
                        val data = jsonObject.getJSONObject("data")
                        activity.prefHelper.putString("authToken", data.getString("session_token"))
                        activity.prefHelper.putString("name", data.getString("name"))
                        activity.prefHelper.putString("referal_code", data.getString("reference_code"))
                        activity.prefHelper.putString("profileImage", data.getString("image"))
                        activity.prefHelper.putString("country_currency", data.getString("currencyCode"))
                        activity.prefHelper.putString("email", data.getString("email"))
                        activity.prefHelper.putString("phoneNumber", data.getString("phone"))
                        activity.prefHelper.putString("country_code", data.getString("countrycode"))
                        activity.prefHelper.putString("address", data.getString("addressline1"))
                        activity.prefHelper.putBoolean("verified", data.getBoolean("verified"))
                        activity.prefHelper.putBoolean("isGarsavexVerificationisPending", data.getBoolean("isGarsavexVerificationisPending"))
                        activity.prefHelper.putBoolean("canYouDoGarsavexVerifcation", data.getBoolean("canYouDoGarsavexVerifcation"))
                        // apply() writes asynchronously, so the write may still be pending when
                        // navigation starts.
                        val myEdit = activity.getSharedPreferences("MY_PREFS_NAME", Context.MODE_PRIVATE).edit()
                        myEdit.putString("ID", activity.showCon)
                        myEdit.apply()
                        // Chat sign-in and the final progress dismissal run only after every
                        // session field has been stored, and both complete before
                        // navigateAfterSignUp is called.
                        ChatUserSession.signIn()
                        AppUtils.dismissProgress()
                        activity.navigateAfterSignUp()
                    } else if (jsonObject.getInt("code") != 200) {
                        Alerts.show(jsonObject.getString("message"))
                    }
                } catch (exp: Exception) {
                    AppUtils.showMessage("Invalid Credentials ")
                }
            }

            15 -> {
                val activity = target as GarsavexActivity
                val body = value as ResponseBody
                // Unlike the other parsing kinds, this branch never dismisses progress and shows
                // no message on success, failure or exception.
                var jsonObject: JsonObjectWrapper? = null
                try {
                    jsonObject = JsonObjectWrapper(body.string())
                } catch (e: Exception) {
                }

                try {
                    if (jsonObject == null) {
                        jsonObject = JsonObjectWrapper(body.toString())
                    }
                    Log.v(activity.tag, jsonObject.toString())
                    if (jsonObject.getString("code") == "200") {
                        // On "200" a fresh list replaces the previous one before filling, so
                        // repeated responses do not pile up. Any other code leaves the old list in
                        // place.
                        activity.garsavexDoctypeList = ArrayList()
                        val count = jsonObject.getJSONArray("data").length()
                        for (i in 0 until count) {
                            // The data array is looked up again on every pass. If an element lacks
                            // type or name, the loop stops there and keeps the entries already
                            // added.
                            val jsonObject1 = jsonObject.getJSONArray("data").getJSONObject(i)
                            val typedNames = activity.garsavexDoctypeList
                            val type = jsonObject1.getString("type")
                            val name = jsonObject1.getString("name")
                            typedNames.add(TypedName(type, name))
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    Logger.log(" ", Unit, "dddd")
                }
            }

            else -> {
                // Any kind without its own branch, for example 7 or 16, lands here and must be
                // paired with a RequestFragment target.
                val fragment = target as RequestFragment
                AppUtils.dismissProgress()
                AppUtils.showMessage(fragment.getString(R.string.server_error))
            }
        }
    }

    /**
     * Kind 17 treats target as a List, and every other kind treats it as SetupOptions. The string
     * returned is whatever the chosen SmartlookBase call produces.
     */
    override fun a(): String {
        return when (kind) {
            17 -> SmartlookBase.F(target as List<*>)
            else -> SmartlookBase.v0(target as SetupOptions)
        }
    }

    /**
     * The event is forwarded with target cast to v7_2, whatever the kind, so this path needs a
     * v7_2 target.
     */
    override fun b(event: k7_2) {
        v7_2.c(target as v7_2, event)
    }
}
