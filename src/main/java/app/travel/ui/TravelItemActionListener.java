package app.travel.ui;

/**
 * Callbacks from MyTravelListAdapter rows. onRequestSelected fires from a row's pop area.
 */
public interface TravelItemActionListener {
    public void onRequestOpened(TravelRecord mObj);

    public void onRequestSelected(TravelRecord mObj);
}
