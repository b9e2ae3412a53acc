/*
 * Lets a user rate another user for a parcel with a star bar and an optional comment of at most
 * 500 characters. onCreate fills the name and, when a usable image URL is given, the photo from
 * the launching intent, stores the "id" extra as the parcel id, and wires the back, skip and
 * submit controls. Submit is refused while the rating field is still 0; otherwise it sends the
 * token, parcel id, recipient email, rating and comment. A live counter shows the comment length
 * without outer blanks out of 500. onDismiss restarts the home screen in a fresh task, and
 * onDestroy disposes any pending request.
 */
package com.app.paybag.history;

import app.travel.ui.CallbackDispatcher;
import app.travel.ui.ResponseCallback;
import app.history.ProfileImageLoadCallback;
import app.history.RatingBarListener;
import app.network.ApiClient;
import app.network.ApiService;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;

import androidx.appcompat.app.AppCompatActivity;

import com.app.paybag.R;
import com.app.paybag.custom.CustomEditTextRegular;
import com.app.paybag.custom.CustomTextViewRegular;
import com.app.paybag.custom.CustomTextViewSemiBold;
import com.app.paybag.home.HomeActivity;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.internal.observers.ConsumerSingleObserver;

import utils.AppUtils;
import utils.NoSpecialCharFilter;
import utils.ChatDialogListener;
import utils.PrefUtil;

import f8.z;

import com.squareup.picasso.Picasso;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Single;

public final class RatingActivity extends AppCompatActivity implements View.OnClickListener, ChatDialogListener {
    public LinkedHashMap viewCache = new LinkedHashMap();

    public static final int placeholder = 0;
    public final CompositeDisposable subscription = new CompositeDisposable();
    /**
     * Parcel id taken from the "id" extra and sent as parcelId on submit.
     */
    public String requestId;
    /**
     * Chosen star count; 0 means nothing chosen yet and blocks submit.
     */
    public int rating;

