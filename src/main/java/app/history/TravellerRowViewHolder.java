/*
 * A RecyclerView holder for a traveller's booking row. The constructor finds each view once by id,
 * then fills a second set of fields that point at the same view objects, under the names the
 * adapter and listeners use. Some views get more than one alias, so a change through any of its
 * names shows under all of them. Aliases copy references at construction, so each must follow the
 * lookup it copies.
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
 * Holds three groups of views in one row. The base user group has no suffix, the accepted user
 * group uses ids ending in _accept, and a second rating row uses ids ending in _tra. Each group
 * must be bound separately, and a view recycled from another position keeps whatever the previous
 * bind left in any group this bind skips.
 */
public final class TravellerRowViewHolder extends RecyclerView.ViewHolder {

    /**
     * Each field from here to verifiedLayout2 is filled by findViewById on its own layout id. A
     * field whose id is absent from the inflated layout stays null.
     */
    public ImageView messageUserBeforeAcceptText;
    public TextView rejectButton;
    public TextView acceptDateFromText;
    public RelativeLayout userShowTraRatingRowLayout;
    public TextView countryToText;
    public TextView acceptFromLocationText;
    public ImageView messageImage;
    public LinearLayout acceptRejectLayout;
    public RatingBar ratingBar;
    public TextView taskText;
    public RelativeLayout callLayout;
    public ImageView callImage;
    public ImageView userImage;
    public TextView parcelPickUpButton;
    public TextView nameText;
    public LinearLayout acceptRejectTopLayout;
    public TextView dateFromText;
    public TextView completeTaskUserText;
    public TextView acceptNameText;
    public ImageView acceptUserImage;
    public RatingBar traRatingBar;
    public TextView acceptButton;
    public RelativeLayout userShowRatingRowLayout;
    public TextView traRateText;
    public TextView rateText;
    public TextView countryFromText;
    public LinearLayout topLayout;
    public RelativeLayout ratingLayout;
    public LinearLayout verifiedLayout;
    public LinearLayout parcelPickUpLayout;
    public TextView acceptToLocationText;
    public TextView completeTaskUserTraText;
    public LinearLayout verifiedLayout2;

    /**
     * Alias fields: all but actionsLayout, which is looked up on lin_actions, hold a view found
     * above. The View-typed ones need a cast for anything beyond View methods.
     */
    public View moveButton;
    public View rejectRequestButton;
    public TextView verificationButton;
    public TextView pickupButton;
    public View travelButton;
    public View actionButton;
    public ImageView bounceImage;
    public ImageView bounceButton;
    public ImageView messageUserBeforeAcceptImage;
    public ImageView proofImage;
    public TextView userNameText;
    public LinearLayout verifiedBadge;
    public TextView travelDateText;
    public TextView fromLocationText;
    public TextView toLocationText;
    public TextView ratingText;
    public TextView completedTasksText;
    public TextView requestCompletedTasksText;
    public LinearLayout actionsLayout;
    public LinearLayout requestLayout;
    public LinearLayout acceptedLayout;
    public TextView requestUserNameText;
    public LinearLayout requestVerifiedBadge;
    public TextView requestDateText;
    public TextView requestFromText;
    public TextView requestToText;
    public TextView requestMessageText;
    public TextView requestRatingText;
    public RatingBar requestRatingBar;
    public ImageView requestUserImage;

