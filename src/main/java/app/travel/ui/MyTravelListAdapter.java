/*
 * Binds each travel record to a row that shows the departure date, origin, destination, price per
 * kilo in the stored currency, and available capacity. On every bind, the row and its pop area
 * each get a new click listener that carries the adapter and the record. The listener field is
 * public, so those click classes can reach it through the adapter. The currency prefix is read
 * from one shared PrefUtil instance on every bind.
 */
package app.travel.ui;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import utils.AppUtils;
import utils.PrefUtil;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

/**
 * RecyclerView adapter over travel records. Every row uses TravelViewHolder, and the list is kept
 * as given, not copied.
 */
public final class MyTravelListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * One static instance, fetched when the class loads, is shared by every adapter.
     * country_currency is read from it on each bind, so a changed currency shows the next time a
     * row is bound.
     */
    public static PrefUtil preferences = PrefUtil.getInstance();
    public final TravelItemActionListener listener;
    public final List<TravelRecord> travels;

    @SuppressWarnings("unchecked")
    public MyTravelListAdapter(List<? extends TravelRecord> travels, TravelItemActionListener listener) {
        // The cast only narrows the element type for reading. This class never adds to the list.
        this.travels = (List<TravelRecord>) travels;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // The count follows the given list directly, so changes made to it elsewhere show only
        // after the adapter is notified.
        return travels.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // This Kotlin intrinsic throws at once on a null parent, before the inflater is reached.
        Intrinsics.checkNotNullParameter(parent, "parent");
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        return new TravelViewHolder(inflater, parent);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        // The cast holds because onCreateViewHolder returns a TravelViewHolder for every viewType.
        TravelViewHolder travelViewHolder = (TravelViewHolder) holder;
        final TravelRecord travelRecord = travels.get(position);
        // Listeners are set again on every bind, so a recycled row acts on the record it now
        // shows. The pop area goes through TravelActionClickListener type 2, which calls
        // listener.onRequestSelected.
        travelViewHolder.itemView.setOnClickListener(new ActionClickListener(this, travelRecord, 0));
        travelViewHolder.popLayout.setOnClickListener(new TravelActionClickListener(this, travelRecord, 2));

        // The date goes through AppUtils.formatDate. Each location line joins city and country
        // with a comma, so Paris and France give "Paris, France".
        travelViewHolder.dateText.setText(AppUtils.formatDate(travelRecord.getDepartureDate()));
        travelViewHolder.fromLocationText.setText(travelRecord.getFromCity() + ", " + travelRecord.getFromCountry());
        travelViewHolder.toLocationText.setText(travelRecord.getToCity() + ", " + travelRecord.getToCountry());

        // The currency prefix is joined with no space, e.g. "$" and "12" give "$12". A null price
        // shows as the text null.
        travelViewHolder.priceText.setText(preferences.getString("country_currency") + travelRecord.getPricePerKg());
        // Prefixing "" turns the Integer into text, so setText(CharSequence) is used and not the
        // resource-id overload setText(int).
        travelViewHolder.availableRideText.setText("" + travelRecord.getTotalAvailable());
    }

}
