/*
 * Actions a row takes when tapped. Each one passes that row's CustomerProfile, so the implementer
 * needs no position lookup.
 */
package app.callbacks2;

import app.travel.ui.CustomerProfile;

/**
 * Row actions of BookingAdapter's customer-request rows (mode 0): the row, its message icon and
 * its rating row. CustomerRequestListActivity implements it.
 */
public interface BookingListener {
    void onRequestClicked(CustomerProfile customer);

    void onChatClicked(CustomerProfile customer);

    void openReview(CustomerProfile customer);
}
