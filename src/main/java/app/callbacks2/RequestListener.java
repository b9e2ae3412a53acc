/*
 * Callbacks a host implements to react to traveller request actions, and shown row handlers call
 * onRequestAccepted and onContactRequested.
 */
package app.callbacks2;

public interface RequestListener {
    void onRequestAccepted(TravelerProfile mObj);

    void onRequestRejected(TravelerProfile mObj);

    void onRequestDetails(TravelerProfile mObj);

    void onRequestCancelled(TravelerProfile mObj);

    void onContactRequested(String phone, String name);
}
