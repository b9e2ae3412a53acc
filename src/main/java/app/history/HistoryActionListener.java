/*
 * Callbacks for the buttons of a booking history row, one method per action, so the row view
 * itself holds no logic for what each action does.
 */
package app.history;

import app.inbox.DeliveryRequest;

/**
 * The actions of a booking history row (HistoryRequestAdapter). onCallClicked gets the phone number
 * to dial, all others the row's request.
 */
public interface HistoryActionListener {
    void onPayClicked(DeliveryRequest deliveryRequest);
    void onTravellerReviewsClicked(DeliveryRequest deliveryRequest);
    void onRequestAction(DeliveryRequest deliveryRequest, String action);
    void onDetailsClicked(DeliveryRequest deliveryRequest, String from);
    void onTravellerDetailsClicked(DeliveryRequest deliveryRequest, String from);
    void onRateClicked(DeliveryRequest deliveryRequest, String from);
    void onPickUpOrDropOffClicked(DeliveryRequest deliveryRequest, String step);
    /**
     * The only action that gets no request, so an implementer learns the number but not which
     * booking was tapped.
     */
    void onCallClicked(String phone);
    void onRejectByUserClicked(DeliveryRequest deliveryRequest);
    void onUserReviewsClicked(DeliveryRequest deliveryRequest);
    void onChatClicked(DeliveryRequest deliveryRequest);
}
