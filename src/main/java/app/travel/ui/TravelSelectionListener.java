/*
 * Receives the TravelerBean that TravelActionClickListener passes on a travel row click.
 */
package app.travel.ui;

import app.callbacks2.TravelerBean;

public  interface TravelSelectionListener {


    public void onSelected(TravelerBean mObj);
}
