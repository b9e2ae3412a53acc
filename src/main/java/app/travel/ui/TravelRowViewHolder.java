/*
 * Holds the four text views of one my_find_travel_row item for TravelListAdapter. The row is
 * inflated without attaching it to the parent, and each view is looked up once here, so binding
 * does not search the row again.
 */
package app.travel.ui;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.paybag.R;

public final class TravelRowViewHolder extends RecyclerView.ViewHolder {

    /**
     * Field initializers run after super() has set itemView, so these lookups see the inflated
     * row.
     */
    public TextView dateView = (TextView) itemView.findViewById(R.id.txt_date);
    public TextView fromLocationView = (TextView) itemView.findViewById(R.id.txt_from_loc);
    public TextView toLocationView = (TextView) itemView.findViewById(R.id.txt_to_loc);
    public TextView availableRideView;

    public TravelRowViewHolder(LayoutInflater inflater, ViewGroup parent) {
        super(inflater.inflate(R.layout.my_find_travel_row, parent, false));
        f8.z.g(parent, "parent");
        this.availableRideView = (TextView) itemView.findViewById(R.id.txt_availble_ride);
    }
}
