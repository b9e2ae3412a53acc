/*
 * A View.OnClickListener carrying a kind and three untyped objects whose types depend on that
 * kind. Kind 0 opens an origin country picker for an AddTravelDetailActivityNew. It gives the
 * picker the country and city TextViews along with the activity's country list. Any other kind
 * plays a bounce animation on a history row's call image. It then reports a call request to the
 * row adapter's listener.
 */
package app.travel.ui;

import static f8.z.e;
import static f8.z.g;
import static f8.z.o;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.callbacks2.SpinnerItem;
import app.history.HistoryRequestAdapter;
import app.history.SenderRowViewHolder;
import app.inbox.DeliveryRequest;

import com.app.paybag.R;
import com.app.paybag.add_travell.AddTravelDetailActivityNew;

import java.util.ArrayList;

public final class TravelDetailClickListener implements View.OnClickListener {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;

    /**
     * Arguments map in order, activity to first, one to second and two to third; nothing is
     * checked until onClick casts them.
     */
    public TravelDetailClickListener(Object activity, Object one, Object two, int kind) {
        this.kind = kind;
        this.first = activity;
        this.second = one;
        this.third = two;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                AddTravelDetailActivityNew  activity = (AddTravelDetailActivityNew) first;
                TextView txtCountry = (TextView) second;
                TextView txtCity = (TextView) third;
                g(activity, "this$0");
                g(txtCountry, "$txt_Country");
                g(txtCity, "$txt_City");
                // The country list is read from the activity at click time, and a new
                // OriginCountryPickCallback is built on every click before its dialog is shown.
                ArrayList<SpinnerItem> countryItems = activity.getCountryItems();
                OriginCountryPickCallback countryPickCallback = new OriginCountryPickCallback(activity, txtCountry, txtCity, countryItems);
                countryPickCallback.showDialog("Select Country", "travelFrom");
                break;
            }
            // Any other kind: first must be a SenderRowViewHolder, second its
            // HistoryRequestAdapter and third the DeliveryRequest shown in that row.
            default: {
                RecyclerView.ViewHolder holder = (RecyclerView.ViewHolder)first;
                HistoryRequestAdapter adapter = (HistoryRequestAdapter) second;
                DeliveryRequest mObj = (DeliveryRequest) third;

                g(holder, "$holder");
                g(adapter, "this$0");
                g(mObj, "$mObj");
                Animation bounce = AnimationUtils.loadAnimation(holder.itemView.getContext(), R.anim.bounce);
                // holder is cast again to SenderRowViewHolder to reach callImage, so any other
                // ViewHolder type throws a ClassCastException here, before the animation starts or
                // the listener is called.
                View callImage = ((SenderRowViewHolder) holder).callImage;
                e(callImage);
                callImage.startAnimation(bounce);
                // The listener is notified right after startAnimation returns; the bounce is not
                // awaited, so the call request goes out while the animation is still running.
                adapter.listener.onCallClicked(o(mObj.getTravellerCountryCode(), mObj.getTravellerPhone()));
            }
        }
    }

}
