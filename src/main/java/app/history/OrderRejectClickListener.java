package app.history;

import android.view.View;

import app.inbox.DeliveryRequest;

/**
 * Action 0 asks to reject the request and 1 opens the traveller's details with the adapter's from.
 * Any other value opens the user's reviews. The action string is passed to the listener as is.
 */
public final class OrderRejectClickListener implements View.OnClickListener {

    // selects which of the click handlers below runs
    public final int action;
    public final HistoryRequestAdapter owner;
    public final DeliveryRequest order;

    public OrderRejectClickListener(HistoryRequestAdapter owner, DeliveryRequest order, int action) {
        this.action = action;
        this.owner = owner;
        this.order = order;
    }

    @Override
    public void onClick(View v) {
        switch (this.action) {
            case 0:
                this.owner.listener.onRequestAction(this.order, "reject");
                return;
            case 1:
                this.owner.listener.onTravellerDetailsClicked(this.order, this.owner.from);
                return;
            default:
                this.owner.listener.onUserReviewsClicked(this.order);
                return;
        }
    }
}
