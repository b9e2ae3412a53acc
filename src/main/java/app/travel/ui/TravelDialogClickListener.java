/*
 * Handles dialog and row clicks chosen by clickType. Type 0 confirms the destination city on
 * AddTravelDetailActivityNew. Types 1 and 2 ask a BookingAdapter's listener to open a review or
 * show request details. Type 3 opens the image gallery from ChatRoomActivity. Any other type
 * starts a session request from GarsavexActivity: it shows a progress dialog, sends the stored
 * token, document type, country code and phone on an I/O thread, and hands the result to
 * ResponseHandler or CallbackDispatcher2 on the main thread.
 */
package app.travel.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;

import com.app.paybag.R;
import com.app.paybag.add_travell.AddTravelDetailActivityNew;
import com.app.paybag.custom.CustomTextViewRegular;
import com.app.paybag.ui.ChatRoomActivity;
import com.app.paybag.garsavex.GarsavexActivity;

import app.callbacks2.BookingAdapter;
import app.callbacks2.BookingListener;
import app.callbacks2.RequestListener;
import app.callbacks2.TravelerProfile;
import app.network.ApiService;
import utils.AppUtils;
import utils.PrefUtil;
import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.internal.observers.ConsumerSingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Single;

public final class TravelDialogClickListener implements View.OnClickListener {
    public final int clickType;
    public final Object owner;
    public final Object object;


    @Override
    public void onClick(View v) {
        switch (clickType) {
            case 0: {
                AddTravelDetailActivityNew addTravelDetailActivityNew = (AddTravelDetailActivityNew) owner;
                Dialog dialog = (Dialog) object;
                if (addTravelDetailActivityNew.toCountryId == 0) {
                    AppUtils.showToast("Select country.");
                    return;
                }
                // The city step counts as done only when pendingRequestId is non-zero, whatever
                // the city text shows.
                if (addTravelDetailActivityNew.pendingRequestId == 0) {
                    AppUtils.showToast("Select city.");
                    return;
                }
                ((CustomTextViewRegular) addTravelDetailActivityNew.findViewById(R.id.txt_travel_to)).setText(ConstantNames.newBuilder("").append(addTravelDetailActivityNew.toCity).append(", ").append(addTravelDetailActivityNew.toCountry).toString());
                // Reached only after both checks pass, with txt_travel_to set to toCity and
                // toCountry joined by a comma, e.g. "Lyon, France".
                dialog.dismiss();
            }
            break;
            case 1: {
                BookingAdapter bookingAdapter = (BookingAdapter) owner;
                // The listener is cast to BookingListener here and to RequestListener in case 2,
                // so it must implement the one each branch uses.
                CustomerProfile bookingRecord = (CustomerProfile) object;

                ((BookingListener) bookingAdapter.listener).openReview(bookingRecord);
            }
            break;
            case 2: {
                BookingAdapter bookingAdapter = (BookingAdapter) owner;
                TravelerProfile travelerProfile = (TravelerProfile) object;
                ((RequestListener) bookingAdapter.listener).onRequestDetails(travelerProfile);
            }
            break;
            case 3: {
                ChatRoomActivity chatRoomActivity = (ChatRoomActivity) owner;
                Dialog dialog = (Dialog) object;
                dialog.dismiss();
                // Request code 1 lets ChatRoomActivity's onActivityResult tell a gallery pick from
                // the camera's code 0.
                chatRoomActivity.startActivityForResult(new Intent("android.intent.action.PICK", MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 1);
            }
            break;

            default: {
                GarsavexActivity garsavexActivity = (GarsavexActivity) owner;
                AlertDialog alertDialog = (AlertDialog) object;
                String str = garsavexActivity.getSelectedDoctype();
                // Throws if alertDialog is null, before the progress dialog is shown.
                Intrinsics.checkNotNullExpressionValue(alertDialog, "alertDialog");
                AppUtils.showProgressDialog(garsavexActivity);
                PrefUtil prefHelper = PrefUtil.getInstance();
                HashMap<String, String> hashMap = new HashMap<>();

                // The token comes from the PrefUtil singleton, while country code and phone come
                // from the activity's own PrefUtil.
                hashMap.put("token", prefHelper.getString("authToken"));
                hashMap.put("docType", str);
                hashMap.put("countrycode", garsavexActivity.getPrefUtil().getString("country_code"));
                hashMap.put("phone", garsavexActivity.getPrefUtil().getString("phoneNumber"));
                // the auth token is left out of the log
                HashMap<String, String> logMap = new HashMap<>(hashMap);
                logMap.remove("token");
                Log.e("hash", "hasp " + logMap);

                ApiService aPIInterface = garsavexActivity.apiService;
                // Throws if apiService is null; the request below reads the field again, not this
                // local.
                Intrinsics.checkNotNull(aPIInterface);

                // subscribeOn moves the call to an I/O thread and observeOn delivers its outcome
                // on the Android main thread.
                Single delay = garsavexActivity.apiService.startGarsavexSession(hashMap).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
                // ResponseHandler type 2 and CallbackDispatcher2 type 14 are the two handlers
                // given to the observer.
                ConsumerSingleObserver callbackObserver = new ConsumerSingleObserver<>(new ResponseHandler(garsavexActivity, alertDialog, 2), new CallbackDispatcher2(garsavexActivity, 14));
                // ConsumerSingleObserver gives the success value to its first consumer and the
                // error to its second; subscribe starts the request.
                delay.subscribe(callbackObserver);
                // ConsumerSingleObserver is itself a Disposable, so adding it to the activity's
                // disposable field lets it be disposed through that field.
                garsavexActivity.disposable.add(callbackObserver);
            }
        }
    }

    public TravelDialogClickListener(Object owner, Object object, int clickType) {
        this.clickType = clickType;
        this.owner = owner;
        this.object = object;
    }

}
