/*
 * Screen where a traveller enters or edits a trip: origin and destination country and city,
 * departure date, travel mode, price per kg, available space and service notes, plus an optional
 * profile photo upload. On creation it reads the caller's "from" extra, which selects the mode
 * ("explore", "edit", "edit_view" or anything else). It also starts Rx requests for the country
 * list and the traveller commissions, whose results arrive through TravelDetailCallback with tags
 * 0 and 1. Picking a country in either route dialog requests that country's cities through
 * ResponseHandler tagged "send" or "to", and the city pickers refuse to open while cityItems or
 * cityItems2 is still null. Submitting validates the form, then either forwards the route to
 * CustomerRequestListActivity in explore mode or posts it as a new or updated travel; every
 * request runs on the io scheduler and delivers on the main thread, and each new subscription
 * replaces disposable.
 */
package com.app.paybag.add_travell

import app.travel.ui.CallbackDispatcher2
import app.travel.ui.FromDateListener
import app.travel.ui.ErrorCallbacks
import app.travel.ui.ResponseHandler
import app.travel.ui.SpinnerAdapter
import app.travel.ui.SpinnerItem as TravelByItem
import app.travel.ui.TravelDetailCallback
import app.travel.ui.TravelDialogShowListener
import app.travel.ui.TravelRecord
import travel.TravelResultCallback

import app.callbacks2.SpinnerItem as CountryItem

import app.network.ApiClient
import app.network.ApiService

import android.Manifest
import android.app.AlertDialog
import android.app.DatePickerDialog
import android.app.Dialog
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.Window
import android.widget.AdapterView
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.core.content.ContextCompat

import com.app.paybag.R

import com.squareup.picasso.Callback
import com.squareup.picasso.Picasso

import utils.AppUtils
import utils.ChatDialogListener
import utils.ConfirmationListener
import utils.NoSpecialCharFilter
import utils.PrefUtil

import base.BaseActivity

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.internal.observers.ConsumerSingleObserver
import io.reactivex.schedulers.Schedulers

import io.sentry.Sentry

import java.io.File
import java.util.Calendar

import kotlinx.android.synthetic.main.activity_add_travel_detail.*

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.ResponseBody

/**
 * One onClick dispatches every registered view by id, and the ChatDialogListener and
 * ConfirmationListener overrides let dialogs hand back a picked image path, a delete confirmation
 * and a dismiss event. prefHelper is assigned in loadProfileImage, so that call has to come before
 * any method that reads the auth token.
 */
class AddTravelDetailActivityNew : BaseActivity(), View.OnClickListener, ChatDialogListener, ConfirmationListener {
    @JvmField var pendingRequestId: Int = 0
    /**
     * Country labels and codes shared by both route dialogs; the label text is what gets stored in
     * fromCountry and toCountry, while the code becomes the numeric id sent to getCities.
     */
    lateinit var countryItems: ArrayList<CountryItem>
    /**
     * Cities of the origin country, read by showCityList; while null that picker only shows a wait
     * toast.
     */
    @JvmField var cityItems: ArrayList<CountryItem>? = null
    lateinit var travelByList: ArrayList<TravelByItem>
    @JvmField var fromCountry: String = ""
    @JvmField var fromCity: String = ""
    /**
     * Code of the chosen origin country, taken from countryItems[which].code on a pick or matched
     * by label in setTravelDetails.
     */
    @JvmField var fromCountryId: Int = 0
    @JvmField var fromCityId: Int = 0
    @JvmField var toCountry: String = ""
    @JvmField var toCity: String = ""
    /**
     * Destination counterparts of the origin fields; no destination city id is kept, only the city
     * label.
     */
    @JvmField var toCountryId: Int = 0
    /**
     * Sent as dep_date on submit and in the explore intent; as a lateinit it must have been
     * assigned before submit reads it, which setTravelDetails does in edit mode.
     */
    lateinit var departureDate: String
    /**
     * Set from mObj.pricePerKg in setTravelDetails only to prefill edt_charge; submit reads the
     * edit text, not this field.
     */
    var charge: String = ""
    /**
     * Travel mode sent on submit; keeps this default until the spinner reports a selection or
     * selectTravelBy copies mObj.travelBy.
     */
    var travelBy: String = "Airplane"
    /**
     * Index last picked in whichever country dialog was used, shared by origin and destination.
     */
    @JvmField var spinnerPosition: Int = 0
    /**
     * Travel being edited; the edit paths read it for its id on update and delete and for
     * prefilling the form.
     */
    lateinit var mObj: TravelRecord
    /**
     * Copy of the "from" intent extra; its values "explore", "edit" and "edit_view" choose the
     * submit action, the title and delete button, and the result sent back in onDismiss.
     */
    var fromScreen: String = ""
    /**
     * Local path of the last picked image, set in uploadProfilePicture.
     */
    var profilePicPath: String? = null
    var profilePicUrl = ""
    /**
     * Cities of the destination country, read by showCityPickList; while null that picker only
     * shows a wait toast.
     */
    @JvmField var cityItems2: ArrayList<CountryItem>? = null
    lateinit var travelByAdapter: SpinnerAdapter


