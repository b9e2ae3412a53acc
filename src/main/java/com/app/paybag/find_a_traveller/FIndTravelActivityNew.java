/*
 * Runs a search form where the user picks a sender country and city, a recipient country and city,
 * and a travel date, then opens the traveller list for those choices. onCreate wires the views,
 * requests the country list and calls setupSpinnersAndListeners, which seeds the city list and
 * attaches every spinner and autocomplete listener. The listeners write the chosen names and ids
 * into shared fields, and picking a recipient country calls loadCities. onClick checks those ids
 * and the date in a fixed order, requires a login, and passes the names and selectedDateSend on as
 * extras. Each request is kept in disposable until onDestroy, and views are looked up once and
 * cached in viewCache.
 */
package com.app.paybag.find_a_traveller;

import app.travel.ui.ActivityCallback;
import app.travel.ui.CallbackDispatcher;
import app.travel.ui.CallbackDispatcher2;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.Spinner;

import androidx.appcompat.app.AppCompatActivity;

import app.search.AutoCompleteAdapter;
import app.dialogs.ItemClickHandler;

import com.app.paybag.R;
import com.app.paybag.custom.CustomButtonTextRegular;
import com.app.paybag.custom.CustomTextViewRegular;
import com.app.paybag.ui.LoginActivity;

import utils.AppUtils;
import utils.CallDialogListener;
import utils.PrefUtil;

import kotlin.jvm.internal.Intrinsics;

import dialogs.DialogHelper;

import animation.ButtonAnimator;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Single;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.observers.ConsumerSingleObserver;
import io.reactivex.schedulers.Schedulers;

import io.sentry.Sentry;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.Locale;

import app.callbacks2.CityItemClickListener;
import app.callbacks2.ApiResponseHandler;
import app.callbacks2.CountryClickListener;
import app.callbacks2.FindTravelDateSetListener;
import app.callbacks2.FindTravelDialogShowListener;
import app.callbacks2.RecipientCountryClickListener;
import app.callbacks2.SpinnerItem;

import app.network.ApiClient;
import app.network.ApiService;

public final class FIndTravelActivityNew extends AppCompatActivity implements View.OnClickListener, CallDialogListener {
    /**
     * Code given to the "Select City" placeholder row; 0 is also the value onClick reads as
     * "nothing chosen" for every country and city id.
     */
    public static final int INITIAL_ZERO;
    public ApiService apiService;
    /** Every request's handle; all are disposed when the screen is destroyed. */
    public final CompositeDisposable disposable = new CompositeDisposable();
    public DatePickerDialog datePickerDialog;
    /**
     * Country entries indexed by spinner position; read only through getCountryList, which throws
     * while this is null.
     */
    public ArrayList<SpinnerItem> listitem;
    /**
     * Created in setupSpinnersAndListeners, and the sender and recipient city spinners both index
     * into this single list.
     */
    public ArrayList<SpinnerItem> cityList;
    /**
     * The four place names start empty and are sent unchanged as the search extras.
     */
    public String country = "";
    public String city = "";
    public String countryReciptent = "";
    public String cityReciptent = "";
    public String selectedDate;
    /** The picked date as yyyy-M-d, the form sent to the traveller search. */
    public String selectedDateSend;
    public String sourceDate;
    /**
     * The ids stay 0 until a listener stores a non-zero code, and onClick refuses to search while
     * any of them is 0.
     */
    public int country_id;
    public int city_id;
    public int country_idReciptent;
    public int city_idReciptent;
    /**
     * Maps a view id to its View; filled lazily by getViewById.
     */
    public LinkedHashMap viewCache = new LinkedHashMap<>();

    static {
        INITIAL_ZERO = 0;
    }

