/*
 * Handles the response bodies from the add-travel activity's network calls and picks its work by
 * the mode number fixed at construction. Mode 0 fills the activity's country item list and
 * restores the edited record when the screen is in an edit mode. It then starts the travel-by
 * request, whose success comes back to a new instance with mode 2. Mode 1 writes the
 * service-charge text, and every other mode builds the travel-by spinner list or, on code 0,
 * clears the stored session and opens login. All state lives in the passed activity, which the
 * branches read and write directly.
 */
package app.travel.ui

import android.content.Intent
import com.app.paybag.R
import com.app.paybag.add_travell.AddTravelDetailActivityNew
import com.app.paybag.custom.CustomTextViewRegular
import com.app.paybag.ui.LoginActivity
import com.google.gson.Gson
import app.callbacks2.SpinnerItem as NamedItem
import utils.AppUtils
import utils.PrefUtil
import java.util.ArrayList
import okhttp3.ResponseBody
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import io.reactivex.internal.observers.ConsumerSingleObserver
import io.reactivex.android.schedulers.AndroidSchedulers

class TravelDetailCallback(
    val activity: AddTravelDetailActivityNew,
    val mode: Int
) : Consumer<Any> {
    /**
     * The cast to ResponseBody sits outside the try blocks, so a value of another type throws out
     * of accept instead of being logged.
     */
    override fun accept(value: Any?) {

        when (mode) {

            0 -> { // Name/id list, then the travel-by request
                val body = value as ResponseBody
                AppUtils.hideLoader()

                var json: aj.b_2? = null

                // If string() throws, json stays null and the aj.b_2 is built from body.toString()
                // instead.
                try {
                    json = aj.b_2(body.string())
                } catch (ignored: Exception) {
                }

                try {
                    if (json == null) {
                        json = aj.b_2(body.toString())
                    }

                    // Only when h("status") equals the string "true" does this branch act;
                    // otherwise hiding the loader is its only effect.
                    if (json.h("status") == "true") {
                        json.e("data")
                        val len: Int = json.e("data").g()
                        // An empty data list shows a toast and stops here, so countryItems keeps
                        // its earlier contents and the travel-by request is never made.
                        if (len == 0) {
                            AppUtils.showToast(activity, "No Data Found")
                        } else {
                            // A fresh list replaces any earlier one, so a repeated response does
                            // not append duplicates; each entry takes h("name") as label and
                            // d("id") as code.
                            activity.countryItems = ArrayList()
                            for (i in 0 until len) {
                                val countryJson = json.e("data").d(i)
                                val item = NamedItem()

                                countryJson.a("name")
                                val name = countryJson.h("name")
                                val id = countryJson.d("id")

                                item.label = name
                                item.code = id

                                activity.countryItems.add(item)
                            }

                            // Runs after countryItems is filled, so setTravelDetails sees the new
                            // list; a missing or differently typed mObj extra throws, is caught
                            // below and also skips the travel-by request.
                            if (activity.fromScreen == "edit" || activity.fromScreen == "edit_view") {
                                activity.mObj =
                                    activity.intent.getSerializableExtra("mObj") as TravelRecord
                                activity.setTravelDetails()
                            }

                            // The travel-by request starts only once the list is built, working on
                            // the io scheduler and delivering on the main thread; a null
                            // activity.api throws here and is caught below.
                            val travelBy = activity.api!!.getTravelBy()
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                            // Success goes to a new TravelDetailCallback in mode 2, which reaches
                            // the else branch; errors go to CallbackDispatcher2 with the same mode
                            // number.
                            val observer = ConsumerSingleObserver<Any>(
                                TravelDetailCallback(
                                    activity,
                                    2
                                ), CallbackDispatcher2(
                                    activity,
                                    2
                                )
                            )
                            travelBy.subscribe(observer)
                            // The observer is a Disposable, so storing it in activity.disposable
                            // keeps a handle for cancelling the pending request.
                            activity.disposable = observer
                        }
                    }

                } catch (e: Exception) {
                    e.printStackTrace()
                    Logger.logError(
                        " ",
                        Unit,
                        "dddd"
                    )
                }
            }

            1 -> { // Commission call
                val body = value as ResponseBody
                AppUtils.hideLoader()

                var json: aj.b_2? = null
                try {
                    json = aj.b_2(body.string())
                } catch (ignored: Exception) {
                }

                try {
                    if (json == null) {
                        json = aj.b_2(body.toString())
                    }

                    // The code is compared as the string "200"; if c("commision") yields 10, the
                    // text reads "*10% service charge will be deducted from price".
                    if (json.h("code") == "200") {
                        activity.findViewById<CustomTextViewRegular>(R.id.txt_travel_commission).text = "*" + json.c("commision") + "% service charge will be deducted from price"
                    } else {
                        json.d("code")
                    }

                } catch (e: Exception) {
                    e.printStackTrace()
                    Logger.logError(" ", Unit, "dddd")
                }
            }

            else -> { // TravelBy list
                val body = value as ResponseBody
                AppUtils.hideLoader()

                var json: aj.b_2? = null
                try {
                    json = aj.b_2(body.string())
                } catch (ignored: Exception) {
                }

                try {
                    if (json == null) {
                        json = aj.b_2(body.toString())
                    }

                    if (json.h("code") == "200") {
                        json.e("data").g()

                        // The list is rebuilt from scratch and always starts with a locally made
                        // Airplane entry, so three data entries give travelByList four items with
                        // Airplane at index 0.
                        activity.travelByList = ArrayList()

                        val firstDefault =
                            SpinnerItem()
                        firstDefault.label = "Airplane"
                        activity.travelByList.add(firstDefault)
                        val dataArray2 = json.e("data")
                        val gson = Gson()
                        // Each element from f(i) is mapped by Gson into a SpinnerItem; the
                        // capacity argument only presizes the list.
                        val arrayList = ArrayList<SpinnerItem>(dataArray2.g())
                        val iLen: Int = dataArray2.g()
                        for (i in 0 until iLen) {
                            arrayList.add(
                                gson.fromJson(
                                    dataArray2.f(i),
                                    SpinnerItem::class.java
                                )
                            )
                        }
                        activity.travelByList.addAll(arrayList)
                        // The adapter is set only after the whole list is in place, and
                        // selectTravelBy runs after it in edit modes.
                        activity.setTravelByAdapter()

                        if (activity.fromScreen == "edit" || activity.fromScreen == "edit_view") {
                            activity.selectTravelBy()
                        }
                    } else {
                        val code = json.d("code")
                        // Only code 0 ends the session; any other code besides "200" leaves
                        // nothing changed beyond the hidden loader.
                        if (code == 0) {

                            // Clear the stored session before going back to login
                            val prefUtil = PrefUtil.getInstance()
                            // A fresh editor is taken from preferences, cleared and applied,
                            // removing every stored key before login opens.
                            prefUtil.editor = PrefUtil.preferences.edit()
                            prefUtil.editor.clear()
                            PrefUtil.preferences.edit().clear()
                            prefUtil.editor.apply()
                            AppUtils.showToast(
                                activity,
                                activity.getString(R.string.session_token_expired)
                            )
                            val intent = Intent(activity, LoginActivity::class.java)
                            // NEW_TASK with CLEAR_TASK drops the current task, this activity
                            // included, so back cannot return here after login.
                            intent.flags =
                                Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                            activity.startActivity(intent)
                        }
                    }

                } catch (e: Exception) {
                    // A failure in any step of this branch lands here; the steps after the failing
                    // call are skipped and only the stack trace and log entry remain.
                    e.printStackTrace()
                    Logger.logError(" ", Unit, "dddd")
                }
            }
        }
    }
}
