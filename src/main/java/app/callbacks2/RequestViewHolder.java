/*
 * Inflates the customer request row and keeps references to the child views BookingAdapter fills
 * in mode 0. The adapter null-checks only the message button and uses the other fields directly,
 * so the layout must contain those ids.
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

public final class RequestViewHolder extends RecyclerView.ViewHolder {
    public static final int viewType = 0;

    public RelativeLayout ratingLayout;
    public ImageView messageButton;
    public ImageView avatar;
    public LinearLayout verifiedLayout;
    public TextView nameText;
    public TextView fromLocationText;
    public TextView dateFromText;
    public TextView toLocationText;
    public RatingBar ratingBar;
    public TextView rateText;
    public TextView taskText;

    public RequestViewHolder(LayoutInflater inflater, ViewGroup parent) {
        super(inflater.inflate(R.layout.customer_request_row, parent, false));
        // The send-request and call views are looked up into locals and not kept, so this holder
        // exposes no handle to them and customer rows get no action on them.
        TextView sendRequestButton = (TextView) itemView.findViewById(R.id.btn_send_request);
        ImageView callButton = (ImageView) itemView.findViewById(R.id.img_call);
        // This row's rating container is rel_rating, while the booking row uses rel_rating_row.
        this.ratingLayout = (RelativeLayout) itemView.findViewById(R.id.rel_rating);
        this.messageButton = (ImageView) itemView.findViewById(R.id.img_message);
        this.avatar = (ImageView) itemView.findViewById(R.id.img_user);
        this.verifiedLayout = (LinearLayout) itemView.findViewById(R.id.verifiedOrNotLayout);
        this.nameText = (TextView) itemView.findViewById(R.id.txt_name);
        this.fromLocationText = (TextView) itemView.findViewById(R.id.txt_from_loc);
        this.dateFromText = (TextView) itemView.findViewById(R.id.txt_date_from);
        this.toLocationText = (TextView) itemView.findViewById(R.id.txt_to_loc);
        this.ratingBar = (RatingBar) itemView.findViewById(R.id.rating_bar);
        this.rateText = (TextView) itemView.findViewById(R.id.txt_rate);
        this.taskText = (TextView) itemView.findViewById(R.id.txt_task);
    }
}
