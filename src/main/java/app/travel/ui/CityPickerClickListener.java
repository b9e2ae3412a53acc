/*
 * Routes a click to one of five handlers chosen by clickType, with owner and object cast per
 * branch. The branches open the destination city picker, report a clicked or cancelled booking to
 * the adapter's listener, launch the camera from a chat dialog, or forward to j6_2.m.
 */
package app.travel.ui;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.app.paybag.add_travell.AddTravelDetailActivityNew;
import com.app.paybag.ui.ChatRoomActivity;
import com.garsavex.sdk.internal.j6_2;

import app.callbacks2.BookingAdapter;
import app.callbacks2.BookingListener;
import app.callbacks2.RequestListener;
import app.callbacks2.TravelerProfile;
import utils.AppUtils;
import kotlin.jvm.internal.Intrinsics;

public final class CityPickerClickListener implements View.OnClickListener {
    public final int clickType;
    public final Object owner;
    public final Object object;

    @Override
    public void onClick(View v) {
        switch (clickType) {
            case 0: {
                AddTravelDetailActivityNew addTravelDetailActivityNew = (AddTravelDetailActivityNew) owner;
                TextView textView = (TextView) object;
                // A zero toCountryId means no destination country is chosen, so the city picker
                // stays closed.
                if (addTravelDetailActivityNew.toCountryId == 0) {
                    AppUtils.showToast("Select country first");
                    return;
                }
                // The picker is built over the destination city list, cityItems2.
                DestinationCityPickCallback cityPickCallback = new DestinationCityPickCallback(addTravelDetailActivityNew, textView, addTravelDetailActivityNew.cityItems2);
                cityPickCallback.showDialog("Select City", "from");
            }
            break;
            case 1: {
                // Cases 1 and 2 read the same listener field but cast it to BookingListener and to
                // RequestListener, so it must implement the one its branch uses.
                BookingAdapter bookingAdapter = (BookingAdapter) owner;
                CustomerProfile bookingRecord = (CustomerProfile) object;
                Intrinsics.checkNotNullParameter(bookingAdapter, "this$0");
                Intrinsics.checkNotNullParameter(bookingRecord, "$mObj");
                ((BookingListener) bookingAdapter.listener).onRequestClicked(bookingRecord);
            }
            break;
            case 2: {
                BookingAdapter bookingAdapter = (BookingAdapter) owner;
                TravelerProfile travelerProfile = (TravelerProfile) object;
                Intrinsics.checkNotNullParameter(bookingAdapter, "this$0");
                Intrinsics.checkNotNullParameter(travelerProfile, "$mObj");
                ((RequestListener) bookingAdapter.listener).onRequestCancelled(travelerProfile);
            }
            break;
            case 3: {
                ChatRoomActivity chatRoomActivity = (ChatRoomActivity) owner;
                Dialog dialog = (Dialog) object;
                // Request code 0 marks a camera capture in ChatRoomActivity's onActivityResult;
                // TravelDialogClickListener uses 1 for the gallery pick.
                dialog.dismiss();
                chatRoomActivity.startActivityForResult(new Intent("android.media.action.IMAGE_CAPTURE"), 0);
            }
            break;
            // Taken by any clickType other than 0 to 3.
            default: {
                j6_2 source = (j6_2) owner;
                j6_2.d_2 item = (j6_2.d_2) object;
                j6_2.m(source, item, v);
            }
        }
    }

    /**
     * No argument is checked here; mismatched objects fail only when the view is clicked.
     */
    public CityPickerClickListener(Object owner, Object object, int clickType) {
        this.clickType = clickType;
        this.owner = owner;
        this.object = object;
    }
}
