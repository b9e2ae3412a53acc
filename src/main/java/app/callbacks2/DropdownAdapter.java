/*
 * Supplies spinner rows from a list of either SpinnerItem or TypedName objects, chosen by mode.
 * getView builds the closed spinner's row, and getDropDownView builds each entry of the open list.
 * Both inflate a fresh layout on every call and read the text straight from the item. In
 * SpinnerItem mode the first entry is hidden in the drop-down, so position 0 shows only while the
 * spinner is closed.
 */
package app.callbacks2;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import app.profile.TypedName;

import com.app.paybag.R;

import java.util.List;

public final class DropdownAdapter extends BaseAdapter {
    // 0: SpinnerItem entries, otherwise TypedName entries
    public final int mode;
    public List items;
    public Context context;
    public String fieldName;

    /**
     * The title is kept as fieldName and is compared only in getView, while mode fixes the item
     * type that every cast below relies on.
     */
    public DropdownAdapter(Context mainActivity, List items, String title, int mode) {
        this.mode = mode;
        this.items = items;
        this.context = mainActivity;
        this.fieldName = title;

    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int i) {
        return items.get(i);
    }

    /**
     * Ids are the positions themselves, so they shift when the list changes, which matches
     * hasStableIds returning false.
     */
    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return 1;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // Each call inflates a new row rather than reusing the view passed in.
        switch (mode) {
            case 0: {
                view = LayoutInflater.from(context).inflate(R.layout.spinner, viewGroup,
                        false);
                TextView txtName = view.findViewById(R.id.list_title);
                // All three branches set the same label, so the field name does not change the
                // text shown.
                if (fieldName.equalsIgnoreCase("country")) {
                    txtName.setText(((SpinnerItem) items.get(i)).label);
                } else if (fieldName.equalsIgnoreCase("city")) {
                    txtName.setText(((SpinnerItem) items.get(i)).label);
                } else {
                    txtName.setText(((SpinnerItem) items.get(i)).label);
                }
                return view;
            }
            default: {
                view = LayoutInflater.from(context).inflate(R.layout.spinner, viewGroup,
                        false);

                TextView txtName = view.findViewById(R.id.list_title);
                txtName.setText(((TypedName) items.get(i)).getType());

                return view;
            }
        }
    }

    @Override
    public boolean isEmpty() {
        return false;
    }

    @Override
    public void registerDataSetObserver(DataSetObserver dataSetObserver) {
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver dataSetObserver) {

    }

    @Override
    public boolean isEnabled(int i) {
        return true;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        switch (mode) {
            case 0: {
                View mView = LayoutInflater.from(context).inflate(R.layout.spinner_layout, parent,
                        false);
                TextView txtName = mView.findViewById(R.id.txt_title);
                txtName.setText(((SpinnerItem) items.get(position)).label);
                // GONE collapses position 0 to zero height in the open list, so a list of [prompt,
                // A, B] shows only A and B.
                if (position == 0) {
                    txtName.setVisibility(View.GONE);
                } else {
                    txtName.setVisibility(View.VISIBLE);
                }
                return mView;
            }
            default: {
                View mView = LayoutInflater.from(context).inflate(R.layout.spinner_layout, parent,
                        false);

                TextView txtName = mView.findViewById(R.id.txt_title);
                txtName.setText(((TypedName) items.get(position)).getType());

                // Visibility is set explicitly for every TypedName row, so no entry is hidden in
                // that mode.
                txtName.setVisibility(View.VISIBLE);

                return mView;
            }
        }
    }
}
