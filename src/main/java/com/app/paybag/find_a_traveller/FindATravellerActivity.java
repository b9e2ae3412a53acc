/*
 * Walks a sender through three panels on one screen: origin country and city, then destination
 * country and city, then departure date and time. It then opens TravellerListActivity with those
 * choices, or shows a login dialog when the saved login flag is false. Countries are requested
 * when the screen is created, and picking a country on either side requests that country's cities;
 * the spinner listeners copy the chosen labels and codes into the fields that the Next buttons
 * validate. A map sits alongside: onMapReady styles it and, with location permission, builds a
 * GoogleApiClient whose onConnected asks for location updates and checks the device's location
 * settings. The first fix drops a marker, centres and zooms the camera and stops the updates,
 * while currentScreen lets back step through the panels one at a time.
 */
package com.app.paybag.find_a_traveller;

import app.callbacks2.CityListResponseHandler;
import app.callbacks2.DeferredActionRunnable;
import app.callbacks2.DropdownAdapter;
import app.callbacks2.FindATravellerDateSetListener;
import app.callbacks2.FindATravellerDialogShowListener;
import app.callbacks2.LocationPermissionClickListener;
import app.callbacks2.ResponseDispatcher;
import app.callbacks2.SpinnerItem;
import app.callbacks2.TimePickerShowListener;
import app.callbacks2.TravelTimeSetListener;
import app.network.ApiClient;
import app.network.ApiService;
import mapview.MapWrapper;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.PendingIntent;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;
import android.util.Log;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.app.paybag.R;
import com.app.paybag.custom.CustomButtonTextRegular;
import com.app.paybag.custom.CustomTextViewRegular;
import com.app.paybag.ui.LoginActivity;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.RuntimeRemoteException;

import anim.ButtonAnimator;
import anim.ButtonAnimatorSet;
import com.google.android.gms.common.api.GoogleApiClient;
import camera.CameraFactory;
import checks.ArgumentChecks;
import com.google.android.gms.common.ConnectionResult;
import dialogs.DialogHelper;
import io.reactivex.disposables.CompositeDisposable;
import app.travel.ui.CallbackDispatcher2;
import app.travel.ui.CallbackDispatcher;
import icondelegate.IconFactoryDelegate;
import icons.MarkerIcons;
import io.sentry.Sentry;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.google.android.gms.location.LocationListener;
import io.reactivex.android.schedulers.AndroidSchedulers;
import mapdelegate.MapDelegate;
import mapmodel.MapContext;
import mapmodel.MarkerSpec;
import maps.LocationUpdates;
import maps.MapReadyListener;
import maps.ObjectHandle;
import io.reactivex.internal.observers.ConsumerSingleObserver;
import io.reactivex.Single;
import remote.RemoteObject;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.ResultCallback;
import io.reactivex.schedulers.Schedulers;
import utils.AppUtils;
import utils.CallDialogListener;
import utils.PrefUtil;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;

/**
 * Serves as the click listener for its buttons, the map-ready callback, the Play services
 * connection callbacks, the fused location listener and the dialog listener for the login prompt,
 * so each of those paths ends in a method of this class.
 */