    /**
     * Binds the current cityList to the sender city field; threshold 1 shows suggestions after one
     * typed character. getCityList throws until cityList is assigned, so this must run after
     * setupSpinnersAndListeners creates it.
     */
    public final void setupCityAutoComplete() {
        AutoCompleteAdapter autoCompleteAdapter = new AutoCompleteAdapter(FIndTravelActivityNew.this, getCityList());
        ((AutoCompleteTextView) getViewById(R.id.auto_text_city)).setThreshold(1);
        ((AutoCompleteTextView) getViewById(R.id.auto_text_city)).setAdapter(autoCompleteAdapter);

    }

    /**
     * Same binding for the recipient city field, over the same cityList object as the sender
     * field.
     */
    public final void setupRecipientCityAutoComplete() {
        AutoCompleteAdapter autoCompleteAdapter = new AutoCompleteAdapter(FIndTravelActivityNew.this, getCityList());
        ((AutoCompleteTextView) getViewById(R.id.auto_text_city_recipient)).setThreshold(1);
        ((AutoCompleteTextView) getViewById(R.id.auto_text_city_recipient)) .setAdapter(autoCompleteAdapter);
    }

    /**
     * Gives each country field its own adapter over the country list; it must only run once
     * listitem is set, since getCountryList throws otherwise.
     */
    public final void setupCountryAutoComplete() {
       AutoCompleteAdapter autoCompleteAdapter = new AutoCompleteAdapter(FIndTravelActivityNew.this, getCountryList());
        ((AutoCompleteTextView) getViewById(R.id.country_auto_complete)).setThreshold(1);
        ((AutoCompleteTextView) getViewById(R.id.country_auto_complete)).setAdapter(autoCompleteAdapter);

        AutoCompleteAdapter autoCompleteAdapter2 = new AutoCompleteAdapter(FIndTravelActivityNew.this, getCountryList());
        ((AutoCompleteTextView) getViewById(R.id.country_auto_complete_recipient)).setThreshold(1);
        ((AutoCompleteTextView) getViewById(R.id.country_auto_complete_recipient)).setAdapter(autoCompleteAdapter2);
    }
    /**
     * Fetches the cities for countryId and delivers the result on the Android main thread.
     * spinner is handed to ApiResponseHandler, and the recipient spinner passes "recipt". The observer
     * is added to disposable.
     */
    public final void loadCities(Integer countryId, String spinner) {
        // The progress indicator is shown before the request; the success or error handler that
        // follows is left to hide it.
        AppUtils.showProgress(FIndTravelActivityNew.this);
        ApiService apiService = FIndTravelActivityNew.this.apiService;
        // Throws if onCreate has not yet created apiService.
        Intrinsics.checkNotNull(apiService);
        Single observeOn = apiService.getCities(String.valueOf(countryId)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        // Success goes to ApiResponseHandler with the spinner tag, so it can tell which side the
        // cities are for.
        ApiResponseHandler cityListConsumer = new ApiResponseHandler(FIndTravelActivityNew.this, spinner, 0);
        CallbackDispatcher callbackDispatcher = new CallbackDispatcher(FIndTravelActivityNew.this, 3);
        // ConsumerSingleObserver pairs a success consumer with an error consumer; here
        // CallbackDispatcher in mode 3 handles failures.
        ConsumerSingleObserver callbackObserver = new ConsumerSingleObserver<>(cityListConsumer, callbackDispatcher);
        observeOn.subscribe(callbackObserver);
        // Tracking the observer lets onDestroy dispose it, so a late reply does not reach a
        // destroyed screen.
        disposable.add(callbackObserver);
    }

    /**
     * Replaces cityList with one placeholder row of code 0, so a city spinner left on position 0
     * keeps its id at 0 and fails validation. The listeners are attached only after this, because
     * they all read cityList.
     */
    public final void setupSpinnersAndListeners() {
        ArrayList<SpinnerItem> cities = new ArrayList<SpinnerItem>();
        cityList = cities;
        SpinnerItem newCity = new SpinnerItem();
        newCity.code = INITIAL_ZERO;
        newCity.label = "Select City";
        getCityList().add(newCity);
        setupCityAutoComplete();
        setupRecipientCityAutoComplete();
        ((Spinner) getViewById(R.id.country_spinnr_recipient)).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public final void onItemSelected(AdapterView<?> adapterView, View view, int i, long j) {
                // The view argument may be null when no row has been laid out yet; it is not read.
                Intrinsics.checkNotNullParameter(adapterView, "parent");
                // The view may be null (no row laid out yet); it is not used.

                String name = getCountryList().get(i).label;
                Intrinsics.checkNotNullExpressionValue(name, "listitem[position].name");
                countryReciptent = name;
                // The position indexes the country list, so this throws if a selection arrives
                // while listitem is still null.
                Number selectedId = getCountryList().get(i).code;
                Intrinsics.checkNotNullExpressionValue(selectedId, "listitem[position].id");
                country_idReciptent = selectedId.intValue();
                Log.e("Check", "countryReciptent " + countryReciptent + "country_idReciptent "
                        + country_idReciptent);
                // A code of 0 fetches nothing; e.g. selecting a country whose code is 5 calls
                // loadCities(5, "recipt").
                if (country_idReciptent != 0) {
                    loadCities(country_idReciptent, "recipt");
                }
            }

            @Override
            public final void onNothingSelected(AdapterView<?> adapterView) {
                Intrinsics.checkNotNullParameter(adapterView, "parent");
            }
        });
        ((AutoCompleteTextView) getViewById(R.id.country_auto_complete_recipient)).setOnItemClickListener(new RecipientCountryClickListener(FIndTravelActivityNew.this));
        ((AutoCompleteTextView) getViewById(R.id.auto_text_city)).setOnItemClickListener(new CityItemClickListener(FIndTravelActivityNew.this));
        ((AutoCompleteTextView) getViewById(R.id.country_auto_complete)).setOnItemClickListener(new CountryClickListener(FIndTravelActivityNew.this));
        ((Spinner)getViewById(R.id.city_spinnr))
                .setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public final void onItemSelected(AdapterView<?> adapterView, View view, int i, long j) {
                        Intrinsics.checkNotNullParameter(adapterView, "parent");

                        // Position indexes the shared cityList; with only the placeholder present,
                        // position 0 gives city "Select City" and city_id 0.
                        String name = getCityList().get(i).label;
                        Intrinsics.checkNotNullExpressionValue(name, "cityList[position].name");
                        city = name;
                        Number selectedId = getCityList().get(i).code;
                        Intrinsics.checkNotNullExpressionValue(selectedId, "cityList[position].id");
                        city_id = selectedId.intValue();
                        Log.e("Check", "city " + city + "cityid " + city_id);
                    }

