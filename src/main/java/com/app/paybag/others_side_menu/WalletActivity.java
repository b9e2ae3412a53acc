/*
 * Loads the user's balance and transaction history when the screen opens, and lets the user
 * request a payout of an amount typed into a field limited to two decimal places. onCreate sets
 * apiService and prefHelper before calling loadBalance and loadHistory, since both methods read
 * them. Each request runs off the main thread, reports through its callback objects, and is held
 * in disposable until onDestroy. Setup is wrapped in a try block, so an exception is reported to
 * Sentry instead of crashing the screen.
 */
package com.app.paybag.others_side_menu;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.travel.ui.ActivityCallback;
import app.travel.ui.CallbackDispatcher;
import app.travel.ui.ResponseCallback;
import app.travel.ui.CallbackDispatcher2;
import app.travel.ui.CallbackDispatcher3;

import com.app.paybag.R;
import com.app.paybag.custom.CustomButtonTextRegular;
import com.app.paybag.custom.CustomEditTextRegular;
import com.app.paybag.custom.CustomTextViewRegular;

import io.sentry.Sentry;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;

import wallet.WalletItem;

import app.network.ApiClient;
import app.network.ApiService;

import app.callbacks2.ResponseDispatcher;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.internal.observers.ConsumerSingleObserver;

import utils.AppUtils;
import utils.CallDialogListener;
import utils.ChatDialogListener;
import utils.PrefUtil;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Single;

