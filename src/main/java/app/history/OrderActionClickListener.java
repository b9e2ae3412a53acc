package app.history;

import android.view.View;

import app.inbox.DeliveryRequest;

/**
 * Action 0 opens the payment. Any other value opens the details with the adapter's from, which is
 * read at click time.
 */
public final class OrderActionClickListener implements View.OnClickListener {

    // selects which of the click handlers below runs
    public final int action;
    public final HistoryRequestAdapter owner;
    public final DeliveryRequest order;

    public OrderActionClickListener(HistoryRequestAdapter owner, DeliveryRequest order, int action) {
        this.action = action;
        this.owner = owner;
        this.order = order;
    }

    @Override
    public void onClick(View v) {
        switch (this.action) {
            case 0:
                this.owner.listener.onPayClicked(this.order);
                return;
            default:
                this.owner.listener.onDetailsClicked(this.order, this.owner.from);
                return;
        }
    }
}
