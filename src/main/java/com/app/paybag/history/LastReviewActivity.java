/*
 * Shows a user's most recent reviews, fetched by email with a count that grows on demand. onCreate
 * wires the back and "see more" controls, reads the "email" extra, gives the list a
 * LinearLayoutManager and starts the first fetch. Each "see more" tap raises the count by five and
 * sends the whole request again. Every request observer is held in one CompositeDisposable that
 * onDestroy disposes, which cancels any call still pending when the screen goes away.
 */
package com.app.paybag.history;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.inbox.ReviewAdapter;
import app.travel.ui.CallbackDispatcher3;
import app.callbacks2.ResponseDispatcher;
import app.network.ApiClient;
import app.network.ApiService;
import app.history.ReviewResponse;

import com.app.paybag.R;
import com.app.paybag.custom.CustomButtonTextRegular;

import utils.AppUtils;
import utils.PrefUtil;

import f8.z;

import io.sentry.Sentry;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.internal.observers.ConsumerSingleObserver;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Single;

public final class LastReviewActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Lazily filled map from view id to the view already found, used only by
     * _$_findCachedViewById.
     */
    public LinkedHashMap viewCache = new LinkedHashMap();

    public static final int placeholder = 0;
    /**
     * Number of reviews asked for per request; starts at 5 and grows by 5 per "see more" tap, so
     * successive requests ask for 5, 10, 15 and so on.
     */
    public int count = 5;
    /**
     * Whose reviews are loaded; replaced in onCreate by the "email" extra before the first fetch
     * reads it.
     */
    public String email = "";

    /**
     * Collects each request observer so onDestroy can dispose all of them at once.
     */
    public final CompositeDisposable subscription = new CompositeDisposable();
    public ApiService apiService;
    public ReviewAdapter reviewAdapter;
    public ArrayList<ReviewResponse> reviewList;
    public LinearLayoutManager layoutManager;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_last_review);
        // Any exception thrown during setup is sent to Sentry as a message plus the exception, and
        // the activity stays open with setup unfinished.
        try {
            ((ImageView) _$_findCachedViewById(R.id.img_back_btn)).setOnClickListener(this);
            this.apiService = ApiClient.create();
            PrefUtil instance = PrefUtil.getInstance();
            z.f(instance, "getInstance()");
            String stringExtra = getIntent().getStringExtra("email");
            z.e(stringExtra);
            this.email = stringExtra;
            this.reviewList = new ArrayList<>();
            this.layoutManager = new LinearLayoutManager(this);
            RecyclerView recyclerView = (RecyclerView) _$_findCachedViewById(R.id.recycler_review);
            LinearLayoutManager linearLayoutManager = this.layoutManager;
            if (linearLayoutManager == null) {
                z.p("layoutManager");
            }
            recyclerView.setLayoutManager(linearLayoutManager);
            ((CustomButtonTextRegular) _$_findCachedViewById(R.id.txt_see_more)).setOnClickListener(this);
            // Runs last because loadReviews reads both email and apiService, which are only set
            // above.
            loadReviews();
        } catch (Exception e) {
            Sentry.captureMessage("Something went wrong on LastReviewActivity");
            Sentry.captureException(e);
        }
    }

    public final void loadReviews() {
        // Shows progress, sends email and count as string fields, runs the call on the io
        // scheduler and delivers the result or error on the main thread to handlers built with
        // this activity.
        AppUtils.showProgress(this);
        HashMap hashMap = new HashMap();
        hashMap.put("email", this.email);
        hashMap.put("count", String.valueOf(this.count));
        Log.e("Check", z.o("asas ", hashMap));
        ApiService apiService = this.apiService;
        z.e(apiService);
        Single request = apiService.getLastReviews(hashMap).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        ResponseDispatcher onResult = new ResponseDispatcher(this, 4);
        CallbackDispatcher3 onError = new CallbackDispatcher3(this, 5);
        ConsumerSingleObserver observer = new ConsumerSingleObserver<>(onResult, onError);
        request.subscribe(observer);
        // Registering the observer lets onDestroy cancel a call that is still in flight.
        this.subscription.add(observer);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        this.subscription.dispose();
    }

    @Override
    public void onClick(View view) {
        z.e(view);
        // Back closes the screen; "see more" widens the request, e.g. from count 5 to 10, and
        // reloads all of it, since the request carries only a count and no offset.
        int id = view.getId();
        if (id == R.id.img_back_btn) {
            finish();
        } else if (id == R.id.txt_see_more) {
            count += 5;
            loadReviews();
        }
    }

    /**
     * Returns the view for an id, looking it up once and caching it; a null result is not cached,
     * so a missing id is searched again on every call.
     */
    public final View _$_findCachedViewById(int i) {
        Map<Integer, View> map = this.viewCache;
        View view = map.get(Integer.valueOf(i));
        if (view == null) {
            View findViewById = findViewById(i);
            if (findViewById == null) {
                return null;
            }
            map.put(Integer.valueOf(i), findViewById);
            return findViewById;
        }
        return view;
    }
}