public final class WalletActivity extends AppCompatActivity implements View.OnClickListener, ChatDialogListener,
        CallDialogListener {
    public static final int NONE;
    public ApiService apiService;
    /**
     * After onDestroy disposes this, any observer still added is disposed at once, so callbacks
     * never reach the finished activity.
     */
    public final CompositeDisposable disposable = new CompositeDisposable();
    /**
     * Set in onCreate before the loads run; until then it is null, and getPrefHelper returns it as
     * it is.
     */
    public PrefUtil prefHelper;
    public LinkedHashMap viewCache = new LinkedHashMap<>();
    public ArrayList<WalletItem> items = new ArrayList<>();
    public String currencySymbol = "$";

    static {
        NONE = 0;
    }

    /**
     * Shows the loader and requests the balance with the stored auth token. It uses apiService and
     * prefHelper, so it must not run before onCreate has set both.
     */
    public final void loadBalance() {
        PrefUtil.getInstance();
        AppUtils.showLoader(this);
        // request runs on a background scheduler, results come back on the main thread
        Single request = apiService.getUserBalance(getPrefHelper().getString("authToken")).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        ResponseCallback onSuccess = new ResponseCallback(this, 9);
        CallbackDispatcher onFailure = new CallbackDispatcher(this, 11);
        ConsumerSingleObserver observer = new ConsumerSingleObserver<>(onSuccess, onFailure);
        request.subscribe(observer);
        // Both loads and the payout add their observers to this field, disposed in onDestroy.
        disposable.add(observer);
    }

    /**
     * Works like loadBalance but requests the transaction history. Both requests start back to
     * back in onCreate, so their replies may arrive in either order.
     */
    public final void loadHistory() {
        AppUtils.showLoader(this);
        Single request = apiService.getTransactionHistory(getPrefHelper().getString("authToken")).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        ResponseDispatcher onSuccess = new ResponseDispatcher(this, 8);
        CallbackDispatcher3 onFailure = new CallbackDispatcher3(this, 9);
        ConsumerSingleObserver observer = new ConsumerSingleObserver<>(onSuccess, onFailure);
        request.subscribe(observer);
        disposable.add(observer);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Only the payout and back buttons are handled; other ids do nothing.
        if (id != R.id.btn_request_payout) {
            if (id == R.id.img_back_btn) {
                finish();
            }
        } else if (((CustomEditTextRegular) findCachedView(R.id.edt_amount)).getText().toString().isEmpty()) {
            // Only an empty field is rejected here; any other text, such as "0.5", goes to the
            // server as typed.
            AppUtils.showToast("Please enter amount (USD).");
        } else {
            AppUtils.showLoader(this);
            PrefUtil prefs = PrefUtil.getInstance();
            HashMap<String, String> params = new HashMap<>();
            params.put("session_token", prefs.getString("authToken"));
            // Sends the field's raw string, which the watcher below has already limited to two
            // decimals.
            params.put("payout_amount", ((CustomEditTextRegular) findCachedView(R.id.edt_amount)).getText().toString());
            Log.e("hash", "hasp " + params.keySet());
            Single request = apiService.requestPayoutAmount(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
            CallbackDispatcher2 onSuccess = new CallbackDispatcher2(this, 10);
            ActivityCallback onFailure = new ActivityCallback(this, 9);
            ConsumerSingleObserver observer = new ConsumerSingleObserver<>(onSuccess, onFailure);
            request.subscribe(observer);
            disposable.add(observer);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallet);
        // If any step in this block throws, the rest of setup is skipped and the error goes to
        // Sentry. For example, a failure before the loads leaves balance and history unrequested.
        try {
            ((CustomTextViewRegular) findCachedView(R.id.txt_title)).setText("Wallet");
            ((ImageView) findCachedView(R.id.img_back_btn)).setOnClickListener(this);
            ((CustomButtonTextRegular) findCachedView(R.id.btn_request_payout)).setOnClickListener(this);
            // Both fields must be set before the two loads below, which read them.
            apiService = ApiClient.create();
            prefHelper = PrefUtil.getInstance();
            loadBalance();
            loadHistory();
            // press animation on the payout button
            me.e_2 pushAnim = me.e_2.i((CustomButtonTextRegular) findCachedView(R.id.btn_request_payout));
            pushAnim.j(1, 20.0F);
            pushAnim.e = 50L;
            pushAnim.f = 125L;
            pushAnim.h = pushAnim.g = me.e_2.k;
            pushAnim.b(this);
            ((CustomEditTextRegular) findCachedView(R.id.edt_amount)).addTextChangedListener(new TextWatcher() {
                @Override
                public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                    // Runs on every edit. The setText call below fires this watcher again, so
                    // pasting "1.2345" becomes "1.234" and then "1.23", stopping once two decimals
                    // remain.
                    String inputText = charSequence.toString();
                    // allow at most two digits after the decimal point
                    if (inputText.contains(".")) {
                        String decimals = inputText.substring(inputText.indexOf(".") + 1);
                        if (decimals.length() > 2) {
                            TextView amountView = (CustomEditTextRegular) WalletActivity.this.findCachedView(R.id.edt_amount);
                            // Drops the last character, which is not necessarily the digit just
                            // typed, and then moves the cursor to the end.
                            String trimmed = inputText.substring(0, inputText.length() - 1);
                            amountView.setText(trimmed);
                            ((CustomEditTextRegular) WalletActivity.this.findCachedView(R.id.edt_amount))
                                    .setSelection(((CustomEditTextRegular) WalletActivity.this.findCachedView(R.id.edt_amount))
                                    .getText().length());
                        }
                    }
                }

                @Override
                public final void afterTextChanged(Editable editable) {
                }

                @Override
                public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }
            });
        } catch (Exception e) {
            Sentry.captureMessage("Something went wrong on Wallet Activity");
            Sentry.captureException(e);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        disposable.dispose();
    }

    /**
     * Returns the cached view or looks it up in the layout, caching only non-null results, so a
     * missing id is searched again on every call.
     */
    public final View findCachedView(int viewId) {
        LinkedHashMap cache = this.viewCache;
        View view = (View) cache.get(viewId);
        if (view == null) {
            view = findViewById(viewId);
            if (view != null) {
                cache.put(viewId, view);
            }
        }
        return view;
    }

    /**
     * Returns prefHelper exactly as onCreate set it; it is null if called before then.
     */
    public final PrefUtil getPrefHelper() {
        return prefHelper;
    }

    /**
     * Both listener callbacks here are empty, so a login-redirect or dismiss event leaves this
     * screen as it is.
     */
    @Override
    public final void redirectToLogin(String msg) {}

    @Override
    public final void onDismiss() {}
}
