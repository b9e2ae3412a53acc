/*
 * Inflates the booking request row and keeps a reference to each child view BookingAdapter fills,
 * so binding does no repeated lookups. The references are set once here, and findViewById yields
 * null for an id missing from the layout. That is why the adapter null-checks the three button
 * fields before use.
 */
package app.callbacks2;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.paybag.R;

public final class BookingViewHolder extends RecyclerView.ViewHolder {
    public static final int viewType = 0;

    public TextView sendRequestButton;
    public ImageView callButton;
    public ImageView messageButton;
    public ImageView avatar;
    public LinearLayout verifiedLayout;
    public TextView nameText;
    public TextView priceText;
    public TextView fromLocationText;
    public TextView dateFromText;
    public TextView toLocationText;
    public RatingBar ratingBar;
    public TextView rateText;
    public TextView taskText;
    public TextView weightText;
    public RelativeLayout ratingRow;

    public BookingViewHolder(LayoutInflater inflater, ViewGroup parent) {
        // The parent is passed so the row gets layout params from the RecyclerView, while
        // attachToRoot false leaves attaching the view to the RecyclerView.
        super(inflater.inflate(R.layout.booking_request_row, parent, false));
        this.sendRequestButton = (TextView) itemView.findViewById(R.id.btn_send_request);
        this.callButton = (ImageView) itemView.findViewById(R.id.img_call);
        this.messageButton = (ImageView) itemView.findViewById(R.id.img_message);
        this.avatar = (ImageView) itemView.findViewById(R.id.img_user);
        this.verifiedLayout = (LinearLayout) itemView.findViewById(R.id.verifiedOrNotLayout);
        this.nameText = (TextView) itemView.findViewById(R.id.txt_name);
        this.priceText = (TextView) itemView.findViewById(R.id.txt_price);
        this.fromLocationText = (TextView) itemView.findViewById(R.id.txt_from_loc);
        this.dateFromText = (TextView) itemView.findViewById(R.id.txt_date_from);
        this.toLocationText = (TextView) itemView.findViewById(R.id.txt_to_loc);
        this.ratingBar = (RatingBar) itemView.findViewById(R.id.rating_bar);
        this.rateText = (TextView) itemView.findViewById(R.id.txt_rate);
        this.taskText = (TextView) itemView.findViewById(R.id.txt_task);
        // The field named weightText is bound to txt_space, which the adapter fills with the
        // traveller's space in kg.
        this.weightText = (TextView) itemView.findViewById(R.id.txt_space);
        this.ratingRow = (RelativeLayout) itemView.findViewById(R.id.rel_rating_row);
    }

}
