/*
 * Shows a help and support form with a subject and a message, checks that both hold text, and
 * posts them to the support endpoint along with the session token, email and phone number stored
 * in preferences. onCreate must run first: it sets the layout, creates apiService, and wires the
 * buttons and the live length counters. onClick then reads the fields through findCachedView. Each
 * send adds its observer to disposable, and onDestroy disposes it so no reply reaches a finished
 * screen.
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

import app.travel.ui.ActivityCallback;
import app.travel.ui.CallbackDispatcher2;

import com.app.paybag.R;
import com.app.paybag.custom.CustomButtonTextRegular;
import com.app.paybag.custom.CustomEditTextRegular;
import com.app.paybag.custom.CustomTextViewRegular;

import java.util.HashMap;
import java.util.LinkedHashMap;

import app.network.ApiClient;
import app.network.ApiService;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.internal.observers.ConsumerSingleObserver;

import utils.AppUtils;
import utils.ChatDialogListener;
import utils.NoSpecialCharFilter;
import utils.PrefUtil;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Single;

public final class HelpSupportActivity extends AppCompatActivity implements View.OnClickListener, ChatDialogListener {
    public static final int NONE;
    public ApiService apiService;
    /**
     * Once onDestroy has disposed this, any observer added later is disposed at once, so a late
     * send cannot call back into the destroyed activity.
     */
    public final CompositeDisposable disposable = new CompositeDisposable();
    /**
     * Maps view ids to views already found; findCachedView fills it lazily.
     */
    public LinkedHashMap viewCache = new LinkedHashMap<>();
    /**
     * Sent unchanged as the country field of every support request; nothing in this class
     * reassigns it.
     */
    public String country = "India";

    static {
        NONE = 0;
    }

    @Override
    public void onClick(View v) {
        // onCreate registers only the send and back buttons, so any other id falls through with no
        // effect.
        int id = v.getId();
        if (id != R.id.btn_send_message) {
            if (id == R.id.img_back_btn) {
                finish();
            }
        } else {
            boolean validation = true;
            // Checks the raw length, so a subject of spaces only counts as filled even though its
            // counter shows 0/100. The message is checked only after the subject passes, so a tap
            // shows at most one toast.
            if (((CustomEditTextRegular) findCachedView(R.id.edt_subject)).getText().length() == 0) {
                AppUtils.showToast(this, getString(R.string.please_enter_subject));
                ((CustomEditTextRegular) findCachedView(R.id.edt_subject)).requestFocus();
                validation = false;
            } else {
                EditText messageView = (EditText) findCachedView(R.id.edt_message);
                if (messageView.getText().length() == 0) {
                    AppUtils.showToast(this, getString(R.string.please_enter_message));
                    ((EditText) findCachedView(R.id.edt_message)).requestFocus();
                    validation = false;
                }
            }
            // The fields are read again below at send time, so the map holds exactly what they
            // show at the moment of the tap.
            if (validation) {
                AppUtils.showLoader(this);
                PrefUtil prefs = PrefUtil.getInstance();
                HashMap<String, String> params = new HashMap<>();
                // These identity values come from preferences, not from the form; a key that was
                // never stored gives whatever PrefUtil returns for it.
                params.put("session_token", prefs.getString("authToken"));
                params.put("email", prefs.getString("email"));
                params.put("mobile", prefs.getString("phoneNumber"));
                params.put("message", ((EditText) findCachedView(R.id.edt_message)).getText().toString());
                params.put("subject", ((CustomEditTextRegular) findCachedView(R.id.edt_subject)).getText().toString());
                params.put("country", country);
                Log.e("hash", "hasp " + params.keySet());
                // request runs on a background scheduler, results come back on the main thread
                Single request = apiService.getHelpAndSupport(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
                // The reply is handled by these two callback objects, both bound to this activity.
                CallbackDispatcher2 onSuccess = new CallbackDispatcher2(this, 9);
                ActivityCallback onFailure = new ActivityCallback(this, 8);
                // The observer is kept in disposable beside those of earlier sends, until onDestroy.
                ConsumerSingleObserver observer = new ConsumerSingleObserver<>(onSuccess, onFailure);
                request.subscribe(observer);
                disposable.add(observer);
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help_support);
        ((CustomButtonTextRegular) findCachedView(R.id.btn_send_message)).setOnClickListener(this);
        // apiService is set only here, and onClick uses it without a null check. Clicks are
        // delivered on the main thread only after onCreate returns, so a tap cannot reach onClick
        // before this line has run.
        apiService = ApiClient.create();
        ((ImageView) findCachedView(R.id.img_back_btn)).setOnClickListener(this);
        ((CustomTextViewRegular) findCachedView(R.id.txt_title)).setText("Help & Support");
        ((CustomEditTextRegular) findCachedView(R.id.edt_subject))
                .setFilters(new InputFilter[]{new NoSpecialCharFilter(), new InputFilter.LengthFilter(100)});
        ((CustomEditTextRegular) findCachedView(R.id.edt_subject)).addTextChangedListener(new TextWatcher() {
            @Override
            public final void afterTextChanged(Editable editable) {
                // Runs after every edit. For example, the text "  hi " shows 2/100, while the
                // length filter set above caps the raw text, spaces included, at 100.
                TextView countView = (CustomTextViewRegular) HelpSupportActivity.this.findCachedView(R.id.txt_subject_count);
                // counts characters without leading and trailing whitespace
                countView.setText(editable.toString().trim().length() + "/100");
            }

            @Override
            public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public final void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });
        ((EditText) findCachedView(R.id.edt_message))
                .setFilters(new InputFilter[]{new NoSpecialCharFilter(), new InputFilter.LengthFilter(500)});
        ((EditText) findCachedView(R.id.edt_message)).addTextChangedListener(new TextWatcher() {
            @Override
            public final void afterTextChanged(Editable editable) {
                // Works like the subject counter, but against the 500-character cap set on the
                // message field just above.
                TextView countView = (CustomTextViewRegular) HelpSupportActivity.this.findCachedView(R.id.txt_count);
                countView.setText(editable.toString().trim().length() + "/500");
            }

            @Override
            public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public final void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });
        // press animation on the send button
        me.e_2 pushAnim = me.e_2.i((CustomButtonTextRegular) findCachedView(R.id.btn_send_message));
        pushAnim.j(1, 20.0F);
        pushAnim.e = 50L;
        pushAnim.f = 125L;
        pushAnim.h = pushAnim.g = me.e_2.k;
        pushAnim.b(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        disposable.dispose();
    }

    /**
     * Returns the cached view for an id or, on first use, looks it up in the current layout. A
     * null result is not cached, so a missing id is searched again on every call. Lookups only
     * succeed after setContentView.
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
        // Ends the activity whenever the ChatDialogListener dismiss callback fires.
        finish();
    }
}
