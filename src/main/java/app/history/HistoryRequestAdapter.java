/*
 * Binds a list of DeliveryRequest items into a RecyclerView using two row layouts. getItemViewType
 * maps a status of "Traveller" to type 0 and any other status to type 2, onCreateViewHolder
 * inflates the matching traveller or sender row, and onBindViewHolder casts the holder by the same
 * type. Binding attaches click listeners, fills in name, date, route and rating text, and then
 * shows or hides sections based on the from mode string and on the request's accept, pay and
 * pickup flags. A recycled row keeps whatever state its previous item left, so each flag branch
 * sets the visibility of the views it touches explicitly.
 */
package app.history;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.paybag.R;

import java.util.ArrayList;

import app.callbacks2.DialogClickListener;
import app.inbox.DeliveryRequest;
import app.travel.ui.ActionClickListener;
import app.travel.ui.CityDialogClickListener;
import app.travel.ui.TravelActionClickListener;
import app.travel.ui.TravelDetailClickListener;
import je.s_2;
import utils.AppUtils;
import utils.PrefUtil;

public final class HistoryRequestAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{
    /**
     * Mode string compared with "history" and "reject" in onBindViewHolder. Either of those values
     * selects the past-request layout, and any other value selects the live layout with action
     * controls.
     */
    public final String from;
    public final Context context;
    /**
     * Read by position in all three adapter callbacks. The adapter holds the caller's list
     * reference, so changes to that list must be followed by a RecyclerView notify call before the
     * rows reflect them.
     */
    public final ArrayList<DeliveryRequest> items;
    /**
     * Prefix for the sender row's fee text, joined to the fee with one space: "USD" and a fee of
     * 25 give "USD 25".
     */
    public final String currency;
    public final PrefUtil repository;
    public final HistoryActionListener listener;

    /**
     * Argument order is list, listener, mode string, currency, context, prefs. The two String
     * parameters are adjacent, so they can be swapped without a compile error.
     */
    public HistoryRequestAdapter(ArrayList<DeliveryRequest> arrayList, HistoryActionListener actionListener, String str, String str2, Context context, PrefUtil repository)
    {
        items = arrayList;
        listener = actionListener;
        from = str;
        currency = str2;
        this.context = context;
        this.repository = repository;
    }

