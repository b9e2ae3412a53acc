/*
 * A View.OnClickListener with a kind and three untyped objects, each cast according to the kind.
 * Kind 0 opens a destination country picker for an AddTravelDetailActivityNew. It passes the
 * picker the country and city TextViews and the activity's country list. Any other kind bounces a
 * booking row's message button. It then hands that row's CustomerProfile to the adapter's listener
 * as a chat request.
 */
package app.travel.ui;

import static f8.z.e;
import static f8.z.g;

import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import app.callbacks2.BookingAdapter;
import app.callbacks2.BookingListener;
import app.callbacks2.SpinnerItem;
import app.callbacks2.RequestViewHolder;

import com.app.paybag.R;
import com.app.paybag.add_travell.AddTravelDetailActivityNew;

import java.util.ArrayList;

public final class TravelPickClickListener implements View.OnClickListener {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;



    public TravelPickClickListener(Object activity,Object one,Object two,int kind) {
        this.kind = kind;
        this.first = activity;
        this.second = one;
        this.third = two;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:{
                AddTravelDetailActivityNew activity = (AddTravelDetailActivityNew)first;
                TextView txtCountry = (TextView)second;
                TextView txtCity = (TextView)third;
                g(activity, "this$0");
                g(txtCountry, "$txt_Country");
                g(txtCity, "$txt_City");
                // getCountryItems is read twice on each click, once here to log its size at error
                // level and once for the callback, and both reads happen before the dialog is
                // shown.
                Log.e("asasasa","asaassa"+activity.getCountryItems().size());
                ArrayList<SpinnerItem> countryItems = activity.getCountryItems();;
                DestinationCountryPickCallback destinationPickCallback = new DestinationCountryPickCallback(activity,txtCountry,txtCity,countryItems);
                destinationPickCallback.showDialog("Select Country","travelFrom");
                break;
            }

            default: {
                // Every kind except 0 lands here: first must be a RequestViewHolder, second a
                // BookingAdapter and third a CustomerProfile, or the casts throw a
                // ClassCastException.
                RequestViewHolder holder = (RequestViewHolder)first;
                BookingAdapter adapter = (BookingAdapter) second;
                CustomerProfile mObj = (CustomerProfile) third;

                g(holder, "$holder");
                g(adapter, "this$0");
                g(mObj, "$mObj");
                Animation bounce = AnimationUtils.loadAnimation(holder.itemView.getContext(), R.anim.bounce);
                View messageButton = holder.messageButton;
                e(messageButton);
                messageButton.startAnimation(bounce);
                // adapter.listener is cast to BookingListener on each click. onChatClicked runs as
                // soon as the bounce has started, not after it ends.
                BookingListener bookingListener = (BookingListener) adapter.listener;
                bookingListener.onChatClicked(mObj);
            }
        }
    }

}
