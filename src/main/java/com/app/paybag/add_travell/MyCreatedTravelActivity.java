/*
 * Screen listing the travels the signed-in user has created, with add, back, open-request and
 * delete actions. onCreate wires the click listeners, builds the API service and preference
 * helper, then calls loadTravels. loadTravels fetches the list on an IO thread and delivers
 * results on the main thread to dispatcher callbacks, and confirmAction deletes a travel the same
 * way. Both kinds of request are held in one CompositeDisposable that onDestroy disposes, which
 * stops their callbacks once the screen is gone. Request code 121 is shared by the add screen and
 * the request-list screen, and any return carrying it reloads the list.
 */
package com.app.paybag.add_travell;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.app.paybag.R;
import com.app.paybag.custom.CustomTextViewRegular;
import com.app.paybag.ui.LoginActivity;

import dialogs.DialogHelper;

import io.sentry.Sentry;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Objects;

import app.network.ApiClient;
import app.network.ApiService;

import app.travel.ui.CallbackDispatcher;
import app.travel.ui.CallbackDispatcher2;
import app.travel.ui.CallbackDispatcher3;
import app.travel.ui.ResponseCallback;
import app.travel.ui.TravelItemActionListener;
import app.travel.ui.TravelRecord;

import utils.AppUtils;
import utils.CallDialogListener;
import utils.ConfirmationListener;
import utils.PrefUtil;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.internal.observers.ConsumerSingleObserver;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Single;

public final class MyCreatedTravelActivity extends AppCompatActivity implements View.OnClickListener, TravelItemActionListener, ConfirmationListener, CallDialogListener {

    public static final int DEFAULT_VALUE = 0;

    public ArrayList<TravelRecord> mList;

    public ApiService apiService;

    public PrefUtil helper;

    public final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Maps view ids to views already found, filled lazily by _$_findCachedViewById.
     */
    public LinkedHashMap _$_findViewCache = new LinkedHashMap();

    @Override
    public void onClick(View view) {
        Objects.requireNonNull(view);
        switch (view.getId()) {
            case R.id.img_add_travell:
                // Adding needs the "login" preference set; otherwise a not-logged-in dialog is
                // shown with this activity passed as its listener.
                if (getHelper().getBoolean("login")) {
                    Intent intent = new Intent(this, AddTravelDetailActivityNew.class);
                    intent.putExtra("from", "add");
                    // Code 121 makes onActivityResult reload the list when the add screen returns.
                    startActivityForResult(intent, 121);
                    return;
                }
                DialogHelper.instance.show(this, getString((int) R.string.not_login_message), "login", this);
                return;
            case R.id.img_back_btn:
                onBackPressed();
                return;
            default:
                return;
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView((int) R.layout.activity_my_created_travel);
        // Any exception here is reported to Sentry instead of crashing the screen. If it happens
        // before apiService or helper is assigned, they stay null, and loadTravels, confirmAction
        // and onClick then fail on them.
        try {
            ((CustomTextViewRegular) _$_findCachedViewById(R.id.txt_title)).setText("Add travel");
            ((ImageView) _$_findCachedViewById(R.id.img_back_btn)).setOnClickListener(this);
            ((ImageView) _$_findCachedViewById(R.id.img_add_travell)).setOnClickListener(this);
            this.apiService = ApiClient.create();
            PrefUtil instance = PrefUtil.getInstance();
            this.helper = instance;
            loadTravels();
        } catch (Exception e) {
            Sentry.captureMessage("Something went wrong on MyCreatedTravelActivity");
            Sentry.captureException(e);
        }
    }

    public final void loadTravels() {
        AppUtils.showProgress(this);
        ApiService apiService = this.apiService;
        Objects.requireNonNull(apiService);
        // Sends the stored "authToken" preference, runs the call on the IO scheduler and observes
        // on the main thread so the callbacks can touch views.
        Single request = apiService.showTravellerDetails(getHelper().getString("authToken")).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        // The first consumer receives the successful result and the second receives the error.
        ConsumerSingleObserver observer = new ConsumerSingleObserver<>(new CallbackDispatcher3(this, 1), new CallbackDispatcher2(this, 2));
        request.subscribe(observer);
        // each load or delete is kept until the screen is destroyed
        this.disposables.add(observer);
    }

    @Override
    public final void confirmAction(String travelId) {
        Log.e("data", "sds" + travelId);
        AppUtils.showProgress(this);
        ApiService apiService = this.apiService;
        Objects.requireNonNull(apiService);
        // Deletes the given travel id with the same token and threading as loadTravels.
        Single request = apiService.deleteTravel(getHelper().getString("authToken"), travelId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        ConsumerSingleObserver observer = new ConsumerSingleObserver<>(new CallbackDispatcher(this, 1), new ResponseCallback(this, 2));
        request.subscribe(observer);
        this.disposables.add(observer);
    }

    @Override
    protected void onDestroy() {
        // Disposing before super stops any pending load or delete from calling back into a
        // destroyed activity.
        this.disposables.dispose();
        super.onDestroy();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // The result code is not checked, so even a cancelled return reloads the list.
        if (requestCode == 121) {
            loadTravels();
        }
    }

    @Override
    public final void onRequestOpened(TravelRecord travelRecord) {
        // onRequestOpened and onRequestSelected launch the same request-list screen with the same
        // extras and request code.
        Intent intent = new Intent(this, CustomerRequestListActivity.class);
        intent.putExtra("from", "find");
        intent.putExtra("mObj", travelRecord);
        startActivityForResult(intent, 121);
    }

    @Override
    public final void onRequestSelected(TravelRecord travelRecord) {
        Intent intent = new Intent(this, CustomerRequestListActivity.class);
        intent.putExtra("from", "find");
        intent.putExtra("mObj", travelRecord);
        startActivityForResult(intent, 121);
    }

    @Override
    public final void redirectToLogin(String str) {
        // These flags clear the current task so the login screen is left alone on the back stack;
        // the string argument is not used.
        Intent intent = new Intent(this, LoginActivity.class);
        // FLAG_ACTIVITY_NEW_TASK | FLAG_ACTIVITY_CLEAR_TASK
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    public final PrefUtil getHelper() {
        return this.helper;
    }

    /**
     * Returns the cached view if present; otherwise it calls findViewById and caches only a
     * non-null result, so a missing id is looked up again on the next call.
     */
    public final View _$_findCachedViewById(int viewId) {
        LinkedHashMap linkedHashMap = this._$_findViewCache;
        View view = (View) linkedHashMap.get(Integer.valueOf(viewId));
        if (view != null) {
            return view;
        }
        View findViewById = findViewById(viewId);
        if (findViewById == null) {
            return null;
        }
        linkedHashMap.put(Integer.valueOf(viewId), findViewById);
        return findViewById;
    }
}
