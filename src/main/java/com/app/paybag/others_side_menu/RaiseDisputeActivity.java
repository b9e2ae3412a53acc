/*
 * Lets the user write a dispute message and sends it to the dispute endpoint, together with the
 * session token and the parcel id and traveller email passed in the launching intent. onCreate
 * sets the layout, creates apiService, wires the back and send buttons, and keeps a live count of
 * the message length. onClick validates the message and sends it. Views are read through
 * findCachedView, and every request's observer is held in disposable until onDestroy disposes it.
 */
package com.app.paybag.others_side_menu;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.travel.ui.CallbackDispatcher3;

import com.app.paybag.R;
import com.app.paybag.custom.CustomButtonTextRegular;
import com.app.paybag.custom.CustomTextViewRegular;

import java.util.HashMap;
import java.util.LinkedHashMap;

import app.network.ApiClient;
import app.network.ApiService;

import app.callbacks2.ResponseDispatcher;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.internal.observers.ConsumerSingleObserver;

import utils.AppUtils;
import utils.ChatDialogListener;
import utils.NoSpecialCharFilter;
import utils.PrefUtil;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Single;

public final class RaiseDisputeActivity extends AppCompatActivity implements View.OnClickListener, ChatDialogListener {
    public static final int NONE;
    public ApiService apiService;
    /**
     * After onDestroy disposes this, any observer still added is disposed immediately, so no reply
     * reaches the finished screen.
     */
    public final CompositeDisposable disposable = new CompositeDisposable();
    /**
     * Id-to-view cache filled lazily by findCachedView.
     */
    public LinkedHashMap viewCache = new LinkedHashMap<>();

    static {
        NONE = 0;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Taps on anything other than the send and back buttons are ignored.
        if (id != R.id.btn_send_message) {
            if (id == R.id.img_back_btn) {
                finish();
            }
        } else {
            EditText messageView = (EditText) findCachedView(R.id.edt_message);
            boolean validation = true;
            // Uses the raw length, so a message of spaces only is accepted even though the counter
            // shows 0/500.
            if (messageView.getText().length() == 0) {
                AppUtils.showToast(this, getString(R.string.please_enter_message));
                ((EditText) findCachedView(R.id.edt_message)).requestFocus();
                validation = false;
            }
            if (validation) {
                AppUtils.showLoader(this);
                PrefUtil prefs = PrefUtil.getInstance();
                HashMap<String, String> params = new HashMap<>();
                params.put("session_token", prefs.getString("authToken"));
                params.put("message", ((EditText) findCachedView(R.id.edt_message)).getText().toString());
                // Both extras come from the intent that opened this screen; if the caller left one
                // out, getStringExtra gives null and the map stores null under that key.
                String parcelId = getIntent().getStringExtra("parcelId");
                params.put("parcelId", parcelId);
                String travelerEmail = getIntent().getStringExtra("email");
                params.put("travelerEmail", travelerEmail);
                Log.e("hash", "hasp " + params.keySet());
                // request runs on a background scheduler, results come back on the main thread
                Single request = apiService.raiseDispute(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
                // Success and failure are handled by these two callback objects, both bound to
                // this activity.
                ResponseDispatcher onSuccess = new ResponseDispatcher(this, 7);
                CallbackDispatcher3 onFailure = new CallbackDispatcher3(this, 8);
                ConsumerSingleObserver observer = new ConsumerSingleObserver<>(onSuccess, onFailure);
                request.subscribe(observer);
                // Each send's observer is kept beside the earlier ones until onDestroy.
                disposable.add(observer);
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_raise_dispute);
        ((CustomButtonTextRegular) findCachedView(R.id.btn_send_message)).setOnClickListener(this);
        // Must be set before any send, because onClick reads it without a null check.
        apiService = ApiClient.create();
        ((ImageView) findCachedView(R.id.img_back_btn)).setOnClickListener(this);
        ((CustomTextViewRegular) findCachedView(R.id.txt_title)).setText("Raise dispute");
        // press animation on the send button
        me.e_2 pushAnim = me.e_2.i((CustomButtonTextRegular) findCachedView(R.id.btn_send_message));
        pushAnim.j(1, 20.0F);
        pushAnim.e = 50L;
        pushAnim.f = 125L;
        pushAnim.h = pushAnim.g = me.e_2.k;
        pushAnim.b(this);
        ((EditText) findCachedView(R.id.edt_message))
                .setFilters(new InputFilter[]{new NoSpecialCharFilter(), new InputFilter.LengthFilter(500)});
        ((EditText) findCachedView(R.id.edt_message)).addTextChangedListener(new TextWatcher() {
            @Override
            public final void afterTextChanged(Editable editable) {
                // Runs after every edit. For example, "ok  " shows 2/500, while the 500 cap itself
                // applies to the untrimmed text.
                TextView countView = (CustomTextViewRegular) RaiseDisputeActivity.this.findCachedView(R.id.txt_count);
                // counts characters without leading and trailing whitespace
                countView.setText(editable.toString().trim().length() + "/500");
            }

            @Override
            public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public final void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        disposable.dispose();
    }

    /**
     * Checks viewCache first and falls back to findViewById, caching only non-null hits. For
     * example, the send button is searched for once and then served from the map.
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

    @Override
    public final void onDismiss() {
        // Ends the activity when the ChatDialogListener dismiss callback fires.
        finish();
    }
}
