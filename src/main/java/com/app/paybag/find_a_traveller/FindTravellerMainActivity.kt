/*
 * Collects a trip's origin and destination country and city plus a departure date, then either
 * opens a traveller list or sends a booking create or update request, depending on the "from"
 * extra. onCreate binds the views, requests the country list, and routes every tap to onClick by
 * view id. Picking a country stores its name and id and calls loadCities, whose result goes to
 * CityListConsumer with a direction tag of "send" or "to". The city dialogs open only once that
 * list field is set. Every Rx request goes into pendingRequest, which onDestroy disposes, so
 * answers arriving after the screen is gone are dropped.
 */
package com.app.paybag.find_a_traveller

import android.app.DatePickerDialog
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import callbacks.CityListConsumer
import app.callbacks2.TravelerBean as GetMyTravelBean
import app.callbacks2.MainTravelDateSetListener
import app.callbacks2.ResponseDispatcher
import app.callbacks2.SpinnerItem
import com.app.paybag.R
import com.app.paybag.custom.CustomButtonTextRegular
import com.app.paybag.custom.CustomTextViewRegular
import com.app.paybag.ui.LoginActivity
import io.sentry.Sentry
import me.e_2
import app.network.ApiClient
import app.network.ApiService
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import app.travel.ui.ActivityCallback
import app.travel.ui.CallbackDispatcher3
import app.travel.ui.CountryPickerDialog
import app.travel.ui.TravelDialogShowListener
import utils.AppUtils
import utils.CallDialogListener
import utils.PrefUtil
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers

class FindTravellerMainActivity() : AppCompatActivity(), View.OnClickListener, CallDialogListener {
    /**
     * Created in onCreate; every request method reads it with !!, so a call before that point, or
     * after onCreate failed before the assignment, throws NullPointerException.
     */
    var api: ApiService? = null

    /**
     * Taken from the "from" extra: "explore" opens TravellerListActivity, "edit" calls
     * updateBooking, and any other value calls createBooking.
     */
    var fromScreen: String = ""

    companion object {
        const val DEFAULT_INDEX = 0
    }

    @JvmField var datePickerDialog: DatePickerDialog? = null

    lateinit var selectedDate: String

    /** The picked date as yyyy-M-d, the form the server takes as dep_date. */
    lateinit var selectedDateSend: String

    /**
     * Taken from the "user_role" extra; passed to the traveller list as user_role or sent to the
     * server as userRoleType.
     */
    var userRole = ""

    /**
     * These four views are both what the user taps and what the submit validation reads, so their
     * text decides whether a request can be sent.
     */
    lateinit var txtCountryFrom: TextView
    lateinit var txtCountryTo: TextView
    lateinit var txtCityFrom: TextView
    lateinit var txtCityTo: TextView
    /**
     * Holds every request handle; all are disposed when the screen is destroyed.
     */
    val pendingRequest = CompositeDisposable()

    /**
     * The names are what gets sent; the ids only gate the city dialogs and feed loadCities, with 0
     * meaning no country chosen.
     */
    var fromCountry: String = ""
    var fromCountryId: Int = 0
    var fromCity: String = ""

    /**
     * Assigned outside this class; the from-city tap checks isInitialized, so an earlier tap shows
     * nothing.
     */
    lateinit var cityList: ArrayList<SpinnerItem>
    var selectedCity: String? = null

    var toCountry: String = ""
    var toCountryId: Int = 0
    var toCity: String = ""

