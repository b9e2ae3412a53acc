package app.history;

import android.view.View;

import app.inbox.DeliveryRequest;

/**
 * Action 0 dismisses the order and 1 sends the exact key "travelShow". Any other value tags the
 * order with the adapter's from, read at click time.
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
                this.owner.listener.onDismissed(this.order);
                return;
            case 1:
                this.owner.listener.onValueSet(this.order, "travelShow");
                return;
            default:
                this.owner.listener.onTagged(this.order, this.owner.from);
                return;
        }
    }
}