    /**
     * Holds only the latest subscription, since each request overwrites it.
     */
    var disposable: Disposable? = null
    var api: ApiService? = null
    lateinit var prefHelper: PrefUtil

    @JvmField var datePickerDialog: DatePickerDialog? = null


    /**
     * Click dispatcher for the views registered in onCreate; v must be non-null because of the !!
     * on its id.
     */
    override fun onClick(v: View?) {
        when (v!!.id) {
            R.id.btn_submit_traveler -> {
                // The chain stops at the first empty field and shows its toast, so check becomes
                // true only when route, date, charge and space are all filled; e.g. with a route
                // and date but no charge, only the price toast appears and nothing is sent.
                var check = false

                Log.e("dsss", "coun " + fromCountry + "cirt" + txt_travel.text.toString())
                if (txt_travel.text.toString().isEmpty()) {
                    AppUtils.showToast(this, getString(R.string.select_travel_from))
                } else if (txt_travel_to.text.toString().isEmpty()) {
                    AppUtils.showToast(this, "Select traveling to.")
                } else if (txt_date.text.toString().isEmpty()) {
                    AppUtils.showToast(this, getString(R.string.select_departure_date))
                } else if (edt_charge.text.toString().isEmpty()) {
                    AppUtils.showToast("Enter price per kg (USD).")
                } else if (edt_available_space.text.toString().isEmpty()) {
                    AppUtils.showToast(this, "Enter available space (kg).")
                } else {
                    check = true
                }

                if (check) {
                    // Explore mode saves nothing; it only passes the route and the departure date
                    // on to CustomerRequestListActivity.
                    if (fromScreen.equals("explore")) {
                        val intent = Intent(this, CustomerRequestListActivity::class.java)
                        intent.putExtra("from", "explore")
                        intent.putExtra("fromCountry", fromCountry)
                        intent.putExtra("fromCity", fromCity)
                        intent.putExtra("toCountry", toCountry)
                        intent.putExtra("toCity", toCity)
                        intent.putExtra("dep_date", departureDate)
                        startActivity(intent)
                    } else {

                        AppUtils.showProgress(this)
                        // Form fields go out as a string map; charges and availableSpace are sent
                        // as typed, already capped at two decimals by the watchers set in
                        // onCreate, and session_token comes from the stored auth token.
                        val hash = HashMap<String, String>()
                        hash["session_token"] = prefHelper.getString("authToken")
                        hash["fromcountry"] = fromCountry
                        hash["fromcity"] = fromCity
                        hash["dep_date"] = departureDate
                        hash["tocountry"] = toCountry
                        hash["tocity"] = toCity
                        hash["charges"] = edt_charge.text.toString()
                        hash["travel_by"] = travelBy
                        hash["availableSpace"] = edt_available_space.text.toString()
                        hash["serviceDetails"] = edt_service_details.text.toString()

                        val apiCall: Single<ResponseBody>

                        // Any mode other than edit or edit_view registers a new travel; both edit
                        // modes add travel_id from mObj and call updateTravel instead.
                        if (!fromScreen.equals("edit") && !fromScreen.equals("edit_view")) {
                            apiCall = api!!.registertraveller(hash)
                        } else {
                            hash["travel_id"] = mObj.id.toString()
                            apiCall = api!!.updateTravel(hash)
                        }

                        Log.e("hash", "hasp " + hash)

                        val observable = apiCall
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())

                        // Success goes to TravelResultCallback tagged 2, distinct from 0 for
                        // delete and 1 for the photo upload, and failures go to
                        // CallbackDispatcher2; wrapping both in one ConsumerSingleObserver lets
                        // the observer itself be stored as the disposable.
                        val sq = TravelResultCallback(this@AddTravelDetailActivityNew, 2)
                        val qw = CallbackDispatcher2(this@AddTravelDetailActivityNew, 0)
                        val be = ConsumerSingleObserver(sq, qw)
                        observable.subscribe(be)
                        disposable = be
                    }
                }
            }

            R.id.img_back_btn -> {
                onBackPressed()
            }

            // Builds a fresh origin dialog on every tap; when an origin is already stored, its
            // country and city prefill the two pickers.
            R.id.rel_travel_from -> {

                val dialog = Dialog(this@AddTravelDetailActivityNew, R.style.MyDialogTheme)
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
                dialog.setCancelable(true)

                // Full width, wrapped height and centred; requestWindowFeature above has to run
                // before setContentView, as Android requires.
                dialog.window!!.setLayout(
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT
                )
                dialog.window!!.setGravity(Gravity.CENTER)

                dialog.setContentView(R.layout.custom_travel_from_dialog)

                val closeBtn = dialog.findViewById(R.id.img_close) as ImageView
                val updateBtn = dialog.findViewById(R.id.btn_submit) as TextView
                val countryTxt = dialog.findViewById(R.id.country_spinnr) as TextView
                val cityTxt = dialog.findViewById(R.id.city_spinnr) as TextView

                if (!fromCountry.equals("")) {
                    countryTxt.setText("" + fromCountry)
                    cityTxt.setText("" + fromCity)
                }

                // Country and city texts act as buttons that open list dialogs; a country pick
                // also resets this dialog's city text to the City placeholder and loads that
                // country's cities.
                countryTxt.setOnClickListener {
                    showCountryList(countryTxt, cityTxt)
                }
                cityTxt.setOnClickListener {
                    showCityList(cityTxt)
                }
                updateBtn.setOnClickListener {
                    // Refuses while the country is still the Country placeholder or the city text
                    // is still City, which is what picking a new country leaves behind; the city
                    // is read from the dialog's text.
                    if (fromCountry.trim().equals("Country")) {
                        Toast.makeText(
                            this@AddTravelDetailActivityNew,
                            "Please select country.",
                            Toast.LENGTH_SHORT
                        ).show()
                    } else if (cityTxt.text.toString().trim().equals("City")) {
                        Toast.makeText(
                            this@AddTravelDetailActivityNew,
                            "Please select city.",
                            Toast.LENGTH_SHORT
                        ).show()
                    } else {
                        fromCity = cityTxt.text.toString()
                        // Both summary lines are rewritten so they stay in step, whichever dialog
                        // was used; the other side's only once its city is chosen.
                        txt_travel.text = "" + fromCity + " , " + fromCountry
                        if (toCity.isNotEmpty() && toCity.trim() != "City") txt_travel_to.text = "" + toCity + " , " + toCountry
                        dialog.dismiss()
                    }
                }
                closeBtn.setOnClickListener {
                    dialog.dismiss()
                }

                dialog.show()
            }

            // Same dialog layout as the origin one with its title changed, bound to the
            // destination fields and the destination pickers.
            R.id.rel_travel_to -> {

                val dialog = Dialog(this@AddTravelDetailActivityNew, R.style.MyDialogTheme)
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
                dialog.setCancelable(true)

                dialog.window!!.setLayout(
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT
                )
                dialog.window!!.setGravity(Gravity.CENTER)

                dialog.setContentView(R.layout.custom_travel_from_dialog)
                (dialog.findViewById(R.id.travel_title) as TextView).setText("Traveling to")
                val closeBtn = dialog.findViewById(R.id.img_close) as ImageView
                val updateBtn = dialog.findViewById(R.id.btn_submit) as TextView
                val countryTxt = dialog.findViewById(R.id.country_spinnr) as TextView
                val cityTxt = dialog.findViewById(R.id.city_spinnr) as TextView
                if (!toCountry.equals("")) {
                    countryTxt.setText("" + toCountry)
                    cityTxt.setText("" + toCity)
                }
                countryTxt.setOnClickListener {
                    showCountryPickList(countryTxt, cityTxt)
                }
                cityTxt.setOnClickListener {
                    showCityPickList(cityTxt)
                }
                updateBtn.setOnClickListener {

                    // Checks the destination fields themselves and also refuses when either is
                    // still empty, e.g. when nothing has been picked yet.
                    if (toCountry.trim().equals("Country") || toCountry.isEmpty()) {
                        Toast.makeText(
                            this@AddTravelDetailActivityNew,
                            "Please select country.",
                            Toast.LENGTH_SHORT
                        ).show()
                    } else if (toCity.trim().equals("City") || toCity.isEmpty()) {
                        Toast.makeText(
                            this@AddTravelDetailActivityNew,
                            "Please select city.",
                            Toast.LENGTH_SHORT
                        ).show()
                    } else {
                        // Refreshes the origin line as well, but only when a real origin city
                        // exists, so an unset origin is not shown as City or a blank pair.
                        if (fromCity.isNotEmpty() && fromCity.trim() != "City") txt_travel.text = "" + fromCity + " , " + fromCountry
                        txt_travel_to.text = "" + toCity + " , " + toCountry
                        dialog.dismiss()
                    }
                }
                closeBtn.setOnClickListener {
                    dialog.dismiss()
                }

                dialog.show()
            }


            R.id.rel_date_from -> {
                // The picker opens on today's date.
                val c = Calendar.getInstance()
                val year = c.get(Calendar.YEAR)
                val month = c.get(Calendar.MONTH)
                val day = c.get(Calendar.DAY_OF_MONTH)

                datePickerDialog = DatePickerDialog(
                    this@AddTravelDetailActivityNew,
                    FromDateListener(this),
                    year,
                    month,
                    day
                )
                // Lower bound is now minus one second, so today stays selectable while every
                // earlier day is disabled; e.g. at 10:00 today the bound falls at 09:59:59 today.
                datePickerDialog!!.datePicker.minDate = System.currentTimeMillis() - 1000
                datePickerDialog!!.setOnShowListener(TravelDialogShowListener(this, 0))
                datePickerDialog!!.show()
            }

            // Asks for confirmation with the travel id as payload and the activity as listener;
            // its confirmAction deletes the travel with the id it receives.
            R.id.img_delete -> {
                AppUtils.showConfirmDialog(
                    this,
                    "Are you sure you want to delete the request?",
                    mObj.id.toString(),
                    this
                )
            }

            R.id.frame_pic -> {
                // Runtime permissions exist only from API 23; older versions grant them at
                // install, so the picker opens directly.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

                    val permissions =
                        arrayOf(
                            Manifest.permission.CAMERA,
                            android.Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE
                        )
                    val result1 = ContextCompat.checkSelfPermission(this, permissions[0]) ==
                            PackageManager.PERMISSION_GRANTED

                    val result2 = ContextCompat.checkSelfPermission(this, permissions[1]) ==
                            PackageManager.PERMISSION_GRANTED
                    val result3 = ContextCompat.checkSelfPermission(this, permissions[2]) ==
                            PackageManager.PERMISSION_GRANTED

                    // The picker opens only when camera, read and write are all granted; otherwise
                    // all three are requested together under permissionRequestCode and the picker
                    // is not opened here.
                    if (result1 && result2 && result3) {
                        openImagePicker()
                    } else {
                        requestPermissions(
                            arrayOf(
                                Manifest.permission.CAMERA,
                                android.Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE
                            ), permissionRequestCode
                        )
                    }

                } else {
                    openImagePicker()
                }
            }


        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_add_travel_detail)

        // Everything after setContentView runs inside one try, so any exception, including the
        // NullPointerException from a missing "from" extra, is reported to Sentry and the rest of
        // the setup is skipped.
        try {

            btn_aad_charges.setOnClickListener(this)
            rel_travel_from.setOnClickListener(this)
            rel_travel_to.setOnClickListener(this)
            frame_pic.setOnClickListener(this)
            rel_date_from.setOnClickListener(this)
            rel_date_to.setOnClickListener(this)
            img_delete.setOnClickListener(this)
            btn_submit_traveler.setOnClickListener(this)


            // Must be created before any request, since the pickers, submit, upload and delete all
            // use it through !!.
            api = ApiClient.create()

            txt_title.text = "Add travel"
            img_back_btn.setOnClickListener(this)

            // Runs before the first request because it also assigns prefHelper, which submit,
            // delete and upload read.
            loadProfileImage()

            fromScreen = intent.getStringExtra("from")!!

            AppUtils.showProgress(this)


            val observable = api!!.getCountries()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())

            // The country list result arrives in TravelDetailCallback tagged 0, while the
            // commissions below use tag 1; errors of both go to CallbackDispatcher2.
            val sq = TravelDetailCallback(this, 0)
            val qw = CallbackDispatcher2(this, 0)
            disposable = observable.subscribe(sq, qw)

            // Only edit mode shows the delete button and the Edit title; edit_view keeps the Add
            // title set above.
            if (fromScreen.equals("edit")) {
                img_delete.visibility = View.VISIBLE
                txt_title.text = "Edit travel"

            }

            // Keeps at most two digits after the decimal point
            edt_charge.addTextChangedListener(object : TextWatcher {
                // Example: typing 12.345 leaves three digits after the point, so the last
                // character is cut to give 12.34 and the cursor moved to the end; setText fires
                // this watcher again, but the second pass sees only two decimals and stops.
                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

                    val inputString = s.toString()
                    if (inputString.contains(".")) {
                        val index: Int = inputString.indexOf(".")
                        val cen = inputString.substring(index + 1)
                        if (cen.length > 2) {
                            edt_charge.setText(inputString.substring(0, inputString.length - 1));
                            edt_charge.setSelection(edt_charge.getText().length);
                        }
                    }

                }

                override fun afterTextChanged(s: Editable) {}

                override fun beforeTextChanged(
                    s: CharSequence,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }
            })

            // Same two-decimal cap as the charge field, applied to the available space.
            edt_available_space.addTextChangedListener(object : TextWatcher {
                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

                    val inputString = s.toString()
                    if (inputString.contains(".")) {
                        val index: Int = inputString.indexOf(".")
                        val cen = inputString.substring(index + 1)
                        if (cen.length > 2) {
                            edt_available_space.setText(inputString.substring(0, inputString.length - 1));
                            edt_available_space.setSelection(edt_available_space.getText().length);
                        }
                    }

                }

                override fun afterTextChanged(s: Editable) {}

                override fun beforeTextChanged(
                    s: CharSequence,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }
            })

            // Input passes NoSpecialCharFilter and a 500-character cap, the same 500 shown in the
            // counter.
            edt_service_details.filters = arrayOf(
                NoSpecialCharFilter(),
                InputFilter.LengthFilter(500)
            )

            edt_service_details.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                }

                override fun afterTextChanged(s: Editable) {
                    // The counter shows the trimmed length, so surrounding spaces are not counted:
                    // "  hi " shows 2/500 though five characters are stored.
                    var charCount = s.toString().trim().length
                    txt_pick_count.setText("$charCount/500")
                }
            })

            val observable2 = api!!.getTravelerCommissions()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())

            val sq2 = TravelDetailCallback(this, 1)
            val qw2 = CallbackDispatcher2(this, 0)

            // This subscription replaces the country-list one in disposable.
            disposable = observable2.subscribe(sq2, qw2)

        } catch (e: Exception) {
            Sentry.captureMessage("Something went wrong on AddTravelDetailActivityNew")
            Sentry.captureException(e)
        }
    }

    /**
     * Shows country labels in list order, so which indexes both the array and countryItems; a pick
     * stores label and code as the origin, resets the city to the City placeholder in both the
     * dialog and fromCity, then requests that country's cities.
     */
    private fun showCountryList(spinner: TextView?, spinner2: TextView) {
        val countries: Array<String?> = arrayOfNulls<String>(countryItems.size)
        for (i in countryItems.indices) {
            countries[i] = countryItems[i].label
        }

        val aab = AlertDialog.Builder(this, R.style.AlertDialogTheme)
        aab.setTitle("Select Country")
        aab.setItems(countries) { dialog, which ->
            spinner?.setText(countries[which])
            spinnerPosition = which
            fromCountry = spinner?.text.toString()
            fromCountryId = countryItems[which].code
            Log.e("directs", "id " + fromCountryId)
            Log.e("directs", "getting id " + countryItems[which].code)
            // Resetting the city forces a new city choice after every country change, since the
            // dialog's update check rejects the placeholder.
            spinner2.text = "City"
            fromCity = spinner2?.text.toString()


            AppUtils.showProgress(this@AddTravelDetailActivityNew)

            val observable = api!!.getCities(fromCountryId.toString())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())

            // Cities answer through ResponseHandler tagged "send", the same tag setTravelDetails
            // uses for the origin; the destination picker uses "to".
            val sd = ResponseHandler(this, "send", 0)
            val wf = CallbackDispatcher2(this, 0)

            val ex = ConsumerSingleObserver(sd, wf)
            observable.subscribe(ex)
            disposable = ex


        }
        val dialog = aab.create()
        dialog.show()

    }

    /**
     * Opens only once countries and origin cities are present; otherwise it shows a toast instead
     * of a list.
     */
    fun showCityList(from: TextView) {
        if (countryItems.size > 0) {
            if (fromCountryId != null) {

                if (cityItems != null) {

                    val cities: Array<String?> = arrayOfNulls<String>(cityItems!!.size)
                    for (i in cityItems!!.indices) {
                        cities[i] = cityItems!!.get(i).label
                    }

                    val aab = AlertDialog.Builder(this, R.style.AlertDialogTheme)
                    aab.setTitle("Select City")
                    aab.setItems(cities) { dialog, which ->

                        from.setText(cities[which])
                        Log.e("getting id", "getting idd " + cityItems?.get(which)?.code)
                        // Stores the picked label both in the dialog text and in fromCity; the
                        // city code is only logged.
                        fromCity = from.text.toString()


                    }
                    val dialog = aab.create()
                    dialog.show()
                } else {
                    AppUtils.showToast(this@AddTravelDetailActivityNew, "Please wait..")
                }
            } else AppUtils.showToast(this@AddTravelDetailActivityNew, "Please select country.")

        } else AppUtils.showToast(this@AddTravelDetailActivityNew, "Please wait..")
    }

    /**
     * Destination twin of showCountryList: writes toCountry, toCountryId and the City placeholder
     * into toCity, and requests cities under the "to" tag.
     */
    private fun showCountryPickList(spinner: TextView?, spinner2: TextView) {
        val countries: Array<String?> = arrayOfNulls<String>(countryItems.size)
        for (i in countryItems.indices) {
            countries[i] = countryItems[i].label
        }

        val aab = AlertDialog.Builder(this, R.style.AlertDialogTheme)
        aab.setTitle("Select Country")
        aab.setItems(countries) { dialog, which ->
            spinner?.setText(countries[which])
            spinnerPosition = which
            toCountry = spinner?.text.toString()
            toCountryId = countryItems[which].code
            Log.e("directs", "id " + toCountryId)
            Log.e("directs", "getting id " + countryItems[which].code)
            spinner2.text = "City"
            toCity = spinner2?.text.toString()


            AppUtils.showProgress(this@AddTravelDetailActivityNew)

            val observable = api!!.getCities(toCountryId.toString())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())

            val sd = ResponseHandler(this, "to", 0)
            val wf = CallbackDispatcher2(this, 0)

            val ex = ConsumerSingleObserver(sd, wf)
            observable.subscribe(ex)
            disposable = ex

        }
        val dialog = aab.create()
        dialog.show()

    }

    /**
     * Destination twin of showCityList, reading cityItems2 and writing toCity.
     */
    fun showCityPickList(to: TextView) {
        if (countryItems.size > 0) {
            if (toCountryId != null) {

                if (cityItems2 != null) {

                    val cities: Array<String?> = arrayOfNulls<String>(cityItems2!!.size)
                    for (i in cityItems2!!.indices) {
                        cities[i] = cityItems2!!.get(i).label
                    }

                    val aab = AlertDialog.Builder(this, R.style.AlertDialogTheme)
                    aab.setTitle("Select City")
                    aab.setItems(cities) { dialog, which ->

                        to.setText(cities[which])
                        Log.e("getting id", "getting idd " + cityItems2?.get(which)?.code)
                        toCity = to.text.toString()


                    }
                    val dialog = aab.create()
                    dialog.show()
                } else {
                    AppUtils.showToast(this@AddTravelDetailActivityNew, "Please wait..")
                }
            } else AppUtils.showToast(this@AddTravelDetailActivityNew, "Please select country.")

        } else AppUtils.showToast(this@AddTravelDetailActivityNew, "Please wait..")
    }

    /**
     * Also initialises prefHelper; the stored profileImage URL is loaded only when it is neither
     * empty nor the literal string "null", and a failed load falls back to the dummy picture.
     */
    fun loadProfileImage() {
        prefHelper = PrefUtil.getInstance()
        profilePicUrl = prefHelper.getString("profileImage")
        if (!profilePicUrl.equals("") && !profilePicUrl.equals("null")) {
            // The placeholder view is hidden before loading, so img_profile_show carries the
            // picture or the fallback.
            img_profile.visibility = View.GONE
            Picasso.get().load(prefHelper.getString("profileImage"))
                .into(img_profile_show, object : Callback {
                    override fun onSuccess() {
                    }

                    override fun onError(e: Exception) {
                        img_profile_show.setImageResource(R.drawable.ic_dummy_pic)
                    }
                })
        }
    }

    /**
     * Fills the form and the route fields from mObj; needs mObj and countryItems assigned first,
     * because country ids are found by matching labels.
     */
    fun setTravelDetails() {
        txt_travel.text = mObj.fromCity + ", " + mObj.fromCountry
        txt_travel_to!!.text = mObj.toCity + ", " + mObj.toCountry
        edt_available_space.setText(mObj.availableSpace)
        txt_date.text = AppUtils.formatDate(mObj.departureDate)
        edt_service_details.setText(mObj.serviceDetails)
        charge = mObj.pricePerKg.toString()
        fromCountry = mObj.fromCountry
        toCountry = mObj.toCountry
        fromCity = mObj.fromCity
        toCity = mObj.toCity
        departureDate = mObj.departureDate
        edt_charge.setText(charge)
        val changedDate: String = AppUtils.getChangeDateFormat(mObj.departureDate)

        // Load the city lists of the saved source and destination countries
        for (i in 0 until countryItems.size) {
            // Each label match sets the id and requests cities; with duplicate labels every match
            // fetches and the last one's code is kept, and with no match the id keeps its previous
            // value and no cities load.
            if (countryItems[i].label == fromCountry) {
                fromCountryId = countryItems[i].code
                fetchCities(fromCountryId, "send")
            }
        }
        for (i in 0 until countryItems.size) {
            if (countryItems[i].label == toCountry) {
                toCountryId = countryItems[i].code
                fetchCities(toCountryId, "to")
            }
        }
    }

    /**
     * Copies mObj.travelBy and moves the spinner to the item with the same label, the last one if
     * several match; if none matches the spinner stays put while travelBy still holds mObj's
     * value.
     */
    fun selectTravelBy() {
        travelBy = mObj.travelBy
        for (i in 0 until travelByList.size) {
            if (travelByList[i].label.equals(travelBy)) {
                Log.e("@#@#", travelByList[i].label)
                Log.e("@#@#", "" + i)
                spinner_trvaelling_by.setSelection(i)
            }
        }
    }

    /**
     * Requires travelByList to be set; from then on each spinner selection writes the item's label
     * into travelBy, which submit and onDismiss send.
     */
    fun setTravelByAdapter() {
        travelByAdapter = SpinnerAdapter(this, travelByList)
        spinner_trvaelling_by.adapter = travelByAdapter
        travelByAdapter.notifyDataSetChanged()
        spinner_trvaelling_by.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>, view: View, position: Int, id: Long) {
                try {
                    // An index outside travelByList is caught and reported to Sentry, leaving
                    // travelBy unchanged.
                    travelBy = travelByList[position].label
                } catch (e: Exception) {
                    Sentry.captureException(e)
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>) {
            }
        }
    }


    /**
     * Called with a picked image path, and a null path is ignored; the local file is previewed at
     * once, then uploaded as a multipart request with the auth token as a plain-text part.
     */
    override fun uploadProfilePicture(imagePath: String?) {

        if (imagePath != null) {
            profilePicPath = imagePath
            img_profile.visibility = View.GONE

            Picasso.get().load(File(imagePath))
                .placeholder(R.mipmap.ic_pro_pic)
                .into(img_profile_show)


            AppUtils.showProgress(this)
            val uri = profilePicPath
            // An empty path yields no file and a null image part, so only the token part is built.
            val file: File? = if (uri != null && uri.isNotEmpty()) File(uri) else null

            var imageMultipartBody: MultipartBody.Part? = null
            if (file != null) {
                val rbImg: RequestBody = file.asRequestBody("multipart/form-data".toMediaType())
                // The part is named image and keeps the file's own name; the body type is
                // multipart/form-data.
                imageMultipartBody =
                    MultipartBody.Part.createFormData("image", file.name, rbImg)
            }

            val token = prefHelper.getString("authToken")

            val tokenBody: RequestBody = token.toRequestBody("text/plain".toMediaType())

            // Success goes to TravelResultCallback tagged 1 and errors to the shared
            // addTravelErrorCallback rather than CallbackDispatcher2.
            disposable = api!!.updateProfilePicture(tokenBody, imageMultipartBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(TravelResultCallback(this, 1), ErrorCallbacks.addTravelErrorCallback)
        }

    }

    /**
     * Requests the cities of one country and hands them to ResponseHandler under the given tag; a
     * null countryId is sent as the text "null", which is what Int?.toString gives.
     */
    fun fetchCities(countryId: Int?, calling: String?) {

        val observable2 = api!!.getCities(countryId.toString())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

        val sq2 = ResponseHandler(this, calling, 0)
        val qw2 = CallbackDispatcher2(this, 0)

        val be2 = ConsumerSingleObserver(sq2, qw2)
        observable2.subscribe(be2)
        disposable = be2

    }

    /**
     * Deletes the travel with id travelId; the result is tagged 0.
     */
    override fun confirmAction(travelId: String?) {
        Log.e("data", "sds" + travelId)
        AppUtils.showProgress(this)

        // The stored auth token and the id from the confirmation dialog are sent together, and the
        // result goes to TravelResultCallback tagged 0.
        val observable2 = api!!.deleteTravel(prefHelper.getString("authToken"), travelId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

        val sq2 = TravelResultCallback(this, 0)
        val qw2 = CallbackDispatcher2(this, 0)


        val be2 = ConsumerSingleObserver(sq2, qw2)
        observable2.subscribe(be2)
        disposable = be2
    }

    /**
     * Dialog dismissal ends the screen: edit_view mode returns the current form as a TravelRecord
     * with result code 11, and every other mode returns 121 with an empty intent.
     */
    override fun onDismiss() {
        if (fromScreen.equals("edit_view")) {
            // Built from the form fields, not copied from mObj, so unsaved edits are returned;
            // price and space are taken as typed, and only the id comes from mObj.
            val `object` = TravelRecord()
            `object`.pricePerKg = edt_charge.text.toString()
            `object`.availableSpace = edt_available_space.text.toString()
            `object`.serviceDetails = edt_service_details.text.toString()
            `object`.travelBy = travelBy
            `object`.fromCountry = fromCountry
            `object`.fromCity = fromCity
            `object`.toCountry = toCountry
            `object`.toCity = toCity
            `object`.departureDate = departureDate
            // Reports the travel mode being returned as a Sentry message.
            Sentry.captureMessage("AddTravelDetailActivityNew travelByName: " + `object`.travelBy)
            `object`.id = mObj.id
            val intent = Intent()
            intent.putExtra("mObj", `object`)
            setResult(11, intent)
            finish()
        } else {
            setResult(121, Intent())
            finish()
        }
    }

    companion object {
        const val DEFAULT_STATE = 0
    }

}
