/*
 * ArrayAdapter for an AutoCompleteTextView that shows SpinnerItem labels and filters them by
 * case-insensitive prefix. The constructor keeps the caller's list as the adapter's backing list
 * (items) and a shallow copy (allItems) as the fixed source for every search. performFiltering
 * builds a new match list from allItems on the filter's worker thread. publishResults then
 * replaces the contents of items with those matches on the UI thread, so getView reads the current
 * matches.
 */
package app.search;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.TextView;

import com.app.paybag.R;

import app.callbacks2.SpinnerItem;

import java.util.ArrayList;

public final class AutoCompleteAdapter extends ArrayAdapter<SpinnerItem> {
    
    /**
     * This is the same list instance given to super, so the adapter's clear and add change it too,
     * and getView reads positions from it.
     */
    public ArrayList<SpinnerItem> items;
    
    /**
     * Shallow copy made once in the constructor. Every search starts from this full set, never
     * from the narrowed items.
     */
    public ArrayList<SpinnerItem> allItems;
    
    public ArrayList<SpinnerItem> filteredItems;
    
    public int itemLayoutId;
    
    public AutoCompleteAdapter(final Context context, final ArrayList<SpinnerItem> items) {
        super(context, R.layout.item_auto_complete_text_view, items);
        this.items = items;
        this.allItems = (ArrayList<SpinnerItem>)items.clone();
        this.filteredItems = new ArrayList<SpinnerItem>();
        this.itemLayoutId = R.layout.item_auto_complete_text_view;
    }
    
    public final View getView(final int n, View inflate, final ViewGroup viewGroup) {
        // A recycled row is reused; a new row is inflated only when none is passed in.
        if (inflate == null) {
            inflate = ((LayoutInflater)this.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(this.itemLayoutId, (ViewGroup)null);
        }
        final SpinnerItem spinnerItem = this.items.get(n);
        if (spinnerItem != null) {
            final TextView textView = (TextView)inflate.findViewById(R.id.tvName);
            if (textView != null) {
                textView.setText(spinnerItem.label);
            }
        }
        return inflate;
    }
    
    public final Filter getFilter() {
        return this.filter;
    }
    
    public Filter filter = new Filter() {
        @Override
        public final CharSequence convertResultToString(final Object o) {
            // Choosing a suggestion puts its label, not the object's toString, into the text
            // field.
            return ((SpinnerItem) o).label;
        }
        
        @Override
        public final FilterResults performFiltering(final CharSequence charSequence) {
            if (charSequence != null) {
                // A new list each pass: the previous pass's list may still be published on the UI
                // thread.
                AutoCompleteAdapter.this.filteredItems = new ArrayList<SpinnerItem>();
                for (final SpinnerItem spinnerItem : AutoCompleteAdapter.this.allItems) {
                    // Both sides are lowercased, so typing "ne" keeps "New York" and "Newark" but
                    // not "Arnewa".
                    if (spinnerItem.label.toLowerCase().startsWith(charSequence.toString().toLowerCase())) {
                        AutoCompleteAdapter.this.filteredItems.add(spinnerItem);
                    }
                }
                final FilterResults filterResults = new FilterResults();
                // The results point to this pass's own filteredItems list.
                filterResults.values = AutoCompleteAdapter.this.filteredItems;
                filterResults.count = AutoCompleteAdapter.this.filteredItems.size();
                return filterResults;
            }
            // A null constraint yields empty results with count 0, which publishResults ignores.
            return new FilterResults();
        }
        
        @Override
        public final void publishResults(final CharSequence charSequence, final FilterResults filterResults) {
            @SuppressWarnings("unchecked") final ArrayList<SpinnerItem> list = (ArrayList<SpinnerItem>) filterResults.values;
            // With no matches, the previous list stays on screen; only a non-empty result replaces
            // it.
            if (filterResults.count > 0) {
                AutoCompleteAdapter.this.clear();
                for (final SpinnerItem spinnerItem : (ArrayList<SpinnerItem>)list) {
                    AutoCompleteAdapter.this.add(spinnerItem);
                }
                AutoCompleteAdapter.this.notifyDataSetChanged();
            }
        }
    };
}
