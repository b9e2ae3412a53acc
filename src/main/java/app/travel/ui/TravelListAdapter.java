/*
 * Shows a list of TravelerBean rows in TravelRowViewHolder views. Each row shows the formatted
 * travel date, the origin and destination as "city, country", and the available ride value. A
 * click on a row goes to a TravelActionClickListener built with this adapter, the row's traveler
 * and action 1. The list is held as passed, so item count and positions follow it.
 */
package app.travel.ui;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.callbacks2.TravelerBean;
import utils.AppUtils;
import utils.PrefUtil;

import java.util.List;

public final class TravelListAdapter extends RecyclerView.Adapter {

    public static final int defaultViewType = 0;
    public final List<TravelerBean> items;
    public final TravelSelectionListener listener;

    public TravelListAdapter(List<? extends TravelerBean> items, TravelSelectionListener listener) {
        // Unchecked cast of the caller's list. The adapter only reads from it, and changes made
        // elsewhere need an adapter notify before RecyclerView shows them.
        this.items = (List<TravelerBean>) items;
        this.listener = listener;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TravelRowViewHolder viewHolder = (TravelRowViewHolder) holder;
        f8.z.g(viewHolder, "holder");
        TravelerBean traveler = this.items.get(position);
        // A new listener is set on every bind, so a recycled row always acts on the traveler it
        // currently shows.
        viewHolder.itemView.setOnClickListener(new TravelActionClickListener(this, traveler, 1));
        f8.z.g(traveler, "mObj");
        TextView dateView = viewHolder.dateView;
        f8.z.e(dateView);
        // Each text view is checked before use. A layout missing one of these ids would leave the
        // field null.
        dateView.setText(AppUtils.formatDate(traveler.getTravelDate()));
        TextView fromLocationView = viewHolder.fromLocationView;
        f8.z.e(fromLocationView);
        fromLocationView.setText(traveler.getFromCity() + ", " + traveler.getFromCountry());
        TextView toLocationView = viewHolder.toLocationView;
        f8.z.e(toLocationView);
        toLocationView.setText(traveler.getToCity() + ", " + traveler.getToCountry());
        TextView availableRideView = viewHolder.availableRideView;
        f8.z.e(availableRideView);
        availableRideView.setText(f8.z.o("", traveler.getAvailableRide()));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        f8.z.g(parent, "parent");
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        f8.z.f(inflater, "inflater");
        return new TravelRowViewHolder(inflater, parent);
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    static {
        // Runs PrefUtil.initialize() once, when the class is first loaded, before any adapter
        // instance exists.
        PrefUtil.initialize();
    }
}
