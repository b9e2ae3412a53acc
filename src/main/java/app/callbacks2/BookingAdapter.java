/*
 * Binds one of two row kinds in a RecyclerView, fixed by which constructor ran. The
 * RequestListener constructor sets mode 1, which creates BookingViewHolder rows filled from
 * TravelerProfile items. The BookingListener constructor sets mode 0, which creates
 * RequestViewHolder rows filled from CustomerProfile items. onCreateViewHolder and
 * onBindViewHolder switch on the same final mode, so the holder type and item type always match.
 * DialogOpenCallback and DialogClickListener receive the adapter itself and read its listener
 * field, casting it back to RequestListener.
 */
package app.callbacks2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import app.travel.ui.ActionClickListener;
import app.travel.ui.CityDialogClickListener;
import app.travel.ui.CityPickerClickListener;
import app.travel.ui.CustomerProfile;
import app.travel.ui.TravelDialogClickListener;
import app.travel.ui.TravelPickClickListener;
import utils.AppUtils;

import java.util.List;

public final class BookingAdapter extends RecyclerView.Adapter {
    // 0: customer requests, 1: traveller bookings
    public final int mode;
    public final List items;
    public final Context context;
    public final Object listener;

    /**
     * The listener is stored as Object, and the traveller-row button callbacks cast it back to
     * RequestListener when tapped.
     */
    public BookingAdapter(Context context, List items, RequestListener listener) {
        super();
        this.context = context;
        this.items = items;
        this.mode = 1;
        this.listener = listener;
    }

    /**
     * This is the mode 0 path, so the items list must hold CustomerProfile objects, since binding
     * casts each one.
     */
    public BookingAdapter(Context context, List items, BookingListener listener) {
        super();
        this.context = context;
        this.items = items;
        this.mode = 0;
        this.listener = listener;
    }

    /**
     * Both modes count the list the same way, so this switch only mirrors the other methods.
     */
    @Override
    public int getItemCount() {
        switch (this.mode) {
            case 0:
                return items.size();
            default:
                return items.size();
        }
    }

    /**
     * Each bind attaches fresh click listeners and rewrites every field, so a recycled holder
     * carries nothing over from its previous item.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        switch (this.mode) {
            case 0: {
                // These casts rely on onCreateViewHolder having made a RequestViewHolder in this
                // mode, and on the items being CustomerProfile values.
                RequestViewHolder holder = (RequestViewHolder) viewHolder;
                CustomerProfile mObj = (CustomerProfile) items.get(position);
                View messageButton = holder.messageButton;
                // The null check covers a layout without the message view, since findViewById
                // returns null for an absent id.
                if (messageButton != null) {
                    messageButton.setOnClickListener(new TravelPickClickListener(holder, this, mObj, 1));
                }
                holder.ratingLayout.setOnClickListener(new TravelDialogClickListener(this, mObj, 1));
                holder.itemView.setOnClickListener(new CityPickerClickListener(this, mObj, 1));
                Context context = this.context;
                holder.nameText.setText(mObj.getName());
                Boolean verified = mObj.getVerified();
                if (verified) {
                    holder.verifiedLayout.setVisibility(View.VISIBLE);
                } else {
                    holder.verifiedLayout.setVisibility(View.GONE);
                }
                holder.verifiedLayout.setOnClickListener(new ActionClickListener(context, mObj, 2));
                // Locations render as "city, country", for example "Paris, France".
                holder.fromLocationText.setText(mObj.getFromCity() + ", " + mObj.getFromCountry());
                holder.dateFromText.setText(AppUtils.formatDate(mObj.getDateFrom()));
                holder.toLocationText.setText(mObj.getToCity() + ", " + mObj.getToCountry());
                holder.taskText.setText("Completed tasks: " + mObj.getCompletedTasks());
                // The rating text is built even when the average is null, so that case shows "null
                // (3)". An average of "4.5" with 12 ratings shows "4.5 (12)".
                holder.rateText.setText(mObj.getTotalAverageRating() + " (" + mObj.getRatingCount() + ")");
                // The bar is set only for a non-null average, which must parse as a float; for
                // example "4.5" sets the rating to 4.5.
                if (mObj.getTotalAverageRating() != null) {
                    RatingBar ratingBar = holder.ratingBar;
                    ratingBar.setRating(Float.parseFloat(mObj.getTotalAverageRating()));
                }
                // Picasso loads the profile image asynchronously, and on failure the fallback
                // callback puts a placeholder drawable in the avatar.
                Picasso.get().load(mObj.getProfileImage()).into(holder.avatar, new RequestImageFallback(holder));
                return;
            }
            default: {
                BookingViewHolder holder = (BookingViewHolder) viewHolder;
                TravelerProfile mObj = (TravelerProfile) items.get(position);
                View messageButton = holder.messageButton;
                if (messageButton != null) {
                    messageButton.setOnClickListener(new CityDialogClickListener(holder, this, mObj, 1));
                }
                View callButton = holder.callButton;
                if (callButton != null) {
                    // DialogOpenCallback kind 0 bounces the call button and passes the traveller's
                    // phone and name to the listener's onContactRequested.
                    callButton.setOnClickListener(new DialogOpenCallback(holder, this, mObj, 0));
                }
                View sendRequestButton = holder.sendRequestButton;
                if (sendRequestButton != null) {
                    // DialogClickListener kind 0 reports this traveller through onRequestAccepted.
                    sendRequestButton.setOnClickListener(new DialogClickListener(this, mObj, 0));
                }
                holder.ratingRow.setOnClickListener(new TravelDialogClickListener(this, mObj, 2));
                holder.itemView.setOnClickListener(new CityPickerClickListener(this, mObj, 2));
                Context context = this.context;
                holder.nameText.setText(mObj.getName());
                Boolean verified = mObj.getVerified();
                if (verified) {
                    holder.verifiedLayout.setVisibility(View.VISIBLE);
                } else {
                    holder.verifiedLayout.setVisibility(View.GONE);
                }
                holder.verifiedLayout.setOnClickListener(new ActionClickListener(context, mObj, 3));
                // Price and space are shown with fixed units, so a price of 20 and a space of 5
                // give "$20" and "5 kg".
                holder.priceText.setText("$" + mObj.getPrice());
                holder.fromLocationText.setText(mObj.getFromCity() + ", " + mObj.getFromCountry());
                holder.dateFromText.setText(AppUtils.formatDate(mObj.getDateFrom()));
                holder.toLocationText.setText(mObj.getToCity() + ", " + mObj.getToCountry());
                holder.rateText.setText(mObj.getTotalAverageRating() + " (" + mObj.getRatingCount() + ")");
                holder.taskText.setText("Completed tasks: " + mObj.getCompletedTasks());
                holder.weightText.setText(mObj.getSpace() + " kg");
                if (mObj.getTotalAverageRating() != null) {
                    RatingBar ratingBar = holder.ratingBar;
                    ratingBar.setRating(Float.parseFloat(mObj.getTotalAverageRating()));
                }
                Picasso.get().load(mObj.getProfileImage()).into(holder.avatar, new BookingImageFallback(holder));
                return;
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The viewType argument is ignored, and the mode alone picks which holder to inflate.
        switch (this.mode) {
            case 0:
                LayoutInflater from = LayoutInflater.from(parent.getContext());
                return new RequestViewHolder(from, parent);
            default:
                LayoutInflater from2 = LayoutInflater.from(parent.getContext());
                return new BookingViewHolder(from2, parent);
        }
    }


}