    /**
     * Runs once when RecyclerView creates the holder, not on each bind, so binds reuse these views
     * without searching the row again.
     */
    public TravellerRowViewHolder(View itemView) {
        super(itemView);
        // UserImageLoadCallback resets this view to the placeholder when its image fails to load.
        this.userImage = (ImageView) itemView.findViewById(R.id.img_user);
        // Despite its field name, this is bound to an ImageView, so it takes drawables, not text.
        this.messageUserBeforeAcceptText = (ImageView) itemView.findViewById(R.id.img_message_user_before_accept);
        this.rateText = (TextView) itemView.findViewById(R.id.txt_rate);
        this.completeTaskUserText = (TextView) itemView.findViewById(R.id.txt_complete_task_user);
        this.taskText = (TextView) itemView.findViewById(R.id.txt_task);
        this.completeTaskUserTraText = (TextView) itemView.findViewById(R.id.txt_complete_task_user_tra);
        this.userShowRatingRowLayout = (RelativeLayout) itemView.findViewById(R.id.rel_rating_row_for_user_show);
        this.ratingBar = (RatingBar) itemView.findViewById(R.id.rating_bar);
        this.rateText = (TextView) itemView.findViewById(R.id.txt_rate);
        this.verifiedLayout = (LinearLayout) itemView.findViewById(R.id.verifiedOrNotLayout);
        // Each of the two verified containers has its own id, so showing one has no effect on the
        // other.
        this.verifiedLayout2 = (LinearLayout) itemView.findViewById(R.id.verifiedOrNotLayout2);
        this.userShowTraRatingRowLayout = (RelativeLayout) itemView.findViewById(R.id.rel_rating_row_for_user_show_tra);
        // This bar and traRateText are distinct from rating_bar and txt_rate. Setting one rating
        // row leaves the other unchanged.
        this.traRatingBar = (RatingBar) itemView.findViewById(R.id.rating_bar_for_tra);
        this.traRateText = (TextView) itemView.findViewById(R.id.txt_rate_tra);
        this.nameText = (TextView) itemView.findViewById(R.id.txt_name);
        this.dateFromText = (TextView) itemView.findViewById(R.id.txt_date_from);
        this.countryFromText = (TextView) itemView.findViewById(R.id.txt_country_from);
        this.countryToText = (TextView) itemView.findViewById(R.id.txt_country_to);
        this.acceptRejectLayout = (LinearLayout) itemView.findViewById(R.id.lin_acc_rej);
        this.parcelPickUpLayout = (LinearLayout) itemView.findViewById(R.id.lin_parcel_pick_up);
        this.rejectButton = (TextView) itemView.findViewById(R.id.btn_reject);
        this.acceptButton = (TextView) itemView.findViewById(R.id.btn_accept);
        this.topLayout = (LinearLayout) itemView.findViewById(R.id.linear_top);
        this.acceptRejectTopLayout = (LinearLayout) itemView.findViewById(R.id.linear_accept_reject_top);
        this.parcelPickUpButton = (TextView) itemView.findViewById(R.id.btn_parcel_pick_up);
        this.messageImage = (ImageView) itemView.findViewById(R.id.img_message);
        this.callImage = (ImageView) itemView.findViewById(R.id.img_call);
        this.callLayout = (RelativeLayout) itemView.findViewById(R.id.rel_call);
        this.ratingLayout = (RelativeLayout) itemView.findViewById(R.id.rel_rating);
        // AcceptedUserImageCallback falls back to the placeholder on this view only, leaving
        // userImage as it was.
        this.acceptUserImage = (ImageView) itemView.findViewById(R.id.img_user_accept);
        this.acceptNameText = (TextView) itemView.findViewById(R.id.txt_name_accept);
        this.acceptDateFromText = (TextView) itemView.findViewById(R.id.txt_date_from_accept);
        this.acceptFromLocationText = (TextView) itemView.findViewById(R.id.txt_from_loc_accept);
        this.acceptToLocationText = (TextView) itemView.findViewById(R.id.txt_to_loc_accept);
        // The names the adapter and its listeners read, over the views above
        this.moveButton = userShowRatingRowLayout;
        // moveButton and rejectRequestButton are the two rating-row containers, the user-show row
        // and its _tra twin, so listeners set on them fire on taps on those rows.
        this.rejectRequestButton = userShowTraRatingRowLayout;
        // verificationButton is the accept button (btn_accept), and the reject button has no
        // alias.
        this.verificationButton = acceptButton;
        this.pickupButton = parcelPickUpButton;
        this.travelButton = topLayout;
        // actionButton and requestLayout both hold acceptRejectTopLayout, so hiding one hides the
        // other.
        this.actionButton = acceptRejectTopLayout;
        this.bounceImage = messageImage;
        // bounceButton and messageUserBeforeAcceptImage are one view, the
        // img_message_user_before_accept image.
        this.bounceButton = messageUserBeforeAcceptText;
        this.messageUserBeforeAcceptImage = messageUserBeforeAcceptText;
        // proofImage is the call icon (img_call), so an image set through it replaces that icon.
        this.proofImage = callImage;
        this.userNameText = nameText;
        // verifiedBadge and requestVerifiedBadge are the two separate verified containers, one for
        // each user group.
        this.verifiedBadge = verifiedLayout;
        this.travelDateText = dateFromText;
        // fromLocationText and toLocationText are the country views, not the _accept location
        // views, which requestFromText and requestToText name.
        this.fromLocationText = countryFromText;
        this.toLocationText = countryToText;
        // ratingText names the txt_rate view, while requestRatingText and requestRatingBar are the
        // _tra rating views.
        this.ratingText = rateText;
        this.completedTasksText = completeTaskUserText;
        // completedTasksText and requestCompletedTasksText hold different views, the plain task
        // count and its _tra twin, so each must be set on its own.
        this.requestCompletedTasksText = completeTaskUserTraText;
        // The one alias with its own lookup, and it is null when the layout lacks lin_actions.
        this.actionsLayout = (LinearLayout) itemView.findViewById(R.id.lin_actions);
        this.requestLayout = acceptRejectTopLayout;
        this.acceptedLayout = parcelPickUpLayout;
        // The request names point at the _accept group and the _tra rating row, so binding the
        // request user means filling these, not the plain names.
        this.requestUserNameText = acceptNameText;
        this.requestVerifiedBadge = verifiedLayout2;
        this.requestDateText = acceptDateFromText;
        this.requestFromText = acceptFromLocationText;
        this.requestToText = acceptToLocationText;
        // requestMessageText is txt_task, so text set here also appears through taskText.
        this.requestMessageText = taskText;
        this.requestRatingText = traRateText;
        this.requestRatingBar = traRatingBar;
        // requestUserImage is img_user_accept and never the plain img_user view.
        this.requestUserImage = acceptUserImage;
    }
}
