/*
 * Lists the user's bookings for the role passed in the user_role extra and lets the user open or
 * add one. onCreate reads the role, creates apiService and calls fetchTravellers, whose result
 * goes to CallbackDispatcher and any error to CallbackDispatcher2, both in mode 5. onSelected
 * opens TravellerListActivity for a chosen booking and the add button opens
 * FindTravellerMainActivity after a login check, both with request code 121. When either returns,
 * onActivityResult fetches the list again. Requests are kept in disposable and disposed in
 * onDestroy.
 */
package com.app.paybag.find_a_traveller;

import app.travel.ui.CallbackDispatcher;
import app.travel.ui.CallbackDispatcher2;
import app.travel.ui.TravelSelectionListener;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.app.paybag.R;
import com.app.paybag.custom.CustomTextViewRegular;

import utils.AppUtils;
import utils.CallDialogListener;
import utils.PrefUtil;

import kotlin.jvm.internal.Intrinsics;

import dialogs.DialogHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Single;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.internal.observers.ConsumerSingleObserver;
import io.reactivex.schedulers.Schedulers;

import io.sentry.Sentry;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;

import app.callbacks2.TravelerBean;

import app.network.ApiClient;
import app.network.ApiService;

public final class GetTravellerSendActivity extends AppCompatActivity implements View.OnClickListener, CallDialogListener,
        TravelSelectionListener {
    public static final int INITIAL_ZERO;
    public ApiService apiService;
    /** Every bookings request; all are disposed when the screen is destroyed. */
    public final CompositeDisposable disposable = new CompositeDisposable();
    /**
     * Set in onCreate; onClick throws if it is still null when the add button is tapped.
     */
    public PrefUtil sessionHelper;
    /**
     * Comes from the user_role extra; sent to the server as userRoleType and passed on to every
     * screen this one opens.
     */
    public String userRole = "";
    public ArrayList<TravelerBean> mList;
    public LinkedHashMap viewCache = new LinkedHashMap<>();

    static {
        INITIAL_ZERO = 0;
    }

    /**
     * The login dialog's button: opens the log-in screen on a cleared task.
     */
    @Override
    public final void redirectToLogin(String str) {
        Intent intent = new Intent(this, com.app.paybag.ui.LoginActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    /**
     * Posts the stored auth token and the role to getMyBookings and handles the reply on the main
     * thread. It runs once from onCreate and again after every request 121 returns.
     */
    public final void fetchTravellers() {
        AppUtils.showProgress(GetTravellerSendActivity.this);
        HashMap<String, String> apiCallMethod = new HashMap<>();
        PrefUtil instance = PrefUtil.getInstance();
        // The token is read from preferences on each call, so a log-in made meanwhile is picked up
        // on the next fetch.
        apiCallMethod.put("session_token", instance.getString("authToken"));

        apiCallMethod.put("userRoleType", userRole);
        ApiService apiService = GetTravellerSendActivity.this.apiService;
        Intrinsics.checkNotNull(apiService);
        Single observeOn = apiService.getMyBookings(apiCallMethod)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        CallbackDispatcher callbackDispatcher = new CallbackDispatcher(GetTravellerSendActivity.this, 5);
        CallbackDispatcher2 callbackDispatcher2 = new CallbackDispatcher2(GetTravellerSendActivity.this, 5);
        // ConsumerSingleObserver takes the success consumer first and the error consumer second.
        ConsumerSingleObserver callbackObserver = new ConsumerSingleObserver<>(callbackDispatcher, callbackDispatcher2);
        observeOn.subscribe(callbackObserver);
        // Tracking the observer lets onDestroy dispose it before a late reply arrives.
        disposable.add(callbackObserver);
    }

    @Override
    public final void onSelected(TravelerBean travelerBean) {
        Intent intent = new Intent(GetTravellerSendActivity.this, TravellerListActivity.class);
        intent.putExtra("from", "search");
        intent.putExtra("mObj", travelerBean);
        intent.putExtra("user_role", userRole);
        // Code 121 makes onActivityResult refetch the list when this screen returns.
        startActivityForResult(intent, 121);
    }

    @Override
    public final void onActivityResult(int i, int i2, Intent intent) {
        super.onActivityResult(i, i2, intent);
        // The result code is not checked, so even a cancelled return refetches the bookings.
        if (i == 121) {
            fetchTravellers();
        }
    }

    @Override
    public void onClick(View view) {
        Intrinsics.checkNotNull(view);
        int id = view.getId();
        if (id != R.id.img_back_btn) {
            if (id == R.id.img_send_travell) {
                PrefUtil helpher = GetTravellerSendActivity.this.sessionHelper;
                if (helpher != null) {
                    // Without a login the dialog is shown with this activity as listener, whose
                    // redirectToLogin opens the log-in screen.
                    if (!helpher.getBoolean("login")) {
                        DialogHelper.instance.showDialog(GetTravellerSendActivity.this,
                                getString(R.string.not_login_message), "login", (CallDialogListener) GetTravellerSendActivity.this);
                        return;
                    }
                    Intent intent = new Intent(GetTravellerSendActivity.this,
                            FindTravellerMainActivity.class);
                    intent.putExtra("from", "add");
                    intent.putExtra("user_role", userRole);
                    startActivityForResult(intent, 121);
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("helpher");
                    throw null;
                }
            }
        } else {
            onBackPressed();
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_get_traveller_send);
        try {
            ((CustomTextViewRegular) getViewById(R.id.txt_title)).setText("Add Paybag");
            ((ImageView) getViewById(R.id.img_back_btn)).setOnClickListener(GetTravellerSendActivity.this);
            ((ImageView) getViewById(R.id.img_send_travell)).setOnClickListener(GetTravellerSendActivity.this);
            // A missing user_role extra throws here; the catch below reports it to Sentry and
            // fetchTravellers is never called.
            String stringExtra = getIntent().getStringExtra("user_role");
            Intrinsics.checkNotNull(stringExtra);
            userRole = stringExtra;
            Intrinsics.checkNotNull(getIntent().getStringExtra("user_role"));
            GetTravellerSendActivity.this.apiService = ApiClient.create();
            PrefUtil instance = PrefUtil.getInstance();
            Intrinsics.checkNotNullExpressionValue(instance, "getInstance()");
            sessionHelper = instance;
            fetchTravellers();
        } catch (Exception e) {
            Sentry.captureMessage("Something went wrong on GetTravellerSendActivity");
            Sentry.captureException(e);
        }
    }

    @Override
    protected void onDestroy() {
        disposable.dispose();
        super.onDestroy();
    }

    /**
     * Returns the cached View or finds and caches it; a missing view is not cached and comes back
     * as null.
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
}
