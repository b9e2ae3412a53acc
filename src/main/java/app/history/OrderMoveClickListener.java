package app.history;

import android.view.View;

import app.inbox.DeliveryRequest;

/**
 * Action 0 opens the traveller's details with the adapter's from, read at click time. Any other
 * value, not only 1, opens the user's reviews.
 */
public final class OrderMoveClickListener implements View.OnClickListener {

    // selects which of the click handlers below runs
    public final int action;
    public final HistoryRequestAdapter owner;
    public final DeliveryRequest order;

    public OrderMoveClickListener(HistoryRequestAdapter owner, DeliveryRequest order, int action) {
        this.action = action;
        this.owner = owner;
        this.order = order;
    }

    @Override
    public void onClick(View v) {
        switch (this.action) {
            case 0:
                this.owner.listener.onTravellerDetailsClicked(this.order, this.owner.from);
                return;
            default:
                this.owner.listener.onUserReviewsClicked(this.order);
                return;
        }
    }
}
