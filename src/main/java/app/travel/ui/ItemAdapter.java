package app.travel.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.callbacks2.SpinnerItem;

import com.app.paybag.R;

import java.util.List;

/**
 * RecyclerView adapter over a caller-owned SpinnerItem list, held by reference; rows use
 * spinner_layout, the same layout as SpinnerAdapter's drop-down rows.
 */
public final class ItemAdapter extends RecyclerView.Adapter {
    public CountryPickerDialog listener;
    public List<SpinnerItem> items;

    public ItemAdapter(List<SpinnerItem> items, CountryPickerDialog dialog){
        this.items = items;
        listener = dialog;
    }



    /**
     * Provide a reference to the type of views that you are using
     * (custom ViewHolder).
     */
    public final class ItemViewHolder extends RecyclerView.ViewHolder {
        public TextView title;

        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);
            // txt_title must exist in the inflated layout, or title is null and binding throws
            // NullPointerException.
            title = itemView.findViewById(R.id.txt_title);
        }



    }
    // Create new views (invoked by the layout manager)
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // Create a new view, which defines the UI of the list item
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.spinner_layout, parent, false);
        return new ItemViewHolder(view);
    }


    // Replace the contents of a view (invoked by the layout manager)
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        ItemViewHolder holder = (ItemViewHolder) viewHolder;

        // Get element from your dataset at this position and replace the
        // contents of the view with that element

        SpinnerItem mObj = items.get(position);


        String item = mObj.label;
        holder.title.setText(item);

        // A new listener is attached on each bind and carries the item object, not the position,
        // so a recycled row reports the item it currently shows.
        holder.itemView.setOnClickListener(new CountrySelectListener(this,mObj));

    }

    // Return the size of your dataset (invoked by the layout manager)
    @Override
    public int getItemCount() {
        return items.size();
    }
}
