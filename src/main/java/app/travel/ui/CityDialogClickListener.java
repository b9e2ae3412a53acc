/*
 * Dispatches a click to one of several handlers chosen by clickType, casting the three untyped
 * Object slots to whatever that branch needs. Type 0 confirms an origin city on
 * AddTravelDetailActivityNew. Type 1 animates a booking row and reports a rejection. Type 2
 * reports a user rejection from a history row. Type 3 closes a dialog and passes a string to a
 * callback. Nothing is checked when the listener is built, so a wrong object for a branch shows up
 * only as a ClassCastException on the first click.
 */
package app.travel.ui;

import android.app.Dialog;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.app.paybag.R;
import com.app.paybag.add_travell.AddTravelDetailActivityNew;
import com.app.paybag.custom.CustomTextViewRegular;
import com.garsavex.sdk.internal.s7_2;

import app.callbacks2.BookingAdapter;
import app.callbacks2.BookingViewHolder;
import app.callbacks2.RequestListener;
import app.callbacks2.TravelerProfile;
import app.history.HistoryRequestAdapter;
import app.history.SenderRowViewHolder;
import app.inbox.DeliveryRequest;
import utils.AppUtils;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import java.util.List;

public final class CityDialogClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick and so decides how owner, object and object2 are cast.
     */
    public final int clickType;
    public final Object owner;
    public final Object object;
    public final Object object2;

    public CityDialogClickListener(Object owner, Object object, Object object2, int clickType) {
        this.clickType = clickType;
        this.owner = owner;
        this.object = object;
        this.object2 = object2;
    }

    @Override
    public void onClick(View v) {
        switch (clickType) {
            case 0: {
                AddTravelDetailActivityNew addTravelDetailActivityNew = (AddTravelDetailActivityNew) owner;
                TextView textView = (TextView) object;
                Dialog dialog = (Dialog) object2;
                // A zero fromCountryId means no origin country is chosen;
                // TravelActionClickListener type 0 resets it to zero when the origin text is
                // empty.
                if (addTravelDetailActivityNew.fromCountryId == 0) {
                    AppUtils.showToast("Select country.");
                    return;
                }
                // The placeholder check applies only at spinnerPosition 0, so at any other
                // position the city text is not checked.
                if (addTravelDetailActivityNew.spinnerPosition == 0 && textView.getText().toString().equals("Select city")) {
                    AppUtils.showToast("Select city.");
                    return;
                }
                ((CustomTextViewRegular) addTravelDetailActivityNew.findViewById(R.id.txt_travel)).setText(ConstantNames.newBuilder("").append(addTravelDetailActivityNew.fromCity).append(", ").append(addTravelDetailActivityNew.fromCountry).toString());
                // Reached only after both checks pass, once txt_travel shows the city and country
                // joined by a comma, e.g. fromCity Pune and fromCountry India give "Pune, India";
                // each early return leaves the dialog open.
                dialog.dismiss();
            }
            break;
            case 1: {
                BookingViewHolder bookingViewHolder = (BookingViewHolder) owner;
                BookingAdapter bookingAdapter = (BookingAdapter) object;
                TravelerProfile travelerProfile = (TravelerProfile) object2;
                Intrinsics.checkNotNullParameter(bookingViewHolder, "$holder");
                Intrinsics.checkNotNullParameter(bookingAdapter, "this$0");
                Intrinsics.checkNotNullParameter(travelerProfile, "$mObj");
                // The bounce starts on messageButton and onRequestRejected is called at once,
                // because startAnimation returns without waiting; the adapter's listener must
                // implement RequestListener or the cast fails.
                Animation loadAnimation = AnimationUtils.loadAnimation(bookingViewHolder.itemView.getContext(), R.anim.bounce);
                View view = bookingViewHolder.messageButton;
                Intrinsics.checkNotNull(view);
                view.startAnimation(loadAnimation);
                ((RequestListener) bookingAdapter.listener).onRequestRejected(travelerProfile);
            }
            break;
            // Listed before cases 2 and 3, but Java tries every case label first, so this runs
            // only for clickType values other than 0 to 3; its break keeps control from falling
            // into case 2.
            default: {
                s7_2.b_2 source = (s7_2.b_2) owner;
                List list = (List) object;
                s7_2.a_2 target = (s7_2.a_2) object2;
                s7_2.a_2.b(source, list, target, v);
            }
            break;
            case 2:
                SenderRowViewHolder senderRowViewHolder = (SenderRowViewHolder) owner;
                HistoryRequestAdapter historyRequestAdapter = (HistoryRequestAdapter) object;
                DeliveryRequest deliveryRequest = (DeliveryRequest) object2;
                Intrinsics.checkNotNullParameter(senderRowViewHolder, "$viewHolder");
                Intrinsics.checkNotNullParameter(historyRequestAdapter, "this$0");
                Intrinsics.checkNotNullParameter(deliveryRequest, "$mObj");
                TextView textView2 = senderRowViewHolder.messageUserText;
                Intrinsics.checkNotNull(textView2);
                // Compared ignoring case, so "REJECT REQUEST" also triggers the callback; any
                // other label text makes the click do nothing.
                if (StringsKt.equals(textView2.getText().toString(), "Reject request", true)) {
                    historyRequestAdapter.listener.onRejectByUserClicked(deliveryRequest);
                }
                return;
            case 3:
                Dialog dialog2 = (Dialog) object2;
                Function1 callback = (Function1) owner;
                String str = (String) object;
                Intrinsics.checkNotNullParameter(dialog2, "$dialog");
                // The dialog closes before the callback runs, and a null callback just closes it.
                dialog2.dismiss();
                if (callback != null) {
                    // String.valueOf turns a null value into the text "null" instead of passing
                    // null on.
                    callback.invoke(String.valueOf(str));
                }
        }
    }

    /**
     * Fixes clickType to 3 and puts dialog, callback and value in the slots that case 3 casts them
     * from.
     */
    public CityDialogClickListener(Dialog dialog, Function1 callback, String value) {
        this.clickType = 3;
        this.object2 = dialog;
        this.owner = callback;
        this.object = value;
    }
}