public final class FindATravellerActivity extends AppCompatActivity implements View.OnClickListener, MapReadyListener,
        GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, LocationListener,
        CallDialogListener {

    /**
     * Chosen destination city code; it stays 0 (NO_SELECTION) until a real city row is picked, and
     * btn_next_recipient will not advance while it is 0.
     */
    public int destCityId;
    /**
     * Destination country code from country_spinnr_recipient; a non-zero value starts a city fetch
     * tagged "recipt".
     */
    public int destCountryId;
    /**
     * Source city code from city_spinnr, checked by btn_next; it is 0 until a real city is chosen.
     */
    public int sourceCityId;
    /**
     * Source country code from country_spinnr; a non-zero value starts a city fetch tagged "send".
     */
    public int sourceCountryId;

    @Nullable
    public String recipientDateText;

    /** The picked date as d-M-yyyy, joined with the picked time to check it lies ahead. */
    @Nullable
    public String selectedDate;

    /**
     * Departure date handed to TravellerListActivity as the "dep_date" extra.
     */
    @NotNull
    public String selectedDateSend;

    /**
     * Departure time handed to TravellerListActivity as the "time" extra.
     */
    @NotNull
    public String selectedTimeSend;

    /**
     * Code carried by placeholder rows such as "Select City", and the value each id field holds
     * before a choice; an id equal to it counts as not chosen.
     */
    public static final int NO_SELECTION = 0;
    /**
     * Request code for the fine-location request made from onMapReady; a grant under it builds the
     * GoogleApiClient.
     */
    public final int permissionRequestCode = 99;
    /**
     * Request code for the fine-location request made from onConnected; a grant under it sets up
     * the map and starts LocationUpdates.
     */
    public int locationRequestCode = 2;
    public final int resolutionRequestCode = 199;
    /**
     * Untyped map from boxed view id to View, filled lazily by findCachedView.
     */
    public LinkedHashMap viewCache = new LinkedHashMap<>();

    /**
     * The last date picker opened; a new one replaces it on each tap of txt_date.
     */
    public DatePickerDialog datePickerDialog;

    @Nullable
    public SupportMapFragment mapFragment;

    @Nullable
    public MapWrapper mapHelper;

    @Nullable
    public ApiService apiService;

    /** The country and city requests; all are disposed when the screen is destroyed. */
    public final CompositeDisposable citySubscription = new CompositeDisposable();

    /**
     * Null until buildGoogleApiClient runs; onDestroy and onLocationChanged check for null before
     * using it.
     */
    public GoogleApiClient googleApiClient;
    public LocationRequest locationRequest;
    public Location lastLocation;
    /**
     * Position of the latest fix; the current-location button moves the camera here.
     */
    public LatLng currentLatLng;

    /**
     * The location-settings check started in onConnected, whose callback may open the resolution
     * screen.
     */
    @Nullable
    public PendingResult<LocationSettingsResult> pendingResult;

    /**
     * Which panel is showing: "home", "sendParcel" or "findTraveller". The Next buttons and
     * onBackPressed set it.
     */
    @NotNull
    public String currentScreen = "home";
    /**
     * Labels of the chosen places, sent as the fromCountry, fromCity, toCountry and toCity extras;
     * each stays empty until its spinner reports a selection.
     */
    @NotNull
    public String sourceCountry = "";
    @NotNull
    public String sourceCity = "";
    @NotNull
    public String destCountry = "";
    @NotNull
    public String destCity = "";

    /**
     * Backing list for both country spinners; the country listeners index it by row position, so
     * its order must match what the adapters show.
     */
    @NotNull
    public ArrayList<SpinnerItem> countryList;

    /**
     * One list used by both city spinners' adapters; setupSpinners starts it with a single "Select
     * City" placeholder.
     */
    @NotNull
    public ArrayList<SpinnerItem> cityList;

    /**
     * Holds whichever DropdownAdapter was created last; each load method reads it back through
     * getAdapter right after assigning it.
     */
    @NotNull
    public DropdownAdapter adapter;

    /**
     * Looks a view up once and caches it by id. A null lookup is not stored, so an absent view is
     * searched for again on every call, while a found view stays cached for the life of the
     * activity.
     */
    public final View findCachedView(int viewId) {
        View view = (View)this.viewCache.get(viewId);

        if(view == null) {
            view = findViewById(viewId);
            if(view != null) {
                viewCache.put(viewId, view);
            }
        }

        return view;
    }

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_find_atraveller);
        // Any exception during setup is reported to Sentry and swallowed, so the screen stays open
        // with whatever setup finished before the throw.
        try {
            //set toolbar title
            ((CustomTextViewRegular) findCachedView(R.id.txt_title)).setText("Find Traveler");

            //set listener
            ((ImageView) findCachedView(R.id.img_back_btn)).setOnClickListener(this);
            ((CustomButtonTextRegular) findCachedView(R.id.btn_next)).setOnClickListener(this);
            ((CustomButtonTextRegular) findCachedView(R.id.btn_next_recipient)).setOnClickListener(this);
            ((CustomButtonTextRegular) findCachedView(R.id.btn_find_traveller)).setOnClickListener(this);
            ((CustomTextViewRegular) findCachedView(R.id.txt_date)).setOnClickListener(this);
            ((CustomTextViewRegular) findCachedView(R.id.txt_time)).setOnClickListener(this);
            ((ImageView) findCachedView(R.id.imgCurrentLocation)).setOnClickListener(this);

            // Must be set before the countries request below and before any fetchCities call,
            // since both read apiService.
            this.apiService = ApiClient.create();
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss", Locale.ENGLISH);
            Handler handler = new Handler();
            // The runnable is posted to this thread's message queue and runs 500 ms later.
            handler.postDelayed(new DeferredActionRunnable(this, 0), 500L);

            //button click animation
            View[] views = new View[]{
                    ((CustomButtonTextRegular) findCachedView(R.id.btn_next)),
                    ((CustomButtonTextRegular) findCachedView(R.id.btn_next_recipient)),
                    ((CustomButtonTextRegular) findCachedView(R.id.btn_find_traveller))};

            // The three action buttons share one animator set that uses the same
            // accelerate-decelerate interpolator in both directions, with this activity as its
            // listener.
            AccelerateDecelerateInterpolator interpolator = ButtonAnimator.defaultInterpolator;
            ButtonAnimatorSet set = new ButtonAnimatorSet(views);
            set.setScale(0, 0.89f);
            set.setDuration(50L);
            set.setStartDelay(125L);
            set.setInterpolator(interpolator);
            set.setReverseInterpolator(interpolator);
            set.setListener(this);

            // The loader goes up before the countries request. Its result is delivered on the main
            // thread to the CallbackDispatcher pair, and the subscription joins citySubscription
            // so onDestroy can cancel it.
            AppUtils.showLoader(this);
            this.citySubscription.add(this.apiService.getCountries().
                    subscribeOn(Schedulers.io()).
                    observeOn(AndroidSchedulers.mainThread()).
                    subscribe(new CallbackDispatcher(this, 4), new CallbackDispatcher2(this, 4)));


            // This runs after subscribe but still before any response can arrive, because results
            // are observed on the main thread, which is busy with onCreate. So cityList and the
            // spinner listeners exist before a callback can run.
            setupSpinners();

        } catch (Exception exception) {
            Sentry.captureMessage("Something went wrong on FindATravellerActivity");
            Sentry.captureException(exception);
        }

    }

    /**
     * Binds city_spinnr to a fresh adapter over whatever list getCityList returns at this moment.
     */
    public final void loadSourceCities() {
        adapter = new DropdownAdapter(this, getCityList(), "city", 0);
        ((Spinner) findCachedView(R.id.city_spinnr)).setAdapter(getAdapter());
        getAdapter().notifyDataSetChanged();
    }

    /**
     * Does the same for city_spinnr_recipient, so the two city spinners end up with separate
     * adapters over the list getCityList returns.
     */
    public final void loadDestCities() {
        adapter = new DropdownAdapter(this, getCityList(), "city", 0);
        ((Spinner) findCachedView(R.id.city_spinnr_recipient)).setAdapter(getAdapter());
        getAdapter().notifyDataSetChanged();
    }

    /**
     * Gives each country spinner its own adapter over the same countryList, so both country
     * listeners can map a row position to the same entry.
     */
    public final void loadCountries() {
        adapter = new DropdownAdapter(this, getCountryList(), "country", 0);
        ((Spinner) findCachedView(R.id.country_spinnr)).setAdapter(getAdapter());
        getAdapter().notifyDataSetChanged();

        adapter = new DropdownAdapter(this, getCountryList(),"country", 0);
        ((Spinner) findCachedView(R.id.country_spinnr_recipient)).setAdapter(getAdapter());
        getAdapter().notifyDataSetChanged();

    }

    /**
     * Static, so the activity is passed in explicitly. Each request is added to
     * citySubscription. The spinner tag goes to the response handler
     * unchanged: "send" for the source side, "recipt" for the destination.
     */
    public static final void fetchCities(FindATravellerActivity activity, Integer countryId, String spinner) {
        // A loader is shown for each request, before the request starts.
        AppUtils.showLoader(activity);
        ApiService service = activity.apiService;
        // The id goes to the API as text; for example, country 101 is sent as "101".
        Single request = service.getCities(String.valueOf(countryId)).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread());
        // The observer is built by hand so that one object is both the subscriber and the
        // Disposable added to citySubscription. Success goes to CityListResponseHandler with the
        // spinner tag, and errors go to ResponseDispatcher.
        ConsumerSingleObserver observer = new ConsumerSingleObserver<>(
                new CityListResponseHandler(activity, spinner, 0), new ResponseDispatcher(activity, 0));
        request.subscribe(observer);
        // If citySubscription has already been disposed, RxJava disposes the newly added observer
        // at once, so a fetch that starts late delivers nothing.
        activity.citySubscription.add(observer);
    }


    public final void setupSpinners() {
        // A fresh list replaces any earlier one, so both city spinners start with only the
        // placeholder row.
        this.cityList = new ArrayList<>();
        SpinnerItem city = new SpinnerItem();

        // Code 0 equals NO_SELECTION, so leaving the placeholder selected keeps the city id at 0
        // and the Next button asks for a city.
        city.code = 0;
        city.label = "Select City";
        this.getCityList().add(city);

        this.loadSourceCities();
        this.loadDestCities();

        ((Spinner) findCachedView(R.id.country_spinnr)).setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(@NotNull AdapterView<?> parent, @Nullable View view, int position, long id) {
                // Label and code are read from the same row of countryList, so they always
                // describe the same country.
                sourceCountry = getCountryList().get(position).label;
                sourceCountryId = getCountryList().get(position).code.intValue();
                Log.e("Check", "country " + sourceCountry + "id " + sourceCountryId);
                // A placeholder row with code 0 is recorded but fetches nothing; any other code
                // requests that country's cities for the source side.
                if (sourceCountryId != NO_SELECTION) {
                    fetchCities(FindATravellerActivity.this, sourceCountryId, "send");
                }

            }

            @Override
            public void onNothingSelected(@NotNull AdapterView<?> parent) {
            }
        });

        ((Spinner) findCachedView(R.id.country_spinnr_recipient)).setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(@NotNull AdapterView<?> parent, @Nullable View view, int position, long id) {
                destCountry = getCountryList().get(position).label;
                destCountryId = getCountryList().get(position).code.intValue();
                Log.e("Check", "countryReciptent " + destCountry + "country_idReciptent " + destCountryId);
                // Same rule for the destination side, with the fetch tagged "recipt".
                if (destCountryId != FindATravellerActivity.NO_SELECTION) {
                    fetchCities(FindATravellerActivity.this, destCountryId, "recipt");
                }


            }

            @Override
            public void onNothingSelected(@NotNull AdapterView<?> parent) {
            }
        });

        ((Spinner) findCachedView(R.id.city_spinnr)).setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(@NotNull AdapterView<?> parent, @Nullable View view, int position, long id) {
                // The row is read from this spinner's own adapter: cityList is replaced by the
                // other side's cities whenever they load.
                sourceCity = ((SpinnerItem) parent.getItemAtPosition(position)).label;
                // Selecting the placeholder again puts sourceCityId back to 0, which btn_next
                // rejects.
                sourceCityId = ((SpinnerItem) parent.getItemAtPosition(position)).code.intValue();
                Log.e("Check", "city " + sourceCity + "cityid " + sourceCityId);

            }

            @Override
            public void onNothingSelected(@NotNull AdapterView<?> parent) {
            }
        });


        ((Spinner) findCachedView(R.id.city_spinnr_recipient)).setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(@NotNull AdapterView<?> parent, @Nullable View view, int position, long id) {
                destCity = ((SpinnerItem) parent.getItemAtPosition(position)).label;
                // Selecting the placeholder again puts destCityId back to 0, which
                // btn_next_recipient rejects.
                destCityId = ((SpinnerItem) parent.getItemAtPosition(position)).code.intValue();
                Log.e("Check", "cityReciptent " + destCity + "city_idReciptent " + destCityId);

            }

            @Override
            public void onNothingSelected(@NotNull AdapterView<?> parent) {
            }
        });

    }

    /**
     * Builds the Play services client with the location API and registers this activity for both
     * connect and failure callbacks. The field is assigned before connect() so onConnected, which
     * reads googleApiClient, finds it. connect() returns at once, and onConnected or
     * onConnectionFailed follows later.
     */
    public final synchronized void buildGoogleApiClient() {
        GoogleApiClient.Builder builder = new GoogleApiClient.Builder(this);
        builder.addConnectionCallbacks(this);
        builder.addOnConnectionFailedListener(this);
        // register the location API together with the scopes its client builder implies
        builder.addApi(LocationServices.API);
        GoogleApiClient googleApiClient = builder.build();

        this.googleApiClient = googleApiClient;
        googleApiClient.connect();
    }

    /**
     * Asks the map fragment for its map, with this activity as receiver, then repositions the
     * fragment's own location button. Once onMapReady has stored mapHelper, later calls return at
     * once.
     */
    public final void setupMap() {
        if(this.mapHelper != null)
            return;
        SupportMapFragment supportMapFragment = (SupportMapFragment) getSupportFragmentManager().
                findFragmentById(R.id.provider_map);
        this.mapFragment = supportMapFragment;
        // deliver the map to this activity now if the fragment is ready, otherwise once it is
        ArgumentChecks.requireMainThread("getMapAsync must be called on the main thread.");
        supportMapFragment.getMapAsync(this);
        View locationButton = (View)((View)this.mapFragment.getView().
                findViewById(Integer.parseInt("1")).getParent()).
                findViewById(Integer.parseInt("2"));
        // The params are cast to RelativeLayout's type so that parent-alignment rules can be added
        // alongside the margins.
        RelativeLayout.LayoutParams mLocationButtonParams = (RelativeLayout.LayoutParams)locationButton.getLayoutParams();
        // The margins are in pixels:
        // 100 on the left, 200 at the bottom.
        mLocationButtonParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        mLocationButtonParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        mLocationButtonParams.setMargins(100, 0, 0, 200);
        locationButton.setLayoutParams(mLocationButtonParams);
    }

    @Override
    public final void onLocationChanged(@NotNull Location location) {

        // Kept as the latest fix; currentLatLng below holds the same point for the
        // current-location button.
        this.lastLocation = location;
        LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
        String latitudeText = String.valueOf(this.lastLocation.getLatitude());
        String longitudeText = String.valueOf(this.lastLocation.getLongitude());
        this.currentLatLng = new LatLng(location.getLatitude(), location.getLongitude());
        // The marker is titled "Position" and placed at the fix with the default marker icon; a
        // RemoteException from the icon factory or the map is rethrown unchecked as
        // RuntimeRemoteException.
        MarkerSpec marker = new MarkerSpec();
        marker.position = latLng;
        marker.title = "Position";
        ObjectHandle markerIcon;
        try {
            IconFactoryDelegate iconFactory = MarkerIcons.factory;
            ArgumentChecks.requireNonNull(iconFactory, "IBitmapDescriptorFactory is not initialized");
            RemoteObject defaultIcon = iconFactory.defaultMarker();
            markerIcon = new ObjectHandle(defaultIcon, 1);
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
        marker.icon = markerIcon;
        // Needs onMapReady to have stored mapHelper first.
        try {
            ((MapDelegate) this.mapHelper.delegate).addMarker(marker);
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
        // The camera moves to the fix first and is then animated to the default zoom, so the zoom
        // centres on the new position.
        ObjectHandle moveUpdate = CameraFactory.newLatLng(latLng);
        try {
            ((MapDelegate) this.mapHelper.delegate).moveCamera(moveUpdate.getWrapped());
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
        ObjectHandle zoomUpdate = CameraFactory.defaultZoom();
        try {
            ((MapDelegate) this.mapHelper.delegate).animateCamera(zoomUpdate.getWrapped());
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }

        // Stops the updates requested in onConnected once this first fix has been handled.
        GoogleApiClient client = this.googleApiClient;
        if(client != null) {
            LocationServices.FusedLocationApi.removeLocationUpdates(client, this);
        }

    }

    @Override
    public final void onConnected(@Nullable Bundle connectionHint) {
        // A new request is built on every connection and kept in locationRequest so the settings
        // check below can use the same one.
        this.locationRequest = new LocationRequest();
        LocationRequest request = this.locationRequest;
        // 1 s interval and fastest interval, priority 102 (balanced power accuracy)
        request.setInterval(1000L);
        request.setFastestInterval(1000L);
        this.locationRequest.setPriority(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY);

        // Updates are requested only with fine location
        // granted, and only on a thread that has a Looper.
        if(ContextCompat.checkSelfPermission(this, "android.permission.ACCESS_FINE_LOCATION") == PackageManager.PERMISSION_GRANTED) {
            GoogleApiClient client = this.googleApiClient;
            LocationRequest currentRequest = this.locationRequest;
            ArgumentChecks.requireNonNull(Looper.myLooper(), "Calling thread must be a prepared Looper thread.");
            LocationServices.FusedLocationApi.requestLocationUpdates(client, currentRequest, this);
        } else {
            ActivityCompat.requestPermissions(
                    this, new String[]{"android.permission.ACCESS_FINE_LOCATION"}, this.locationRequestCode);
        }

        // The settings check runs whether or not permission was already granted.
        ArrayList<LocationRequest> requests = new ArrayList<>();
        requests.add(this.locationRequest);
        GoogleApiClient client = this.googleApiClient;
        LocationSettingsRequest settingsQuery = new LocationSettingsRequest.Builder().addAllLocationRequests(requests).setAlwaysShow(true).build();
        this.pendingResult = LocationServices.SettingsApi.checkLocationSettings(client, settingsQuery);
        PendingResult<LocationSettingsResult> result = this.pendingResult;
        ResultCallback<LocationSettingsResult> callback = new ResultCallback<LocationSettingsResult>() {
            @Override
            public final void onResult(@NotNull LocationSettingsResult settingsResult) {
                Status status = settingsResult.getStatus();
                // Only this status leads to the resolution screen. Its outcome comes back under
                // resolutionRequestCode (199), which onRequestPermissionsResult does not handle.
                if (status.getStatusCode() == LocationSettingsStatusCodes.RESOLUTION_REQUIRED) {
                    try {
                        int requestCode = resolutionRequestCode;
                        PendingIntent resolution = status.getResolution();
                        // A null resolution, or one whose intent cannot be sent, ends the check
                        // with no screen shown.
                        if (resolution != null) {
                            ArgumentChecks.requireValue(resolution);
                            startIntentSenderForResult(resolution.getIntentSender(), requestCode, null, 0, 0, 0);
                        }
                    } catch (IntentSender.SendIntentException e) {
                    }
                }
            }
        };
        // hand the result over now if it is ready, otherwise keep the callback for later
        result.setResultCallback(callback);
    }

    @Override
    public final void onConnectionSuspended(int cause) {
    }

    @Override
    protected void onDestroy() {
        // A screen closed before its first fix stops its updates and its client here.
        if (this.googleApiClient != null) {
            LocationServices.FusedLocationApi.removeLocationUpdates(this.googleApiClient, this);
            this.googleApiClient.disconnect();
        }
        // Disposing the composite cancels any country or city request still running, so none of
        // their callbacks reach this destroyed screen; anything added afterwards is disposed at
        // once.
        this.citySubscription.dispose();
        super.onDestroy();
    }

    @Override
    public final void onBackPressed() {
        // Three screens: home, sendParcel and findTraveller. Back steps findTraveller to
        // sendParcel, sendParcel to home, and home closes the activity.
        if(this.currentScreen.equals("sendParcel")) {
            ((LinearLayout) findCachedView(R.id.lnr_send_parcel)).setVisibility(View.VISIBLE);
            ((LinearLayout)findCachedView(R.id.lnr_recieve_parcel)).setVisibility(View.GONE);
            ((LinearLayout)findCachedView(R.id.lnr_date_time)).setVisibility(View.GONE);
            this.currentScreen = "home";
        } else if(this.currentScreen.equals("findTraveller")) {
            ((LinearLayout) findCachedView(R.id.lnr_send_parcel)).setVisibility(View.GONE);
            ((LinearLayout) findCachedView(R.id.lnr_recieve_parcel)).setVisibility(View.VISIBLE);
            ((LinearLayout)findCachedView(R.id.lnr_date_time)).setVisibility(View.GONE);
            this.currentScreen = "sendParcel";
        } else {
            finish();
        }

    }

    @Override
    public void onClick(@Nullable View v) {
        // Each case either shows a message and stops, or advances the flow. The checks run in
        // order, so a missing date is reported before a missing time.
        switch(v.getId()) {
            case R.id.btn_find_traveller: {
                if(((CustomTextViewRegular)findCachedView(R.id.txt_date)).getText().length() == 0) {
                    AppUtils.showMessage("Select Date");
                    break;
                }

                if(((CustomTextViewRegular)findCachedView(R.id.txt_time)).getText().length() == 0) {
                    AppUtils.showMessage("Select Time");

                    break;

                }


                PrefUtil prefUtil = PrefUtil.getInstance();
                // The saved "login" flag decides between opening the traveller list and prompting
                // the user to log in.
                if(prefUtil.getBoolean("login")) {
                    // The extras carry the labels, not the codes, of both places plus the picked
                    // date and time; "from" and "user_role" are fixed strings.
                    Intent intent = new Intent(this, TravellerListActivity.class);
                    intent.putExtra("fromCountry", this.sourceCountry);
                    intent.putExtra("fromCity", this.sourceCity);
                    intent.putExtra("toCountry", this.destCountry);
                    intent.putExtra("toCity", this.destCity);
                    intent.putExtra("dep_date", this.selectedDateSend);
                    intent.putExtra("time", this.selectedTimeSend);
                    intent.putExtra("from", "explore");
                    intent.putExtra("user_role", "Sender");
                    this.startActivity(intent);
                } else {
                    // This activity is passed as the dialog's listener; its redirectToLogin opens
                    // LoginActivity.
                    DialogHelper dialogHelper = DialogHelper.INSTANCE;
                    String message = this.getString(R.string.not_login_message);
                    dialogHelper.showDialog(this, message, "login", this);

                }

                break;
            }
            case R.id.btn_next:
                // Country is checked before city, so with neither chosen the user sees "Select
                // Country". If a country is chosen but the city is still the placeholder,
                // sourceCityId is 0 and the message is "Select City".
                if(sourceCountryId == NO_SELECTION) {
                    AppUtils.showMessage("Select Country");
                    break;
                }

                if(sourceCityId == NO_SELECTION ) {
                    AppUtils.showMessage("Select City");
                    break;
                }

                ((LinearLayout)findCachedView(R.id.lnr_send_parcel)).setVisibility(View.GONE);
                ((LinearLayout)findCachedView(R.id.lnr_recieve_parcel)).setVisibility(View.VISIBLE);
                // lnr_date_time is not touched here; it is already hidden on the home panel.
                currentScreen = "sendParcel";
                break;
            case R.id.btn_next_recipient:
                // The destination side uses the same checks in the same order, country before
                // city.
                if(destCountryId == NO_SELECTION) {
                    AppUtils.showMessage("Select Country");
                    break;
                }

                if( destCityId== NO_SELECTION) {
                    AppUtils.showMessage("Select City");
                    break;
                }


                ((LinearLayout)findCachedView(R.id.lnr_send_parcel)).setVisibility(View.GONE);
                ((LinearLayout)findCachedView(R.id.lnr_recieve_parcel)).setVisibility(View.GONE);
                ((LinearLayout)findCachedView(R.id.lnr_date_time)).setVisibility(View.VISIBLE);
                currentScreen = "findTraveller";
                break;
            case R.id.img_back_btn:
                this.onBackPressed();
                break;
            case R.id.imgCurrentLocation: {
                // Both camera updates are built before use. The move needs currentLatLng from a
                // fix and mapHelper from onMapReady.
                ObjectHandle zoomUpdate = CameraFactory.defaultZoom();
                ObjectHandle moveUpdate = CameraFactory.newLatLng(this.currentLatLng);
                try {
                    ((MapDelegate) this.mapHelper.delegate).moveCamera(moveUpdate.getWrapped());
                } catch (RemoteException e) {
                    throw new RuntimeRemoteException(e);
                }
                try {
                    ((MapDelegate) this.mapHelper.delegate).animateCamera(zoomUpdate.getWrapped());
                } catch (RemoteException e) {
                    throw new RuntimeRemoteException(e);
                }
                break;
            }
            case R.id.txt_date:
                // The picker opens on today's date.
                Calendar presentTime = Calendar.getInstance();
                int year = presentTime.get(Calendar.YEAR);
                int month = presentTime.get(Calendar.MONTH);
                int date = presentTime.get(Calendar.DATE);

                datePickerDialog = new DatePickerDialog(this,
                        new FindATravellerDateSetListener(this), year, month, date);
                // The minimum is one second before now, so every earlier day is disabled and today
                // stays selectable.
                datePickerDialog.getDatePicker().setMinDate(System.currentTimeMillis() - 1000L);
                datePickerDialog.setOnShowListener(new FindATravellerDialogShowListener(this));
                datePickerDialog.show();
                break;
            case R.id.txt_time:
                // A time can be picked only once a date is shown; otherwise execution skips the if
                // and reaches the "Select Date First" message.
                if(((CustomTextViewRegular)findCachedView(R.id.txt_date)).getText().length() != 0) {
                    presentTime = Calendar.getInstance();
                    int currentHour = presentTime.get(Calendar.HOUR_OF_DAY);
                    int currentMinute = presentTime.get(Calendar.MINUTE);
                    // Opens on the current hour and minute in 12-hour mode, which the false
                    // argument selects.
                    TimePickerDialog timePickerDialog = new TimePickerDialog(this,
                            new TravelTimeSetListener(this), currentHour, currentMinute, false);
                    timePickerDialog.setTitle("Select Time");
                    timePickerDialog.setOnShowListener(new TimePickerShowListener(timePickerDialog, this));
                    timePickerDialog.show();
                    break;
                }

                AppUtils.showMessage("Select Date First");
        }

    }

    @Override
    public final void onConnectionFailed(@NotNull ConnectionResult connectionResult) {
    }

    @Override
    public final void redirectToLogin(@NotNull String msg) {
        Intent intent = new Intent(this, LoginActivity.class);
        // The login screen replaces the whole task. msg is not used.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        this.startActivity(intent);
        this.finish();
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, @NotNull String[] permissions, @NotNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Two request codes lead to different follow-ups. Code 99, from onMapReady, builds the
        // client; code 2, from onConnected, sets up the map and starts LocationUpdates. Any other
        // code, 199 included, leads to no action here.
        if(requestCode == this.permissionRequestCode) {
            // An empty result array, which Android sends
            // when the request is interrupted, counts as denied here.
            if(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                if(ContextCompat.checkSelfPermission(this, "android.permission.ACCESS_FINE_LOCATION") == PackageManager.PERMISSION_GRANTED) {
                    // The null check keeps a second client from being built when one already
                    // exists.
                    if(googleApiClient == null) {
                        this.buildGoogleApiClient();
                    }
                }
            } else {
                // Only the code 99 path tells the user about a denial; a denial under code 2 leads
                // to no action.
                Toast toast = Toast.makeText(this, "permission denied", Toast.LENGTH_LONG);
                toast.show();
            }
        }
        else if(requestCode == locationRequestCode){
            if(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                if(grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // Map setup comes before LocationUpdates.start; setupMap returns early if the
                    // map has already been delivered.
                    setupMap();
                    LocationUpdates.start(this);
                }

                else {
                    ActivityCompat.requestPermissions(
                            this, new String[]{"android.permission.ACCESS_FINE_LOCATION"}, locationRequestCode);
                }
            }

        }



    }

    /**
     * Returns the list itself, not a copy, so changes made through it show in the city spinners
     * once their adapter is notified.
     */
    @NotNull
    public final ArrayList<SpinnerItem> getCityList() {
        return this.cityList;
    }

    @NotNull
    public final ArrayList<SpinnerItem> getCountryList() {
        return this.countryList;
    }

    @NotNull
    public final DropdownAdapter getAdapter() {
        return this.adapter;
    }

    @Override
    public final void onMapReady(MapWrapper googleMap) {

        try {
            // A NotFoundException while building or applying the style is caught and ignored, so
            // the rest of the setup still runs.
            MapContext mapContext = MapContext.fromContext(this);
            try {
                ((MapDelegate) googleMap.delegate).setMapStyle(mapContext);
            } catch (RemoteException e) {
                throw new RuntimeRemoteException(e);
            }
        }catch (Resources.NotFoundException e){ }

        // Stored before the permission check, so setupMap's early return and the camera calls
        // elsewhere see the map even when location is not granted.
        mapHelper = googleMap;
        // Setup stops here only when neither fine nor coarse location is granted.
        if (ContextCompat.checkSelfPermission(this, "android.permission.ACCESS_FINE_LOCATION") != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(this, "android.permission.ACCESS_COARSE_LOCATION") != PackageManager.PERMISSION_GRANTED) {
            return;
        }

        // Turns on the map's my-location layer; coarse permission alone is enough to get this far.
        try {
            ((MapDelegate) mapHelper.delegate).enableMyLocation();
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }

        // From API 23 on, permissions are granted at run time, so fine location is checked again.
        // With only coarse granted, the user is asked for fine location under code 99, and a grant
        // then builds the client in onRequestPermissionsResult. Below API 23 the client is built
        // directly.
        if (Build.VERSION.SDK_INT >= 23) {
            if (ContextCompat.checkSelfPermission(this, "android.permission.ACCESS_FINE_LOCATION") == PackageManager.PERMISSION_GRANTED) {
                buildGoogleApiClient();
            } else if (ContextCompat.checkSelfPermission(this, "android.permission.ACCESS_FINE_LOCATION") != PackageManager.PERMISSION_GRANTED) {
                // When Android says a rationale should be shown, a dialog explains the need first,
                // and LocationPermissionClickListener handles its OK button.
                if (ActivityCompat.shouldShowRequestPermissionRationale(this, "android.permission.ACCESS_FINE_LOCATION")) {
                    new AlertDialog.Builder(this)
                            .setTitle("Location Permission Needed")
                            .setMessage("This app needs the Location permission, please accept to use location functionality")
                            .setPositiveButton("OK", new LocationPermissionClickListener(this)).create().show();
                } else {
                    ActivityCompat.requestPermissions(
                            this, new String[]{"android.permission.ACCESS_FINE_LOCATION"}, permissionRequestCode);
                }
            }
        } else {
            buildGoogleApiClient();
        }

    }
}
