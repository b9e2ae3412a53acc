/*
 * Routes asynchronous results to the screen object held in target, with kind choosing both the
 * type target is cast to and how the result is handled. accept serves network callbacks: some
 * kinds receive a Throwable and only hide the progress indicator and show the generic server
 * error, while others receive a ResponseBody, parse it into a JSON wrapper and update that
 * screen's views or fields based on its code or status key. onComplete stores a messaging
 * registration token on a password screen, and the remaining overrides hand target to one library
 * helper each. A target that does not match its kind fails with a ClassCastException at the cast.
 */
package app.travel.ui

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.util.Log
import android.view.View
import android.view.Window
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.app.paybag.R
import com.app.paybag.add_travell.AddTravelDetailActivityNew
import com.app.paybag.add_travell.CustomerRequestListActivity
import com.app.paybag.add_travell.MyCreatedTravelActivity
import com.app.paybag.custom.CustomEditTextRegular
import com.app.paybag.custom.CustomTextViewRegular
import com.app.paybag.find_a_traveller.FIndTravelActivityNew
import com.app.paybag.find_a_traveller.FindATravellerActivity
import com.app.paybag.find_a_traveller.GetTravellerSendActivity
import com.app.paybag.home.HomeActivity
import com.app.paybag.notification_fragment.NotificationActivity
import com.app.paybag.others_side_menu.HelpSupportActivity
import com.app.paybag.others_side_menu.WalletActivity
import com.app.paybag.payment.PaymentActivity
import com.app.paybag.ui.PasswordActivity
import com.app.paybag.ui.SignUpActivity
import com.app.paybag.garsavex.GarsavexActivity
import com.google.gson.Gson
import com.smartlook.lf_2
import com.smartlook.sdk.smartlook.Smartlook
import com.smartlook.sdk.smartlook.SmartlookBase
import com.smartlook.sdk.smartlook.SmartlookBridgeBase
import com.garsavex.sdk.camera.camera2.interop.Camera2CameraControl
import com.garsavex.sdk.camera.core.CameraX
import com.garsavex.sdk.camera.lifecycle.ProcessCameraProvider
import app.history.HistoryFragment
import app.inbox.NotificationAdapter
import app.inbox.NotificationItem
import app.callbacks2.SpinnerItem
import json.JsonObjectWrapper
import utils.AppUtils
import resend.WalletFragment
import futures.Completers
import okhttp3.ResponseBody
import util.function.ThrowingConsumer
import mapping.Mapper
import wallet.WalletAdapter
import wallet.WalletItem

