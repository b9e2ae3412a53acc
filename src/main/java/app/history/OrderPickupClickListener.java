/*
 * Sends a click on an order row to the adapter's listener, either as a delete or as a pick-up or
 * drop-off report. The constructor that was used fixes the action, because the two take the same
 * two types in swapped order.
 */
package app.history;

import android.view.View;

import app.inbox.DeliveryRequest;

public final class OrderPickupClickListener implements View.OnClickListener {

    // 0 deletes the order, 1 reports pick-up or drop-off
    public final int action;
    public final HistoryRequestAdapter owner;
    public final DeliveryRequest order;

    /**
     * Passing the adapter first selects action 0, delete.
     */
    public OrderPickupClickListener(HistoryRequestAdapter owner, DeliveryRequest extra) {
        this.action = 0;
        this.owner = owner;
        this.order = extra;
    }

    /**
     * Passing the order first selects action 1; only the argument order tells the two overloads
     * apart.
     */
    public OrderPickupClickListener(DeliveryRequest extra, HistoryRequestAdapter owner) {
        this.action = 1;
        this.order = extra;
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        switch (this.action) {
            case 0:
                this.owner.listener.onRequestAction(order, "delete");
                return;
            default:
                // The order's picked-up flag is read at click time: an order not yet picked up
                // reports "pickUp", and otherwise it reports "dropOff".
                if (!order.getParcelPickedUpOrNot()) {
                    this.owner.listener.onPickUpOrDropOffClicked(order, "pickUp");
                } else {
                    this.owner.listener.onPickUpOrDropOffClicked(order, "dropOff");
                }
                return;
        }
    }
}
