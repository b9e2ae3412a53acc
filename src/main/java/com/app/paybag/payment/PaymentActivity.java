/*
 * Runs each payment step through the API service with RxJava, doing the work on the io scheduler
 * and handling results on the main thread. loadSummary and both payment calls share one Disposable
 * field, each new call replacing the last, and onDestroy disposes whichever one is current. The
 * five public string fields are sent unchanged by paymentParams, so whatever the callbacks store
 * there is what the server receives. promoCode changes only through the apply button.
 */
package com.app.paybag.payment;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import com.app.paybag.R;

import java.util.HashMap;
import java.util.LinkedHashMap;

import app.inbox.DeliveryRequest;
import app.network.ApiClient;
import app.network.ApiService;
import app.travel.ui.ActivityCallback;
import app.travel.ui.CallbackDispatcher;
import app.travel.ui.CallbackDispatcher2;
import app.travel.ui.CallbackDispatcher3;
import app.travel.ui.ErrorCallbacks;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import payments.CardTokenizer;
import utils.AppUtils;
import utils.PrefUtil;

/**
 * Pays an accepted parcel request (extra "mObj", a DeliveryRequest). The server works out the
 * split (applyPromoCode, with or without a promo code): what a promo takes off, what the wallet
 * pays and what is left for the card; ActivityCallback kind 10 shows it. Submitting first asks the
 * server to settle without a card (CallbackDispatcher kind 12); when a card is still needed it is
 * turned into a token (createCardToken) and sent (CallbackDispatcher3 kind 10). Success shows a
 * popup whose OK closes the screen with RESULT_OK, so the booking history reloads.
 */
public class PaymentActivity extends AppCompatActivity implements View.OnClickListener {
    public static final int REQUEST_CODE = 1;

    /**
     * Start values: no promo, nothing from the wallet or card, and both flags as the string False,
     * exactly as they are sent.
     */
    public String promoCodeAmount = "0";
    public String amountFromWallet = "0";
    public String amountFromStripe = "0";
    public String promoStatus = "False";
    public String walletStatusFlag = "False";

    private final LinkedHashMap<Integer, View> viewCache = new LinkedHashMap<>();
    private PrefUtil helper;
    private ApiService apiService;
    private DeliveryRequest request;
    private String promoCode = "";
    private Disposable disposable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment);
        helper = PrefUtil.getInstance();
        apiService = ApiClient.create();
        request = (DeliveryRequest) getIntent().getSerializableExtra("mObj");
        findViewByIdCached(R.id.img_back).setOnClickListener(this);
        findViewByIdCached(R.id.btn_apply_promo).setOnClickListener(this);
        findViewByIdCached(R.id.btn_submit_payment).setOnClickListener(this);
        loadSummary();
    }

    /**
     * Caches findViewById results by id. A view that is not found is not cached, so it is looked
     * up again next time.
     */
    public View findViewByIdCached(int id) {
        View view = viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            if (view != null) {
                viewCache.put(id, view);
            }
        }
        return view;
    }

    public PrefUtil getHelper() {
        return helper;
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.img_back) {
            finish();
        } else if (id == R.id.btn_apply_promo) {
            String code = ((EditText) findViewByIdCached(R.id.edt_promo_code)).getText().toString().trim();
            // An empty code keeps the previous promoCode and does not reload.
            if (code.isEmpty()) {
                AppUtils.showMessage("Please enter a promo code");
                return;
            }
            // The code is stored before the reload and is then sent with every later summary and
            // payment call.
            promoCode = code;
            loadSummary();
        } else if (id == R.id.btn_submit_payment) {
            AppUtils.showProgressDialog(this);
            // This first attempt sends an empty string, not null, as the card token.
            disposable = apiService.paidParcelRequest(paymentParams(""))
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new CallbackDispatcher(this, 12), ErrorCallbacks.paymentErrorCallback);
        }
    }

    /** Asks the server for the price split, with the promo code entered so far. */
    private void loadSummary() {
        AppUtils.showProgressDialog(this);
        HashMap<String, String> params = baseParams();
        params.put("promoCode", promoCode);
        disposable = apiService.applyPromoCode(params)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ActivityCallback(this, 10), new CallbackDispatcher2(this, 11));
    }

    /** Turns the card fields into a one-use token and pays the card part with it. */
    public void createCardToken() {
        String token = CardTokenizer.createToken(text(R.id.edt_card_number), text(R.id.edt_card_month),
                text(R.id.edt_card_year), text(R.id.edt_card_cvc));
        // With no token, progress is hidden, a message is shown and no payment is sent.
        if (token == null) {
            AppUtils.hideProgress();
            AppUtils.showMessage("Please enter valid card details");
            return;
        }
        AppUtils.showProgressDialog(this);
        disposable = apiService.paidParcelRequest(paymentParams(token))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallbackDispatcher3(this, 10), ErrorCallbacks.paymentErrorCallback);
    }

    private HashMap<String, String> baseParams() {
        HashMap<String, String> params = new HashMap<>();
        // session_token is read from the stored authToken on every call.
        params.put("session_token", helper.getString("authToken"));
        // Needs the mObj extra: request comes from it, and its parcel id is sent as a decimal
        // string.
        params.put("RequestId", String.valueOf(request.getParcelId()));
        return params;
    }

    private HashMap<String, String> paymentParams(String cardToken) {
        HashMap<String, String> params = baseParams();
        params.put("promoCode", promoCode);
        params.put("isPromoCodeApplied", promoStatus);
        params.put("discountAmount", promoCodeAmount);
        params.put("isWalletApplied", walletStatusFlag);
        params.put("amountDeductionFromWallet", amountFromWallet);
        params.put("amountDeductionFromStripe", amountFromStripe);
        // Every value goes as a string, so amounts are sent in whatever text form the callbacks
        // stored.
        params.put("stripeToken", cardToken);
        return params;
    }

    private String text(int id) {
        // Casts to EditText, so every id passed here must name an EditText in the layout.
        return ((EditText) findViewByIdCached(id)).getText().toString();
    }

    @Override
    protected void onDestroy() {
        // Disposing stops results from reaching the finished screen. disposable is null only if no
        // call was ever subscribed.
        if (disposable != null) {
            disposable.dispose();
        }
        super.onDestroy();
    }
}
