package app.travel.ui;

/**
 * Callbacks from TravelListAdapter2 rows. onItemViewed fires from a row's pop area.
 */
public interface TravelItemActionListener {
    public void onRequestOpened(TravelRecord mObj);

    public void onRequestSelected(TravelRecord mObj);
}
