package app.history;

import app.inbox.DeliveryRequest;

/**
 * Callbacks tied to a DeliveryRequest. onFailed is the only one that gets no request, just a
 * string.
 */
public interface TrackingListener {
    void onShown(DeliveryRequest deliveryRequest);
    void onDismissed(DeliveryRequest deliveryRequest);
    void onLabelled(DeliveryRequest deliveryRequest, String str);
    void onTagged(DeliveryRequest deliveryRequest, String str);
    void onNamed(DeliveryRequest deliveryRequest, String str);
    void onValueSet(DeliveryRequest deliveryRequest, String str);
    void onUpdated(DeliveryRequest deliveryRequest, String str);
    void onFailed(String str);
    void onReset(DeliveryRequest deliveryRequest);
    void onClosed(DeliveryRequest deliveryRequest);
    void onOpened(DeliveryRequest deliveryRequest);
}