                    @Override
                    public final void onNothingSelected(AdapterView<?> adapterView) {
                        Intrinsics.checkNotNullParameter(adapterView, "parent");
                    }
                });

        ((AutoCompleteTextView) getViewById(R.id.auto_text_city_recipient)).setOnItemClickListener(
                new ItemClickHandler(FIndTravelActivityNew.this, 1));
        ((Spinner) getViewById(R.id.city_spinnr_recipient))
                .setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public final void onItemSelected(AdapterView<?> adapterView, View view, int i,
                                                     long j) {
                        Intrinsics.checkNotNullParameter(adapterView, "parent");

                        // The recipient city spinner indexes the same cityList as the sender city
                        // spinner.
                        String birthDate =
                                getCityList().get(i).label;
                        Intrinsics.checkNotNullExpressionValue(birthDate, "cityList[position].name");
                        cityReciptent = birthDate;
                        Number selectedId = getCityList().get(i).code;
                        Intrinsics.checkNotNullExpressionValue(selectedId, "cityList[position].id");
                        city_idReciptent = selectedId.intValue();
                        Log.e("Check", "cityReciptent " + cityReciptent + "city_idReciptent "
                                + city_idReciptent);
                    }

                    @Override
                    public final void onNothingSelected(AdapterView<?> adapterView) {
                        Intrinsics.checkNotNullParameter(adapterView, "parent");
                    }
                });
    }

    @Override
    public void onClick(View view) {
        Intrinsics.checkNotNull(view);
        // Dispatches on the clicked view: the find button searches, the back image leaves, the
        // date text opens the picker, and any other id is ignored.
        int id = view.getId();
        int complete = 1;
        if (id != R.id.btn_find_traveller) {
            if (id != R.id.img_back_btn) {
                if (id == R.id.txt_date) {
                    // The picker opens on today (MONTH is zero-based, as the picker takes it).
                    Calendar instance = Calendar.getInstance();
                    int year = instance.get(Calendar.YEAR);
                    int month = instance.get(Calendar.MONTH);
                    int day = instance.get(Calendar.DAY_OF_MONTH);

                    datePickerDialog = new DatePickerDialog(FIndTravelActivityNew.this,
                            new FindTravelDateSetListener(FIndTravelActivityNew.this), year, month, day);
                    // Minimum date is one second before now, so today can be picked while earlier
                    // days are greyed out.
                    datePickerDialog.getDatePicker().setMinDate(System.currentTimeMillis() - 1000);
                    // FindTravelDateSetListener receives the picked date, and this listener runs
                    // when the dialog appears.
                    datePickerDialog.setOnShowListener(new FindTravelDialogShowListener(FIndTravelActivityNew.this));
                    datePickerDialog.show();
                    return;
                }
                return;
            }
            onBackPressed();
            return;
        }
        // The checks run in this order and only the first missing value is reported. Sender and
        // recipient use the same messages. complete stays 1 only when every check passes.
        if (country_id == 0) {
            AppUtils.showMessage("Select Country");
            complete = 0;
        } else if (city_id == 0) {
            AppUtils.showMessage("Select City");
            complete = 0;
        } else if (country_idReciptent == 0) {
            AppUtils.showMessage("Select Country");
            complete = 0;
        } else if (city_idReciptent == 0) {
            AppUtils.showMessage("Select City");
            complete = 0;
        } else if (((CustomTextViewRegular) getViewById(R.id.txt_date))
                .getText().length() == 0) {
            AppUtils.showMessage("Select Date First");
            complete = 0;
        }
        // Reached only when no message was shown above, i.e. every id is non-zero and the date
        // text is not empty.
        if (complete != 0) {
            PrefUtil instance2 = PrefUtil.getInstance();
            Intrinsics.checkNotNull(instance2);
            // Without a login the dialog is shown with this activity as its CallDialogListener, so
            // its redirectToLogin can open the login screen.
            if (!instance2.getBoolean("login")) {
                DialogHelper.instance.showDialog(FIndTravelActivityNew.this,
                        getString(R.string.not_login_message), "login", (CallDialogListener) FIndTravelActivityNew.this);
                return;
            }
            Intent intent = new Intent(FIndTravelActivityNew.this, TravellerListActivity.class);
            intent.putExtra("fromCountry", country);
            intent.putExtra("fromCity", city);
            intent.putExtra("toCountry", countryReciptent);
            intent.putExtra("toCity", cityReciptent);
            // Marks the search as coming from this form, with the user acting as sender.
            intent.putExtra("from", "explore");
            intent.putExtra("user_role", "Sender");
            // The date extra is the yyyy-M-d form; if the date text is filled but selectedDateSend
            // is still null, the uninitialized-property exception below is thrown instead of
            // starting the search.
            String str = selectedDateSend;
            if (str != null) {
                intent.putExtra("dep_date", str);
                startActivity(intent);
                return;
            }
            Intrinsics.throwUninitializedPropertyAccessException("selectedDateSend");
            throw null;
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_find_travel_new);
        // Any exception during setup is reported to Sentry and swallowed, leaving the screen open
        // but possibly partly wired.
        try {
            ((CustomTextViewRegular) getViewById(R.id.txt_title)).setText("Find Traveler");
            (( CustomTextViewRegular) getViewById(R.id.txt_date)).setOnClickListener(FIndTravelActivityNew.this);
            ImageView img = (ImageView) getViewById(R.id.img_back_btn);
            img.setOnClickListener(FIndTravelActivityNew.this);

            // Must come before the countries request here and before any loadCities call, both of
            // which check apiService for null.
            apiService = ApiClient.create();
            SimpleDateFormat simpleDateFormat =
                    new SimpleDateFormat("dd-MM-yyyy HH:mm:ss", Locale.ENGLISH);
            // Clicks on the find button go through the animator, which plays a short press
            // animation and forwards the click to onClick.
            ButtonAnimator animator = ButtonAnimator.attach((CustomButtonTextRegular) getViewById(R.id.btn_find_traveller));
            animator.setScale(0, 0.89f);
            animator.duration = 50L;
            animator.delay = 125L;
            animator.returnInterpolator = animator.interpolator = ButtonAnimator.DEFAULT_INTERPOLATOR;
            animator.setOnClickListener(FIndTravelActivityNew.this);
            AppUtils.showProgress(FIndTravelActivityNew.this);
            ApiService apiService = FIndTravelActivityNew.this.apiService;
            Intrinsics.checkNotNull(apiService);
            // The countries result goes to CallbackDispatcher2 in mode 3 and any error to
            // ActivityCallback in mode 2.
            CallbackDispatcher2 callbackDispatcher2 = new CallbackDispatcher2(FIndTravelActivityNew.this, 3);
            ActivityCallback pluginRegistry2 = new ActivityCallback(FIndTravelActivityNew.this, 2);
            // Countries are requested before setupSpinnersAndListeners runs, and the result
            // arrives later on the main thread.
            Disposable subscribe = apiService.getCountries().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(
                    callbackDispatcher2, pluginRegistry2);
            disposable.add(subscribe);
            setupSpinnersAndListeners();
        } catch (Exception e) {
            Sentry.captureMessage("Something went wrong on FIndTravelActivityNew");
            Sentry.captureException(e);
        }
    }

    @Override
    protected void onDestroy() {
        // Disposing before super stops pending country or city replies from calling back into the
        // destroyed screen.
        disposable.dispose();
        super.onDestroy();
    }

    @Override
    public final void redirectToLogin(String str) {
        Intent intent = new Intent(this, LoginActivity.class);
        // NEW_TASK with CLEAR_TASK empties the back stack, so back from the login screen does not
        // return here; the argument is ignored.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    /**
     * Returns the cached View or finds and caches it. A missing view is not cached, so later calls
     * try findViewById again, and the caller gets null.
     */
    public final View getViewById(int id) {
        LinkedHashMap map = this.viewCache;
        View view = (View) map.get(id);
        if (view == null) {
            view = findViewById(id);
            if (view == null) {
                view = null;
            } else {
                map.put(id, view);
            }
        }
        return view;
    }

    public final View findCachedView(int id) {
        return getViewById(id);
    }

    /**
     * Throws Kotlin's uninitialized-property exception until setupSpinnersAndListeners has
     * assigned cityList.
     */
    public final ArrayList<SpinnerItem> getCityList() {
        ArrayList<SpinnerItem> arrayList = cityList;
        if (arrayList != null) {
            return arrayList;
        }
        Intrinsics.throwUninitializedPropertyAccessException("cityList");
        throw null;
    }
    /**
     * Throws the same way while listitem is null, which any country selection before the list is
     * set will hit.
     */
    public final ArrayList<SpinnerItem> getCountryList() {
        ArrayList<SpinnerItem> arrayList = listitem;
        if (arrayList != null) {
            return arrayList;
        }
        Intrinsics.throwUninitializedPropertyAccessException("listitem");
        throw null;
    }
}