    public ApiService apiService;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_rating);
        ((CustomTextViewRegular) _$_findCachedViewById(R.id.txt_title)).setText("Rating");
        this.apiService = ApiClient.create();
        ((ImageView) _$_findCachedViewById(R.id.img_back_btn)).setOnClickListener(this);
        ((CustomTextViewRegular) _$_findCachedViewById(R.id.btn_skip)).setOnClickListener(this);
        ((CustomTextViewRegular) _$_findCachedViewById(R.id.btn_submit_rating)).setOnClickListener(this);
        String imageUrl = getIntent().getStringExtra("image");
        ((CustomTextViewSemiBold) _$_findCachedViewById(R.id.txt_name)).setText(getIntent().getStringExtra("name"));
        // The photo loads only for a non-null URL that is neither empty nor the literal text
        // "null"; otherwise the image view is left as inflated.
        if (imageUrl != null && !imageUrl.equals("") && !imageUrl.equals("null")) {
            Picasso.get().load(imageUrl).into((CircleImageView) _$_findCachedViewById(R.id.img_profile_show), new ProfileImageLoadCallback(this));
        }
        String stringExtra2 = getIntent().getStringExtra("id");
        z.e(stringExtra2);
        this.requestId = stringExtra2;
        ((RatingBar) _$_findCachedViewById(R.id.ratingdriver)).setOnRatingBarChangeListener(new RatingBarListener(this));
        ((CustomEditTextRegular) _$_findCachedViewById(R.id.edt_rating_comment)).setFilters(new InputFilter[]{new NoSpecialCharFilter(), new InputFilter.LengthFilter(500)});
        ((CustomEditTextRegular) _$_findCachedViewById(R.id.edt_rating_comment)).addTextChangedListener(new TextWatcher() {
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                z.g(charSequence, "charSequence");
            }

            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
                z.g(charSequence, "charSequence");
            }

            public void afterTextChanged(Editable editable) {
                z.g(editable, "editable");
                CustomTextViewRegular customTextViewRegular = (CustomTextViewRegular) _$_findCachedViewById(R.id.txt_pick_count);
                StringBuilder stringBuilder = new StringBuilder();
                String text = editable.toString();
                // Shows the comment length without leading and trailing whitespace
                int length = text.length() - 1;
                // Two-phase scan: while startFound is false, i moves forward past blank
                // characters; after the first non-blank, length moves backward past blanks until a
                // non-blank ends the loop.
                boolean startFound = false;
                int i = 0;
                while (i <= length) {
                    int blank;
                    // Tests the front character in the first phase and the back character in the
                    // second.
                    if (z.i((int) text.charAt(!startFound ? i : length), 32) <= 0) {
                        blank = 1;
                    } else {
                        blank = 0;
                    }
                    if (!startFound) {
                        if (blank == 0) {
                            startFound = true;
                        } else {
                            i++;
                        }
                    } else if (blank == 0) {
                        break;
                    } else {
                        length--;
                    }
                }
                // Example: for a five-character text whose first two and last characters count as
                // blank, i stops at 2 and length at 3, so it reads 2/500; for empty or all-blank
                // text, i ends at length + 1 and it reads 0/500.
                customTextViewRegular.setText(stringBuilder.append(text.subSequence(i, length + 1).toString().length()).append("/500").toString());
            }
        });
    }

    @Override
    public void onClick(View view) {
        // Back and skip both just close the screen without sending anything.
        z.e(view);
        int id = view.getId();
        if (id == R.id.img_back_btn) {
            finish();
        } else if (id == R.id.btn_skip) {
            finish();
        } else if (id == R.id.btn_submit_rating) {
            int rating = this.rating;
            // i is a go-ahead flag, cleared when no star is chosen so that only a toast shows.
            int i = 1;
            if (rating == 0) {
                AppUtils.showToast("Please select rating ");
                i = 0;
            }
            if (i != 0) {
                AppUtils.showProgress(this);
                PrefUtil instance = PrefUtil.getInstance();
                HashMap hashMap = new HashMap();
                // The token comes from stored preferences under authToken; the map keys, including
                // the capital C in Comment, are the field names handed to addRatings.
                hashMap.put("session_token", instance.getString("authToken"));
                String str = this.requestId;
                if (str == null) {
                    z.p("requestId");
                }

                hashMap.put("parcelId", str);
                String toUserEmail = getIntent().getStringExtra("email");
                z.e(toUserEmail);
                hashMap.put("toUserEmail", toUserEmail);
                hashMap.put("rating", String.valueOf(this.rating));
                hashMap.put("Comment", ((CustomEditTextRegular) _$_findCachedViewById(R.id.edt_rating_comment)).getText().toString());
                // Logs a copy without session_token, leaving the request map itself unchanged.
                HashMap loggedMap = new HashMap(hashMap);
                loggedMap.remove("session_token");
                Log.e("hash", z.o("hasp ", loggedMap));
                ApiService apiService = this.apiService;
                z.e(apiService);
                // Runs on the io scheduler and delivers on the main thread to handlers built with
                // this activity; the observer joins subscription so onDestroy can cancel it.
                Single request = apiService.addRatings(hashMap).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
                ResponseCallback onResult = new ResponseCallback(this, 5);
                CallbackDispatcher onError = new CallbackDispatcher(this, 7);
                ConsumerSingleObserver observer = new ConsumerSingleObserver<>(onResult, onError);
                request.subscribe(observer);
                this.subscription.add(observer);
            }
        }
    }

    @Override
    public final void onDismiss() {
        // Opens the home screen with from=rate and clears the task, which removes this screen and
        // everything under it without a separate finish call.
        Intent intent = new Intent(getApplicationContext(), HomeActivity.class);
        intent.putExtra("from", "rate");
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        this.subscription.dispose();
    }

    /**
     * Returns the view for an id, looking it up once and caching it; null results are not cached,
     * so a missing id is searched again each call.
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
