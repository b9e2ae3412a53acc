/*
 * Holds the views of one my_created_travel_row item, so an adapter can fill date, route, price and
 * availability without repeated lookups.
 */
package app.travel.ui;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.paybag.R;

import kotlin.jvm.internal.Intrinsics;

public final class TravelViewHolder extends RecyclerView.ViewHolder {
        public TextView dateText;
        public TextView fromLocationText;
        public TextView toLocationText;
        public TextView priceText;
        public RelativeLayout popLayout;// rel_pop
        public TextView availableRideText;

public TravelViewHolder(LayoutInflater inflater, ViewGroup parent) {
        // attachToRoot is false because RecyclerView adds the row itself, while parent still
        // supplies the layout params.
        super(inflater.inflate(R.layout.my_created_travel_row, parent, false));
        // Comes after super because the super call must be the first statement, so a null parent
        // is reported only once inflation has returned.
        Intrinsics.checkNotNullParameter(parent ,"parent");
        dateText = (TextView) itemView.findViewById(R.id.txt_date);
        fromLocationText = (TextView) itemView.findViewById(R.id.txt_from_loc);
        toLocationText = (TextView) itemView.findViewById(R.id.txt_to_loc);
        priceText = (TextView) itemView.findViewById(R.id.txt_price_value);
        LinearLayout linfrom =(LinearLayout)itemView.findViewById(R.id.lin_from);
    RelativeLayout rel_Main =(RelativeLayout)itemView.findViewById(R.id.rel_row);
     popLayout = (RelativeLayout)itemView.findViewById(R.id.rel_pop);
      availableRideText = (TextView)itemView.findViewById(R.id.txt_availble_ride);

        }



}