    /**
     * RecyclerView passes in the value getItemViewType returned, so only 0 or 2 reach this method.
     */
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        RecyclerView.ViewHolder viewHolder;
        // Type 2 inflates the sender row as SenderRowViewHolder. Any other value falls to the
        // traveller row, which matches the type 0 branch in onBindViewHolder.
        switch (viewType)
        {
            case 2:
                View inflate = inflater.inflate(R.layout.history_sender_row, parent, false);
                viewHolder = new SenderRowViewHolder(inflate);
                break;
            default:
                viewHolder = new TravellerRowViewHolder(inflater.inflate(R.layout.history_traveller_row, parent, false));
                break;
        }
        return viewHolder;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
    {
        // The position indexes items directly. RecyclerView only passes positions below
        // getItemCount, which is items.size().
        Object obj = items.get(position);
        DeliveryRequest deliveryRequest = (DeliveryRequest)obj;
        // Type 0 comes from a "Traveller" status, so this cast agrees with the holder
        // onCreateViewHolder built. Every other type is handled as the sender row.
        if (holder.getItemViewType() == 0) {
            final TravellerRowViewHolder holder1 = (TravellerRowViewHolder)holder;
            // Listeners are recreated on each bind so they capture this row's current
            // deliveryRequest; an old listener would act on the item a recycled row showed before.
            // The same listener classes take different int arguments (reject uses 0 and 2 here and
            // 1 in the sender row), so keep those values when editing.
            holder1.rejectButton.setOnClickListener(new OrderRejectClickListener(this, deliveryRequest, 0));
            holder1.moveButton.setOnClickListener(new OrderMoveClickListener(this, deliveryRequest, 1));
            holder1.rejectRequestButton.setOnClickListener(new OrderRejectClickListener(this, deliveryRequest, 2));
            holder1.verificationButton.setOnClickListener(new VerificationClickListener(this, deliveryRequest, 1));
            holder1.pickupButton.setOnClickListener(new OrderPickupClickListener(deliveryRequest, this));
            holder1.travelButton.setOnClickListener(new OrderTravelClickListener(this, deliveryRequest, 2));
            holder1.actionButton.setOnClickListener(new OrderActionClickListener(this, deliveryRequest, 1));
            holder1.bounceImage.setOnClickListener(new OrderBounceClickListener(holder, holder1, this, deliveryRequest));
            holder1.bounceButton.setOnClickListener(new OrderHolderBounceClickListener(holder, holder1, this, deliveryRequest));
            ImageView imageView = holder1.proofImage;
            // proofImage and ratingLayout are null-checked before a listener is attached to them.
            if (imageView != null) {
                imageView.setOnClickListener(new ProofOfDeliveryClickListener(holder, this, deliveryRequest, 0));;
            }
            final View button = holder1.ratingLayout;
            if (button != null) {
                button.setOnClickListener(new VerificationClickListener(this, deliveryRequest, 0));;
            }

            final String from = this.from;
            final String currency = this.currency;
            Context context1 = this.context;
            holder1.userNameText.setText(deliveryRequest.getUserName());

            // Checking Verification of User
            if (deliveryRequest.getVerified()) {
                holder1.verifiedBadge.setVisibility(View.VISIBLE);
            } else {
                holder1.verifiedBadge.setVisibility(View.GONE);
            }
            // The listener is attached even when the badge is GONE. A gone view receives no taps,
            // so in practice the listener only acts for verified users.
            holder1.verifiedBadge.setOnClickListener(new TravelActionClickListener(context1, deliveryRequest, 5));

            holder1.travelDateText.setText(AppUtils.formatDate(deliveryRequest.getTravelDepDate()));
            holder1.fromLocationText.setText(deliveryRequest.getFromCity() + ", " + deliveryRequest.getFromCountry());
            holder1.toLocationText.setText(deliveryRequest.getReceiverCity() + ", " + deliveryRequest.getReceiverCountry());

            // Passes the request's image value and userImage into s_2's call chain, together with
            // a callback built on this holder.
            s_2.d().f(deliveryRequest.getImage())
                    .d(holder1.userImage, new UserImageLoadCallback(holder1));

            // Rating text is the average followed by the count in parentheses: "4.5" and 12 give
            // "4.5 (12)". When the average is null, both this text and the bar update are skipped,
            // and the row keeps what it last showed.
            if (deliveryRequest.getTotalAverageRating() != null) {
                holder1.ratingText.setText(deliveryRequest.getTotalAverageRating() + " (" + deliveryRequest.getTotalRatingGiven() + ")");
            }

            if (deliveryRequest.getTotalAverageRating() != null) {
                // The average is a string that is parsed for the bar, so "4.5" sets 4.5. A
                // non-numeric string throws NumberFormatException out of onBindViewHolder.
                holder1.ratingBar.setRating(Float.parseFloat(deliveryRequest.getTotalAverageRating()));
            }

            // Both completed-task labels show the same customer count. Any exception from these
            // two calls is caught and ignored, so the rest of the row still binds.
            try {
                holder1.completedTasksText.setText("Completed tasks: " + deliveryRequest.getCustomerCompletedJobs());
                holder1.requestCompletedTasksText.setText("Completed tasks: " + deliveryRequest.getCustomerCompletedJobs());
            } catch (Exception e) {
            }

            // Live mode applies to any from value other than "history" and "reject". It shows the
            // action area and hides the rating prompt, then branches on whether the request was
            // accepted.
            if (!from.equals("history") && !from.equals("reject")) {
                holder1.actionsLayout.setVisibility(View.VISIBLE);
                holder1.ratingLayout.setVisibility(View.GONE);
                if (deliveryRequest.getRequestAccept()) {
                    holder1.travelButton.setVisibility(View.VISIBLE);
                    holder1.actionButton.setVisibility(View.GONE);
                    holder1.requestLayout.setVisibility(View.GONE);
                    holder1.acceptedLayout.setVisibility(View.VISIBLE);
                    // The normal background is set first so that an unpaid request can replace it
                    // with the disabled one below; a paid request keeps it.
                    holder1.pickupButton.setBackgroundResource(R.drawable.btn_bg);
                    // Paid: the proof image is shown and the pickup button is enabled. The button
                    // reads "Paybag deliver" once the parcel has been picked up and "Paybag
                    // pickup" before that.
                    if (deliveryRequest.getRequestPay()) {
                        holder1.proofImage.setVisibility(View.VISIBLE);
                        holder1.pickupButton.setEnabled(true);
                        if (deliveryRequest.getParcelPickedUpOrNot()) {
                            holder1.pickupButton.setText("Paybag deliver");
                        } else {
                            holder1.pickupButton.setText("Paybag pickup");
                        }
                    } else {
                        holder1.proofImage.setVisibility(View.GONE);
                        holder1.pickupButton.setEnabled(false);
                        holder1.pickupButton.setBackgroundResource(R.drawable.btn_bg_disablede);
                    }
                } else {
                    // Not yet accepted: the request section replaces the accepted section and is
                    // filled with the same name, date, route and rating data as the main row.
                    holder1.proofImage.setVisibility(View.GONE);
                    holder1.travelButton.setVisibility(View.GONE);
                    holder1.actionButton.setVisibility(View.VISIBLE);
                    holder1.requestLayout.setVisibility(View.VISIBLE);
                    holder1.acceptedLayout.setVisibility(View.GONE);
                    holder1.requestUserNameText.setText(deliveryRequest.getUserName());

                    // Checking Verification of User
                    if (deliveryRequest.getVerified()) {
                        holder1.requestVerifiedBadge.setVisibility(View.VISIBLE);
                    } else {
                        holder1.requestVerifiedBadge.setVisibility(View.GONE);
                    }
                    holder1.requestVerifiedBadge.setOnClickListener(new DialogClickListener(context1, deliveryRequest, 1));

                    holder1.requestDateText.setText(AppUtils.formatDate(deliveryRequest.getTravelDepDate()));
                    holder1.requestFromText.setText(deliveryRequest.getFromCity() + ", " + deliveryRequest.getFromCountry());
                    holder1.requestToText.setText(deliveryRequest.getReceiverCity() + ", " + deliveryRequest.getReceiverCountry());
                    // Role "Sender" shows "wants to send a Paybag"; any other role gets the
                    // receive wording.
                    if (deliveryRequest.getUserRoleType().equals("Sender")) {
                        holder1.requestMessageText.setText("wants to send a Paybag");
                    } else {
                        holder1.requestMessageText.setText("wants to receive a Paybag");
                    }
                    holder1.requestRatingText.setText(deliveryRequest.getTotalAverageRating() + " (" + deliveryRequest.getTotalRatingGiven() + ")");
                    holder1.ratingText.setText(deliveryRequest.getTotalAverageRating() + " (" + deliveryRequest.getTotalRatingGiven() + ")");
                    // Both bars use the same parsed average. When the average is null they keep
                    // their previous rating.
                    if (deliveryRequest.getTotalAverageRating() != null) {
                        holder1.requestRatingBar.setRating(Float.parseFloat(deliveryRequest.getTotalAverageRating()));
                        holder1.ratingBar.setRating(Float.parseFloat(deliveryRequest.getTotalAverageRating()));
                    }
                    s_2.d().f(deliveryRequest.getImage()).d(holder1.requestUserImage, new AcceptedUserImageCallback(holder1));
                }
            } else {
                // History or reject mode: the action area stays visible with the travel and bounce
                // controls, the accept, proof and request sections are hidden, and pickup is
                // disabled.
                holder1.travelButton.setVisibility(View.VISIBLE);
                holder1.actionButton.setVisibility(View.GONE);
                holder1.acceptedLayout.setVisibility(View.GONE);
                holder1.actionsLayout.setVisibility(View.VISIBLE);
                holder1.proofImage.setVisibility(View.GONE);
                holder1.bounceImage.setVisibility(View.VISIBLE);
                try {
                    // The rating prompt shows only when the verification data is non-null and is
                    // exactly "" or a single space. For example, " " shows it, while "abc" or null
                    // hides it.
                    if (deliveryRequest.getVerificationData() != null && (deliveryRequest.getVerificationData().equals("") || deliveryRequest.getVerificationData().equals(" "))) {
                        holder1.ratingLayout.setVisibility(View.VISIBLE);
                    } else {
                        holder1.ratingLayout.setVisibility(View.GONE);
                    }
                } catch (Exception error_rating) {
                }
                holder1.requestLayout.setVisibility(View.GONE);
                holder1.acceptedLayout.setEnabled(false);
                holder1.pickupButton.setEnabled(false);
            }

        } else {
            // Sender row, used for every non-"Traveller" status. It shows the traveller's name and
            // the delivery fee instead of the customer's details.
            final SenderRowViewHolder holder2 = (SenderRowViewHolder)holder;

            holder2.pickupButton.setOnClickListener(new OrderPickupClickListener(this, deliveryRequest));
            holder2.travelButton.setOnClickListener(new OrderTravelClickListener(this, deliveryRequest, 0));
            holder2.actionButton.setOnClickListener(new OrderActionClickListener(this, deliveryRequest, 0));
            holder2.moveButton.setOnClickListener(new OrderMoveClickListener(this, deliveryRequest, 0));
            holder2.rejectButton.setOnClickListener(new OrderRejectClickListener(this, deliveryRequest, 1));
            holder2.bounceImage.setOnClickListener(new ItemViewBounceClickListener(holder, holder2, this, deliveryRequest));

            final ImageView callImage = holder2.callImage;
            if (callImage != null) {
                callImage.setOnClickListener(new TravelDetailClickListener(holder, this, deliveryRequest, 1));
            }

            final View ratingLayout = holder2.ratingLayout;
            if (ratingLayout != null) {
                ratingLayout.setOnClickListener(new OrderTravelClickListener(this, deliveryRequest, 1));
            }

            final View statusView = holder2.statusText;
            if (statusView != null) {
                statusView.setOnClickListener(new CityDialogClickListener(holder2, this, deliveryRequest, 2));
            }

            final String from = this.from;
            final String currency = this.currency;
            Context context1 = this.context;
            holder2.travellerNameText.setText(deliveryRequest.getTravellerName());

            // Checking Verification of User
            if (deliveryRequest.getVerified()) {
                holder2.verifiedBadge.setVisibility(View.VISIBLE);
            } else {
                holder2.verifiedBadge.setVisibility(View.GONE);
            }
            holder2.verifiedBadge.setOnClickListener(new ActionClickListener(context1, deliveryRequest, 4));

            holder2.travelDateText.setText(AppUtils.formatDate(deliveryRequest.getTravelDepDate()));
            holder2.fromLocationText.setText(deliveryRequest.getFromCity() + ", " + deliveryRequest.getFromCountry());
            holder2.toLocationText.setText(deliveryRequest.getReceiverCity() + ", " + deliveryRequest.getReceiverCountry());

            holder2.feeText.setText(currency + " " + deliveryRequest.getDeliverFee());
            holder2.ratingText.setVisibility(View.VISIBLE);
            holder2.completedTasksText.setText("Completed tasks: " + deliveryRequest.getCompletedJobs());
            // Unlike the traveller row, this text is set even when the average is null; only the
            // bar waits for a non-null value.
            holder2.ratingText.setText(deliveryRequest.getTotalAverageRating() + " (" + deliveryRequest.getTotalRatingGiven() + ")");
            if (deliveryRequest.getTotalAverageRating() != null) {
                holder2.ratingBar.setRating(Float.parseFloat(deliveryRequest.getTotalAverageRating()));
            }

            // Live mode drives the status text. Accepted shows the accepted and payment sections;
            // paid also replaces the payment section with the delivery code and a status line; not
            // accepted shows "Reject request".
            if (!from.equals("history") && !from.equals("reject")) {
                holder2.actionsLayout.setVisibility(View.VISIBLE);
                holder2.ratingLayout.setVisibility(View.GONE);
                holder2.bounceImage.setVisibility(View.VISIBLE);
                if (deliveryRequest.getRequestAccept()) {
                    holder2.acceptedLayout.setVisibility(View.VISIBLE);
                    holder2.paymentLayout.setVisibility(View.VISIBLE);
                    // This text is overwritten below when the request is paid. It remains only for
                    // accepted but unpaid requests, and in that case the status section is hidden.
                    holder2.statusText.setText("Your booking has been accepted");
                    if (deliveryRequest.getRequestPay()) {
                        holder2.callImage.setVisibility(View.VISIBLE);
                        holder2.statusLayout.setVisibility(View.VISIBLE);
                        holder2.statusText.setText("Processing");
                        holder2.acceptedLayout.setVisibility(View.VISIBLE);
                        holder2.deliverCodeLayout.setVisibility(View.VISIBLE);
                        holder2.deliverCodeText.setText(deliveryRequest.getDeliverCode());
                        holder2.paymentLayout.setVisibility(View.GONE);
                        // The final paid status depends on pickup: true gives "Paybag picked up
                        // successfully" and false gives "Waiting for pickup".
                        if (deliveryRequest.getParcelPickedUpOrNot()) {
                            holder2.statusText.setText("Paybag picked up successfully");
                        } else {
                            holder2.statusText.setText("Waiting for pickup");
                        }
                    } else {
                        holder2.callImage.setVisibility(View.GONE);
                        holder2.statusLayout.setVisibility(View.GONE);
                        holder2.deliverCodeLayout.setVisibility(View.GONE);
                    }
                } else {
                    holder2.acceptedLayout.setVisibility(View.GONE);
                    holder2.deliverCodeLayout.setVisibility(View.GONE);
                    holder2.paymentLayout.setVisibility(View.GONE);
                    holder2.statusLayout.setVisibility(View.VISIBLE);
                    holder2.statusText.setText("Reject request");
                    holder2.callImage.setVisibility(View.GONE);
                }
            } else {
                holder2.actionsLayout.setVisibility(View.VISIBLE);
                holder2.callImage.setVisibility(View.GONE);
                holder2.bounceImage.setVisibility(View.VISIBLE);
                try {
                    // Here only an exact "" shows the rating prompt. A null value throws
                    // NullPointerException, which lands in the catch and hides the prompt.
                    if (deliveryRequest.getVerificationData().equals("")) {
                        holder2.ratingLayout.setVisibility(View.VISIBLE);
                    } else {
                        holder2.ratingLayout.setVisibility(View.GONE);
                    }
                } catch (Exception error_rating) {
                    holder2.ratingLayout.setVisibility(View.GONE);
                }
                holder2.paymentLayout.setVisibility(View.GONE);
                // The accepted section is visible only in "history" mode and hidden in "reject"
                // mode.
                if (from.equals("history")) {
                    holder2.acceptedLayout.setVisibility(View.VISIBLE);
                } else {
                    holder2.acceptedLayout.setVisibility(View.GONE);
                }
                holder2.paymentLayout.setVisibility(View.GONE);
                holder2.statusLayout.setVisibility(View.GONE);
            }
            // The image chain runs last in this branch, after all visibility changes, with a
            // callback built on this holder.
            s_2.d().f(deliveryRequest.getImage()).d(holder2.userImage, new SenderRowImageCallback(holder2));
        }
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final int getItemViewType(int i) {
        // Exact, case-sensitive match: "Traveller" gives 0, and any other status, such as "Sender"
        // or "traveller", gives 2.
        boolean equals = items.get(i).getStatusId().equals("Traveller");
        int type = 0;
        if (!equals) {
            type = 2;
        }
        return type;
    }
}
