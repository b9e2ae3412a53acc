package app.history;

import android.view.View;

import app.inbox.DeliveryRequest;

/**
 * Action 0 opens the traveller's reviews and 1 rates with the exact key "travelShow". Any other
 * value opens the details with the adapter's from, read at click time.
 */
public final class OrderTravelClickListener implements View.OnClickListener {

    // selects which of the click handlers below runs
    public final int action;
    public final HistoryRequestAdapter owner;
    public final DeliveryRequest order;

    public OrderTravelClickListener(HistoryRequestAdapter owner, DeliveryRequest order, int action) {
        this.action = action;
        this.owner = owner;
        this.order = order;
    }

    @Override
    public void onClick(View v) {
        switch (this.action) {
            case 0:
                this.owner.listener.onTravellerReviewsClicked(this.order);
                return;
            case 1:
                this.owner.listener.onRateClicked(this.order, "travelShow");
                return;
            default:
                this.owner.listener.onDetailsClicked(this.order, this.owner.from);
                return;
        }
    }
}
