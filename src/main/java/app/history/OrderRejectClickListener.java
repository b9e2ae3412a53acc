package app.history;

import android.view.View;

import app.inbox.DeliveryRequest;

/**
 * Action 0 labels the order "reject" and 1 names it with the adapter's from. Any other value
 * closes it. The label string is passed to the listener as is.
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
                this.owner.listener.onLabelled(this.order, "reject");
                return;
            case 1:
                this.owner.listener.onNamed(this.order, this.owner.from);
                return;
            default:
                this.owner.listener.onClosed(this.order);
                return;
        }
    }
}