    lateinit var cityListTo: ArrayList<SpinnerItem>
    /**
     * The country dialogs open only when this is initialized and non-empty; prefillFromBooking
     * reads it without that check, so it must be filled first.
     */
    lateinit var countries: ArrayList<SpinnerItem>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_find_traveller_main)
        try {


            findViewById<CustomTextViewRegular>(R.id.txt_title).text = "Create request"
            findViewById<CustomTextViewRegular>(R.id.txt_date).setOnClickListener(this)
            findViewById<ImageView>(R.id.img_back_btn).setOnClickListener(this)
            api = ApiClient.create()


            txtCountryFrom = findViewById<TextView>(R.id.txt_country_from_new)
            txtCountryTo = findViewById<TextView>(R.id.txt_country_to_new)

            txtCityFrom = findViewById<TextView>(R.id.txt_city_from_new)
            txtCityTo = findViewById<TextView>(R.id.txt_city_to_new)
            // Both extras are forced with !!; if either is missing, the exception jumps to the
            // catch, so the listeners and the country request after it are never set up.
            userRole = intent.getStringExtra("user_role")!!
            fromScreen = intent.getStringExtra("from")!!

            SimpleDateFormat("dd-MM-yyyy HH:mm:ss", Locale.ENGLISH)

            e_2.i(findViewById<CustomButtonTextRegular>(R.id.btn_find_traveller)).apply {
                j(0, 0.89f)
                e = 50
                f = 125
                g = e_2.k
                h = g
                b(this@FindTravellerMainActivity)
            }
            txtCountryFrom.setOnClickListener(this)
            txtCityFrom.setOnClickListener(this)

            txtCountryTo.setOnClickListener(this)
            txtCityTo.setOnClickListener(this)

            AppUtils.showProgress(this)

            // Delivered on the main thread because the callbacks work with views; adding the
            // handle to pendingRequest lets onDestroy cancel it.
            pendingRequest.add(api!!.getCountries()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ActivityCallback(this, 3), ResponseDispatcher(this, 1)))
        } catch (e: Exception) {
            Sentry.captureMessage("Something went wrong on FindTravellerMainActivity")
            Sentry.captureException(e)

        }
    }

    /**
     * countryId.toString() on a null Int? gives the text "null", which is sent as is. Each call
     * adds a new request without cancelling the last, so two quick picks both run.
     */
    fun loadCities(countryId: Int?, direction: String?) {
        AppUtils.showProgress(this@FindTravellerMainActivity)
        val disposable: Disposable = api!!.getCities(countryId.toString())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                CityListConsumer(this@FindTravellerMainActivity, direction, 0),
                ResponseDispatcher(this@FindTravellerMainActivity, 1)
            )
        pendingRequest.add(disposable)
    }


    override fun onClick(view: View) {

        when (view.id) {


            R.id.img_back_btn -> onBackPressed()
            R.id.txt_date -> {
                // The picker opens on today's date.
                val calendar = Calendar.getInstance()
                val year1 = calendar.get(Calendar.YEAR)
                val month1 = calendar.get(Calendar.MONTH)
                val dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH)
                datePickerDialog =
                    DatePickerDialog(
                        this,
                        MainTravelDateSetListener(this),
                        year1,
                        month1,
                        dayOfMonth
                    )
                // Setting the minimum one second before now keeps today selectable while blocking
                // earlier days.
                datePickerDialog!!.getDatePicker().setMinDate(
                    System.currentTimeMillis() - 1000
                )

                // The show listener is attached before show() so that it runs for this showing.
                datePickerDialog!!.setOnShowListener(TravelDialogShowListener(this, 1))
                datePickerDialog!!.show()
            }


            R.id.btn_find_traveller -> {

                // Validation check
                val errorMessage = when {
                    // Checks run top to bottom and the first match wins, e.g. a filled
                    // from-country with an empty from-city gives "Select city." The literal
                    // "Select city" text also counts as no city.
                    txtCountryFrom.getText().toString().length == 0 -> "Select country."
                    txtCityFrom.getText().toString().length == 0 -> "Select city."
                    txtCityFrom.getText().equals("Select city") -> "Select city."

                    txtCountryTo.getText().toString().length == 0 -> "Select country."
                    txtCityTo.getText().toString().length == 0 -> "Select city."
                    txtCityTo.getText().equals("Select city") -> "Select city."

                    findViewById<CustomTextViewRegular>(R.id.txt_date).text.isEmpty() -> "Select date."

                    else -> null
                }
                if (errorMessage != null) {
                    AppUtils.showToast(errorMessage)
                    return // Stop further execution if validation fails
                } else {
                    // The explore path sends no request; it hands the chosen names and dep_date to
                    // the list screen.
                    if (fromScreen == "explore") {
                        val intent = Intent(this@FindTravellerMainActivity, TravellerListActivity::class.java)
                        intent.putExtra("from", "explore")
                        intent.putExtra("fromCountry", fromCountry)
                        intent.putExtra("fromCity", fromCity)

                        intent.putExtra("toCountry", toCountry)
                        intent.putExtra("toCity", toCity)
                        // selectedDateSend is lateinit, so reading it before a date was picked or
                        // prefilled throws UninitializedPropertyAccessException.
                        intent.putExtra("dep_date", selectedDateSend)
                        intent.putExtra("user_role", userRole)


                        startActivity(intent)

                    } else {


                        AppUtils.showProgress(this)

                        // Collect field values
                        val fromCountryVal = fromCountry
                        val fromCityVal = fromCity
                        val toCountryVal = toCountry
                        val toCityVal = toCity

                        // Validation passed, create booking params
                        val params = HashMap<String, String>().apply {


                            val session_manager = PrefUtil.getInstance()


                            put("fromCountry", fromCountryVal)
                            put("fromCity", fromCityVal)
                            put("toCountry", toCountryVal)
                            put("toCity", toCityVal)


                            put("session_token", session_manager.getString("authToken"))
                            put("dep_date", selectedDateSend)
                            put("userRoleType", userRole)
                        }

                        // Determine API endpoint based on fromScreen
                        val apiCall = if (fromScreen == "edit") {
                            // On edit the bookingID extra is added when present; without it the
                            // update request goes out with no bookingID.
                            val bookingID = intent.getStringExtra("bookingID")
                            if (bookingID != null) {
                                params["bookingID"] = bookingID
                            }

                            api!!.updateBooking(params)
                        } else {
                            api!!.createBooking(params)
                        }

                        // The session token is left out of the log
                        Log.e("hash", "hasp " + (params - "session_token"))
                        // CallbackDispatcher3 gets the success result and ResponseDispatcher gets
                        // any error.
                        pendingRequest.add(apiCall
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(
                                CallbackDispatcher3(this, 2),
                                ResponseDispatcher(this, 1)
                            ))
                    }
                }
            }

            R.id.txt_city_from_new -> {
                // A country has to be chosen before its cities
                if (fromCountryId == 0) {
                    AppUtils.showToast("Select country first")
                } else if (::cityList.isInitialized) {

                    // fromCountryId is nonzero only after a country is picked or prefilled, and
                    // both of those also call loadCities; until its answer is in, the tap does
                    // nothing.
                    object : CountryPickerDialog(this, cityList) {
                        override fun onCountrySelected(position: Int, name: String) {
                            // The view shows the name and fromCity keeps the copy that is
                            // submitted.
                            txtCityFrom.setText(name)
                            fromCity = name

                        }
                    }.showDialog("Select City", "from")
                }
            }

            R.id.txt_city_to_new -> {
                // Mirrors the from-city branch for the destination, using toCountryId and
                // cityListTo.
                if (toCountryId == 0) {
                    AppUtils.showToast("Select country first")
                } else if (::cityListTo.isInitialized) {
                    object : CountryPickerDialog(this, cityListTo) {
                        override fun onCountrySelected(position: Int, name: String) {
                            txtCityTo.setText(name)
                            toCity = name
                        }
                    }
                        .showDialog("Select City", "from")
                }
            }
            R.id.txt_country_from_new -> {
                // Until the country list has arrived, the tap does nothing.
                if (::countries.isInitialized && countries.isNotEmpty()) {
                    object :
                        CountryPickerDialog(this@FindTravellerMainActivity, countries) {
                        override fun onCountrySelected(positionCode: Int, name: String) {

                            // positionCode is stored directly as the country id, so a code of 0
                            // shows the name but leaves the city dialog blocked and loads no
                            // cities.
                            fromCountryId = positionCode
                            fromCountry = name

                            txtCountryFrom.setText(fromCountry)

                            if (positionCode != 0) {
                                // Emptying the shown city makes the submit check report "Select
                                // city." until a city from the new country is picked.
                                txtCityFrom.text = ""
                                txtCityFrom.hint = "City name"
                                loadCities(fromCountryId, "send")
                            }
                        }


                    }.showDialog("Select Country", "travelFrom")
                }

            }
            R.id.txt_country_to_new -> {
                if (::countries.isInitialized && countries.isNotEmpty()) {
                    object : CountryPickerDialog(this, countries) {
                        override fun onCountrySelected(positionCode: Int, name: String) {

                            toCountryId = positionCode
                            toCountry = name

                            txtCountryTo.setText(toCountry)

                            if (positionCode != 0) {
                                txtCityTo.text = ""
                                txtCityTo.hint = "City name"
                                loadCities(toCountryId, "to")
                            }
                        }
                    }.showDialog("Select Country", "travelFrom")
                }
            }

        }


    }


    /**
     * Fills the form from the booking passed as the "mObj" extra; casting a missing extra to the
     * non-null type throws. Country ids are found by matching labels in countries, and each match
     * calls loadCities. If no label matches, the id keeps its old value, which starts at 0, so
     * that city dialog stays blocked.
     */
    fun prefillFromBooking() {
        val intentObj = intent.getSerializableExtra("mObj") as GetMyTravelBean

        // Show the booking's countries and cities
        txtCountryFrom.text = intentObj.fromcountry
        txtCityFrom.text = intentObj.fromCity
        txtCountryTo.text = intentObj.tocountry
        txtCityTo.text = intentObj.tocity

        // The date is shown through AppUtils.formatDate, while the raw departuredate is kept in
        // both date fields for sending.
        findViewById<CustomTextViewRegular>(R.id.txt_date).text = AppUtils.formatDate(intentObj.departuredate)

        // Update fields
        fromCountry = intentObj.fromcountry
        fromCity = intentObj.fromCity
        toCountry = intentObj.tocountry
        toCity = intentObj.tocity
        selectedDate = intentObj.departuredate
        selectedDateSend = intentObj.departuredate

        // Find fromCountryId from country name
        for (i in countries.indices) {
            if (countries[i].label == fromCountry) {
                // code.toInt() throws NumberFormatException if the code is not numeric; with
                // repeated labels each match loads cities and the last one's id stays.
                fromCountryId = countries[i].code.toInt()
                loadCities(fromCountryId, "send") // Load send cities
            }
        }

        // Find toCountryId from country name
        for (i in countries.indices) {
            if (countries[i].label == toCountry) {
                toCountryId = countries[i].code.toInt()
                loadCities(toCountryId, "to") // Load destination cities
            }
        }
    }


    /**
     * Looks the view up again on every call; nothing is stored.
     */
    fun findCachedView(id: Int): View? = findViewById(id)

    override fun onDestroy() {
        // Disposing before super.onDestroy cancels every request still in flight, so no callback
        // runs against the destroyed activity.
        pendingRequest.dispose()
        super.onDestroy()
    }

    /**
     * Clearing the task means Back cannot return to this screen after login; the string argument
     * is not used.
     */
    override fun redirectToLogin(s: String) {
        val intent = Intent(this, LoginActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        startActivity(intent)
        finish()
    }


}