// Routes each callback to the screen held in target, chosen by kind.
class CallbackDispatcher2(val target: Any, val kind: Int) : ThrowingConsumer<Any?>, OnCompleteListener<String>, lf_2.b_2, Completers.CompleterResolver, Mapper {
    /**
     * Each branch casts target, and usually objs, to the types its kind expects, so the caller
     * must build the dispatcher with a matching pair. Any kind not listed, including 12 and any
     * value below 0 or above 14, falls into the final branch, which treats target as a
     * WalletFragment.
     */
    override fun accept(objs: Any?) {
        when (kind) {
            0 -> {
                // Kind 0 never reads objs, so any failure value works here; it only clears the
                // progress indicator and shows the generic server error.
                val `this$0` = target as AddTravelDetailActivityNew
                AppUtils.hideProgress()
                AppUtils.showError(`this$0`.getString(R.string.server_error))
            }

            1 -> {
                val `this$0` = target as CustomerRequestListActivity
                val re: ResponseBody = objs as ResponseBody
                AppUtils.hideProgress()
                var responseObject: JsonObjectWrapper? = null

                // A failure to read or parse the body shows the server error.
                try {
                    // re.string() consumes the whole body, so the body is read once here and the
                    // parsed wrapper serves every later key lookup.
                    responseObject = JsonObjectWrapper(re.string())
                } catch (e: Exception) {
                    AppUtils.showError(`this$0`.getString(R.string.server_error))
                    // Returning here leaves the activity open, with the server error as the only
                    // feedback.
                    return
                }

                try {
                    if (responseObject == null) {
                        // When the first parse produced nothing, the wrapper is built from
                        // re.toString() instead; if that also throws, the outer catch handles it.
                        responseObject = JsonObjectWrapper(re.toString())
                    }
                    // Code "200" shows the server message, sets result 121 with an empty Intent
                    // and finishes, so the calling screen receives 121. Code "0" and any other
                    // code only show the message and keep the screen open.
                    if (responseObject!!.getString("code") == "200") {
                        AppUtils.showError(responseObject.getString("message"))
                        val intent = Intent()
                        `this$0`.setResult(121, intent)
                        `this$0`.finish()
                    } else if (responseObject.getString("code") == "0") {
                        AppUtils.showError(responseObject.getString("message"))
                    } else {
                        AppUtils.showError(responseObject.getString("message"))
                    }
                } catch (e: Exception) {
                    // A missing code or message key lands here and is only printed and logged, so
                    // the user sees nothing more; progress was already hidden above.
                    e.printStackTrace()
                    Logger.logError(" ", Unit, "dddd")
                }
            }

            2 -> {
                val `this$0` = target as MyCreatedTravelActivity
                // The cast throws if objs is null or not a Throwable, before the progress
                // indicator is hidden; the value itself is never read.
                val t: Throwable = objs as Throwable
                AppUtils.hideProgress()
                AppUtils.showError(`this$0`.getString(R.string.server_error))
            }

            3 -> {
                val `this$0` = target as FIndTravelActivityNew
                val re: ResponseBody = objs as ResponseBody

                AppUtils.hideProgress()
                var responseObject: JsonObjectWrapper? = null

                try {
                    // Unlike kind 1, a failed read is swallowed here and the fallback below is
                    // tried instead.
                    responseObject = JsonObjectWrapper(re.string())
                } catch (e: Exception) {
                }

                try {
                    if (responseObject == null) {
                        responseObject = JsonObjectWrapper(re.toString())
                    }

                    // Only a status of "true" is handled; any other status leaves the screen
                    // unchanged and shows no message.
                    if (responseObject!!.getString("status") == "true") {
                        val jsonArray = responseObject.getJsonArray("data")
                        val size = responseObject.getJsonArray("data").length()

                        // An empty data array shows an alert and leaves the country list
                        // untouched.
                        if (size == 0) {
                            AppUtils.showAlert(`this$0`, "No Data Found")
                        } else {

                            // listitem is replaced with a new list, while entries are appended to
                            // whatever getCountryList() returns. The first entry appended is a
                            // placeholder with code 0 and label "Select Country", so a data array
                            // of two countries appends three entries.
                            `this$0`.listitem = ArrayList<SpinnerItem?>()
                            var item: SpinnerItem
                            item = SpinnerItem()
                            item.code = 0
                            item.label = "Select Country"
                            `this$0`.getCountryList().add(item)

                            // Any exception inside this loop jumps to the catch, so
                            // setupCountryAutoComplete is skipped and the entries appended so far
                            // stay in the list.
                            for (i in 0..<size) {

                                val jsonObject = jsonArray.getJsonObject(i)

                                val item: SpinnerItem = SpinnerItem()
                                jsonObject.requireKey("name")
                                // The name field becomes the label and the numeric id becomes the
                                // code, so an element with name "Spain" and id 5 yields label
                                // "Spain" and code 5.
                                val callingCode: String = jsonObject.getString("name")
                                val countryCode: Int = jsonObject.getInt("id")
                                item.label = callingCode
                                item.code = countryCode
                                `this$0`.getCountryList().add(item)
                            }

                            // Runs once, after the placeholder and every row have been appended.
                            `this$0`.setupCountryAutoComplete()
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    Logger.logError(" ", Unit, "dddd")
                }
            }

            4 -> {
                val `this$0` = target as FindATravellerActivity
                val t: Throwable = objs as Throwable
                AppUtils.hideProgress()
                AppUtils.showError(`this$0`.getString(R.string.server_error))
            }

            5 -> {
                val `this$0` = target as GetTravellerSendActivity
                val t: Throwable = objs as Throwable
                AppUtils.hideProgress()
                AppUtils.showError(`this$0`.getString(R.string.server_error))
            }

            6 -> {
                val `this$0` = target as HistoryFragment
                val t: Throwable = objs as Throwable
                AppUtils.hideProgress()
                AppUtils.showError(`this$0`.getString(R.string.server_error))
            }

            7 -> {
                val `this$0` = target as HomeActivity
                val t: Throwable = objs as Throwable
                AppUtils.hideProgress()
                AppUtils.showError(`this$0`.getString(R.string.server_error))
            }

            8 -> {
                val `this$0` = target as NotificationActivity
                val re: ResponseBody = objs as ResponseBody
                AppUtils.hideProgress()
                var responseObject: JsonObjectWrapper? = null

                try {
                    responseObject = JsonObjectWrapper(re.string())
                } catch (e: Exception) {
                }

                try {
                    if (responseObject == null) {
                        responseObject = JsonObjectWrapper(re.toString())
                    }

                    // Code "200" first shows the bulk-delete icon and the list and hides the
                    // empty-state layout; an empty data array then reverses this in the else
                    // branch below.
                    if (responseObject!!.getString("code") == "200") {
                        (`this$0`.findViewById<View?>(R.id.img_bulk_delete) as ImageView).visibility = View.VISIBLE
                        (`this$0`.findViewById<View?>(R.id.recycler_notification) as RecyclerView).visibility = View.VISIBLE
                        (`this$0`.findViewById<View?>(R.id.cor_no_data) as ConstraintLayout).visibility = View.GONE
                        val jsonArray = responseObject.getJsonArray("data")
                        val size: Int = jsonArray.length()
                        val gson: Gson = Gson()

                        val notificationItems: ArrayList<NotificationItem?>? = ArrayList<NotificationItem?>(size)

                        for (i in 0..<jsonArray.length()) {
                            // Each element is fetched as a JSON string and decoded by Gson into a
                            // NotificationItem, so elements must be objects whose fields map onto
                            // that class.
                            notificationItems!!.add(gson.fromJson<NotificationItem?>(jsonArray.getString(i), NotificationItem::class.java))
                        }

                        // The adapter below is built from notificationList right after this
                        // assignment, so it shows exactly the items decoded from this response.
                        `this$0`.notificationList = notificationItems!!
                        if (`this$0`.notificationList!!.size > 0) {
                            (`this$0`.findViewById<View?>(R.id.txt_select_all) as CustomTextViewRegular).visibility = View.VISIBLE

                            // A fresh layout manager and adapter are installed on every successful
                            // non-empty response, replacing any earlier ones.
                            `this$0`.layoutManager = LinearLayoutManager(`this$0`)
                            (`this$0`.findViewById<View?>(R.id.recycler_notification) as RecyclerView).setLayoutManager((`this$0`.layoutManager)!!)
                            `this$0`.notificationAdapter = NotificationAdapter(`this$0`.notificationList!!, `this$0`)
                            (`this$0`.findViewById<View?>(R.id.recycler_notification) as RecyclerView).setAdapter(`this$0`.notificationAdapter)
                        } else {
                            (`this$0`.findViewById<View?>(R.id.recycler_notification) as RecyclerView).visibility = View.GONE
                            (`this$0`.findViewById<View?>(R.id.txt_select_all) as CustomTextViewRegular).visibility = View.GONE
                            (`this$0`.findViewById<View?>(R.id.cor_no_data) as ConstraintLayout).visibility = View.VISIBLE
                            (`this$0`.findViewById<View?>(R.id.img_bulk_delete) as ImageView).visibility = View.GONE
                        }
                    } else if (responseObject.getString("code") == "0") {
                        (`this$0`.findViewById<View?>(R.id.recycler_notification) as RecyclerView).visibility = View.GONE
                        (`this$0`.findViewById<View?>(R.id.txt_select_all) as CustomTextViewRegular).visibility = View.GONE
                        (`this$0`.findViewById<View?>(R.id.cor_no_data) as ConstraintLayout).visibility = View.VISIBLE
                        (`this$0`.findViewById<View?>(R.id.img_bulk_delete) as ImageView).visibility = View.GONE
                    }
                } catch (e: Exception) {
                    // Any failure in parsing, decoding or view lookup falls back to the same empty
                    // state as code "0". Codes other than "200" and "0" leave the views as they
                    // were.
                    e.printStackTrace()
                    Log.e("dddd", " " + Unit)
                    AppUtils.hideProgress()
                    (`this$0`.findViewById<View?>(R.id.recycler_notification) as RecyclerView).visibility = View.GONE
                    (`this$0`.findViewById<View?>(R.id.txt_select_all) as CustomTextViewRegular).visibility = View.GONE
                    (`this$0`.findViewById<View?>(R.id.cor_no_data) as ConstraintLayout).visibility = View.VISIBLE
                    (`this$0`.findViewById<View?>(R.id.img_bulk_delete) as ImageView).visibility = View.GONE
                }
            }

            9 -> {
                val `this$0` = target as HelpSupportActivity
                val re: ResponseBody = objs as ResponseBody
                // Declared before assignment so the OK click handler below can capture it and
                // dismiss it.
                val dialog: Dialog
                AppUtils.hideProgress()
                var responseObject: JsonObjectWrapper? = null

                try {
                    responseObject = JsonObjectWrapper(re.string())
                } catch (e: Exception) {
                }

                try {
                    if (responseObject == null) {
                        responseObject = JsonObjectWrapper(re.toString())
                    }
                    if (responseObject!!.getString("code") == "200") {
                        val message = responseObject.getString("message")


                        // The dialog is non-cancelable, so back presses and outside taps cannot
                        // close it; the OK button is the only way out, and it dismisses the dialog
                        // and then finishes the activity.
                        dialog = Dialog(`this$0`, R.style.DialogTheme)
                        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
                        dialog.setCancelable(false)
                        dialog.setContentView(R.layout.otp_success_popup)
                        val txt_ok = dialog.findViewById<TextView>(R.id.txt_ok)
                        val tv_message_mobile = dialog.findViewById<TextView>(R.id.txt_message_mobile)
                        tv_message_mobile.setText(message)
                        txt_ok.setOnClickListener(View.OnClickListener {
                            dialog.dismiss()
                            `this$0`.finish()
                        })
                        dialog.show()
                    } else {
                        AppUtils.showError(responseObject.getString("message"))
                    }
                } catch (e: Exception) {
                    // Here a missing key or a failed parse shows the generic server error, unlike
                    // kinds 1 and 3, which only log.
                    AppUtils.hideProgress()
                    AppUtils.showError(`this$0`.getString(R.string.server_error))
                }
            }

            10 -> {
                val `this$0` = target as WalletActivity
                val re: ResponseBody = objs as ResponseBody
                AppUtils.hideProgress()
                var responseObject: JsonObjectWrapper? = null

                try {
                    responseObject = JsonObjectWrapper(re.string())
                } catch (e: Exception) {
                }

                try {
                    if (responseObject == null) {
                        responseObject = JsonObjectWrapper(re.toString())
                    }

                    // Both outcomes show the server message and clear the amount field, so success
                    // and failure differ only in the message text.
                    if (responseObject!!.getString("code") == "200") {
                        AppUtils.showError(responseObject.getString("message"))
                        (`this$0`.findViewById<View?>(R.id.edt_amount) as CustomEditTextRegular).setText("")
                    } else {
                        AppUtils.showError(responseObject.getString("message"))
                        (`this$0`.findViewById<View?>(R.id.edt_amount) as CustomEditTextRegular).setText("")
                    }
                } catch (e: Exception) {
                    AppUtils.hideProgress()
                    AppUtils.showError(`this$0`.getString(R.string.server_error))
                }
            }

            11 -> {
                val `this$0` = target as PaymentActivity
                val t: Throwable = objs as Throwable
                AppUtils.hideProgress()
                AppUtils.showError(`this$0`.getString(R.string.server_error))
            }

            13 -> {
                val `this$0` = target as SignUpActivity
                val t: Throwable = objs as Throwable
                AppUtils.hideProgress()
                AppUtils.showError(`this$0`.getString(R.string.server_error))
            }

            14 -> {
                val `this$0` = target as GarsavexActivity
                val t: Throwable = objs as Throwable
                AppUtils.hideProgress()
                AppUtils.showError(`this$0`.getString(R.string.server_error))
            }

            else -> {
                // Expects a fragment whose view exists, since requireView and requireContext throw
                // when it has none.
                val `this$0` = target as WalletFragment
                val re: ResponseBody = objs as ResponseBody
                AppUtils.hideProgress()
                var responseObject: JsonObjectWrapper? = null

                try {
                    responseObject = JsonObjectWrapper(re.string())
                } catch (e: Exception) {
                }

                try {
                    if (responseObject == null) {
                        responseObject = JsonObjectWrapper(re.toString())
                    }

                    // Only code "200" is handled; any other code leaves the wallet list as it was.
                    if (responseObject!!.getString("code") == "200") {


                        val jsonArray = responseObject.getJsonArray("data")
                        val size: Int = jsonArray.length()
                        val gson: Gson = Gson()

                        val walletItems: MutableList<WalletItem?>? = ArrayList<WalletItem?>(size)

                        for (i in 0..<jsonArray.length()) {
                            walletItems!!.add(gson.fromJson<WalletItem?>(jsonArray.getString(i), WalletItem::class.java))
                        }

                        `this$0`.walletItems = walletItems!!
                        // A non-empty list shows the recycler and hides the no-data layout.
                        // prepareWalletList runs after walletItems is assigned and before the
                        // adapter is built from it.
                        if (`this$0`.walletItems!!.size > 0) {
                            (`this$0`.requireView().findViewById<View?>(R.id.recycler_wallet) as RecyclerView).visibility = View.VISIBLE
                            (`this$0`.requireView().findViewById<View?>(R.id.layout_no_data) as LinearLayout).visibility = View.GONE


                            val recyclerWallet = `this$0`.requireView()
                                .findViewById<View?>(R.id.recycler_wallet) as RecyclerView
                            `this$0`.prepareWalletList()
                            recyclerWallet.setLayoutManager(LinearLayoutManager(`this$0`.requireContext()))
                            // The adapter receives the stored "country_currency" value; a null
                            // prefHelper makes the !! throw, and the catch below only logs it.
                            recyclerWallet.setAdapter(
                                WalletAdapter(
                                    `this$0`.walletItems!!,
                                    `this$0`.prefHelper!!.getString("country_currency")
                                )
                            )
                        } else {
                            (`this$0`.requireView().findViewById<View?>(R.id.recycler_wallet) as RecyclerView).visibility = View.GONE
                            (`this$0`.requireView().findViewById<View?>(R.id.layout_no_data) as LinearLayout).visibility = View.VISIBLE
                        }

                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    Logger.logError(" ", Unit, "dddd")
                }
            }
        }
    }

    /**
     * The target cast runs before the success check, so a wrong target throws even when the task
     * failed. On failure the error is only logged as a warning and fcmToken keeps its previous
     * value; on success the task result becomes the token.
     */
    override fun onComplete(task: Task<String>) {
        val `this$0` = target as PasswordActivity
        if (!task.isSuccessful) {
            Log.w(
                "Jsajsaj",
                "Fetching FCM registration token failed",
                task.getException()
            )
            return
        }

        // Get new FCM registration token
        `this$0`.fcmToken = task.result!!.toString()
    }

    /**
     * Kinds 16 and 17 cast target to a list and a class respectively; any other kind casts it to a
     * nullable Exception, so a null target is accepted only there.
     */
    override fun a(): String? {
        when (kind) {
            16 -> return Smartlook.F0(target as MutableList<String?>)
            17 -> return SmartlookBase.x(target as Class<*>)
            else -> return SmartlookBridgeBase.K0(target as Exception?)
        }
    }

    /**
     * Ignores kind and always casts target to a Context and objs to a CameraX before delegating.
     */
    override fun apply(objs: Any?): Any? {
        return ProcessCameraProvider.b(target as Context, objs as CameraX)
    }

    /**
     * Also ignores kind; target must be a Camera2CameraControl, and it is passed to the helper
     * together with the handle.
     */
    override fun attachCompleter(handle: Completers.CompleterHandle): Any? {
        return Camera2CameraControl.c(target as Camera2CameraControl, handle)
    }
}
