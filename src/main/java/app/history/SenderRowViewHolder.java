/*
 * A RecyclerView holder for a sender's booking row. The constructor finds each view once by id and
 * stores it, then points a second set of adapter-facing fields at the same view objects, so two
 * names reach one view. Visibility, text or listeners set through one name are seen through the
 * other. The aliases copy references while the constructor runs, so the lookups must come first.
 */
package app.history;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.paybag.R;

/**
 * Looks up every view of a sender row once, so binding a recycled row does no further findViewById
 * calls. The id passed here fixes which view backs each public field, whatever the field order
 * above.
 */
public final class SenderRowViewHolder extends RecyclerView.ViewHolder {
    public static final int DEFAULT_VALUE = 0;
    /**
     * Each field from here to bottomFormLayout is filled by one findViewById call keyed by a
     * layout id. The field's type must match that view's class, or the cast in the constructor
     * throws ClassCastException when the row is created.
     */
    public ImageView messageImage;
    public RelativeLayout deliveryCodeLayout;
    public LinearLayout paymentRejectLayout;
    public ImageView callImage;
    public LinearLayout priceLayout;
    public TextView rejectButton;
    public TextView taskText;
    public TextView payButton;
    public ImageView userImage;
    public RatingBar ratingBar;
    public TextView messageUserText;
    public RelativeLayout messageUserLayout;
    public LinearLayout verifiedLayout;
    public TextView codeSendText;
    public TextView nameText;
    public TextView rateText;
    public RelativeLayout callLayout;
    public RelativeLayout ratingRowLayout;
    public TextView priceText;
    public TextView toLocationText;
    public TextView fromLocationText;
    public TextView dateFromText;
    public LinearLayout topLayout;
    public RelativeLayout ratingLayout;
    public LinearLayout bottomFormLayout;

    /**
     * Alias fields: each holds the same object as one field above, except pickupButton, which has
     * its own lookup on btn_delete. Several are typed View, so only View methods reach them
     * without a cast.
     */
    public TextView pickupButton;
    public View travelButton;
    public View actionButton;
    public View moveButton;
    public ImageView bounceImage;
    public TextView statusText;
    public TextView travellerNameText;
    public LinearLayout verifiedBadge;
    public TextView travelDateText;
    public TextView feeText;
    public TextView ratingText;
    public TextView completedTasksText;
    public LinearLayout actionsLayout;
    public LinearLayout acceptedLayout;
    public LinearLayout paymentLayout;
    public RelativeLayout statusLayout;
    public RelativeLayout deliverCodeLayout;
    public TextView deliverCodeText;

    public SenderRowViewHolder(View itemView) {
        super(itemView);
        // findViewById returns null when the inflated layout lacks the id. The cast still
        // succeeds, so the null only surfaces when the field is used, possibly on a later bind.
        this.ratingRowLayout = (RelativeLayout) itemView.findViewById(R.id.rel_rating_row);
        this.topLayout = (LinearLayout) itemView.findViewById(R.id.linear_top);
        this.bottomFormLayout = (LinearLayout) itemView.findViewById(R.id.lin_bottom_form);
        this.userImage = (ImageView) itemView.findViewById(R.id.img_user);
        this.nameText = (TextView) itemView.findViewById(R.id.txt_name);
        this.dateFromText = (TextView) itemView.findViewById(R.id.txt_date_from);
        TextView toDateText = (TextView) itemView.findViewById(R.id.txt_to_date);
        this.fromLocationText = (TextView) itemView.findViewById(R.id.txt_from_loc);
        this.toLocationText = (TextView) itemView.findViewById(R.id.txt_to_loc);
        // The reject and pay controls are TextViews, not Buttons. Styling and clicks are set on
        // them as plain views.
        this.rejectButton = (TextView) itemView.findViewById(R.id.btn_reject);
        this.payButton = (TextView) itemView.findViewById(R.id.btn_pay);
        this.priceText = (TextView) itemView.findViewById(R.id.txt_price);
        this.priceLayout = (LinearLayout) itemView.findViewById(R.id.lin_price);
        this.paymentRejectLayout = (LinearLayout) itemView.findViewById(R.id.lin_payment_reject);
        this.messageUserLayout = (RelativeLayout) itemView.findViewById(R.id.rel_message_user);
        this.messageUserText = (TextView) itemView.findViewById(R.id.txt_message_user);
        this.verifiedLayout = (LinearLayout) itemView.findViewById(R.id.verifiedOrNotLayout);
        // The rating bar and its text are separate views, so a bind that sets one must set the
        // other to keep them matching.
        this.ratingBar = (RatingBar) itemView.findViewById(R.id.rating_bar);
        this.rateText = (TextView) itemView.findViewById(R.id.txt_rate);
        this.taskText = (TextView) itemView.findViewById(R.id.txt_task);
        this.messageImage = (ImageView) itemView.findViewById(R.id.img_message);
        this.callImage = (ImageView) itemView.findViewById(R.id.img_call);
        this.deliveryCodeLayout = (RelativeLayout) itemView.findViewById(R.id.rel_delivery_code);
        this.codeSendText = (TextView) itemView.findViewById(R.id.txt_code_send);
        this.callLayout = (RelativeLayout) itemView.findViewById(R.id.rel_call);
        // Call and rating containers are kept apart from their inner icons, so visibility can be
        // toggled per block.
        this.ratingLayout = (RelativeLayout) itemView.findViewById(R.id.rel_rating);
        // The names the adapter reads, over the views above
        this.pickupButton = (TextView) itemView.findViewById(R.id.btn_delete);
        // Copies the reference ratingRowLayout holds right now. Moved above that lookup, it would
        // copy null and stay null, since a later reassignment of ratingRowLayout does not update
        // it.
        this.travelButton = ratingRowLayout;
        // actionButton is the pay control, so a click listener set on it fires when pay is tapped.
        this.actionButton = payButton;
        this.moveButton = topLayout;
        this.bounceImage = messageImage;
        // statusText is the message-user text view, so text set through either name replaces the
        // other's.
        this.statusText = messageUserText;
        this.travellerNameText = nameText;
        this.verifiedBadge = verifiedLayout;
        this.travelDateText = dateFromText;
        // feeText and priceText both name txt_price, so either can be used to set the shown price.
        this.feeText = priceText;
        this.ratingText = rateText;
        this.completedTasksText = taskText;
        // actionsLayout, acceptedLayout and paymentLayout are the bottom form, price and
        // payment-reject containers, so hiding actionsLayout hides everything that form holds.
        this.actionsLayout = bottomFormLayout;
        this.acceptedLayout = priceLayout;
        this.paymentLayout = paymentRejectLayout;
        this.statusLayout = messageUserLayout;
        // deliverCodeLayout and deliveryCodeLayout differ by one letter but name the same
        // rel_delivery_code view, as do deliverCodeText and codeSendText.
        this.deliverCodeLayout = deliveryCodeLayout;
        this.deliverCodeText = codeSendText;
    }

}
