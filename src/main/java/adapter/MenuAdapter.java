/*
 * Binds a list of MenuItem objects into RecyclerView rows, each inflated from menu_item_row and
 * filled with the item's icon resource and title. A tap goes through onItemClick with the row's
 * current position, so a subclass that overrides that hook decides what a tap does; the base
 * version does nothing.
 */
package adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.paybag.R;

import java.util.ArrayList;

import model.MenuItem;

/**
 * The side menu's list: one row per item with its icon and title. A tap on a row calls
 * onItemClick, which the screen that shows the menu overrides.
 */
public class MenuAdapter extends RecyclerView.Adapter<MenuAdapter.Holder> {

    /**
     * Held as passed in. The adapter never changes it, and getItemCount reads its size on every
     * call.
     */
    private final ArrayList<MenuItem> items;

    public MenuAdapter(ArrayList<MenuItem> items) {
        this.items = items;
    }

    /**
     * Called when the row at position is tapped.
     */
    public void onItemClick(int position) {
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.menu_item_row, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        MenuItem item = items.get(position);
        holder.icon.setImageResource(item.getIcon());
        holder.title.setText(item.getTitle());
        // The position is read when the tap happens, not captured at bind time, so a row that has
        // moved since binding reports where it is now. During a layout change this can be
        // NO_POSITION (-1), which onItemClick then receives.
        holder.itemView.setOnClickListener(v -> onItemClick(holder.getAdapterPosition()));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class Holder extends RecyclerView.ViewHolder {
        final ImageView icon;
        final TextView title;

        Holder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.img_menu_icon);
            title = itemView.findViewById(R.id.txt_menu_title);
        }
    }
}
