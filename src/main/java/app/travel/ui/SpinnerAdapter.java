/*
 * A BaseAdapter that shows the label of each SpinnerItem in a caller-supplied list. The list is
 * held by reference, so changes to it are read on the next getCount or getView call. The closed
 * view and the drop-down rows use different layouts and text views, and the drop-down hides the
 * text of entry 0. Row ids are simply positions, and they are not declared stable.
 */
package app.travel.ui;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.app.paybag.R;

import java.util.List;

public final class SpinnerAdapter extends BaseAdapter {
    public List<SpinnerItem> items;
    public Context context;

    public SpinnerAdapter(Context mainActivity, List<SpinnerItem> objects) {
        this.items = objects;
        this.context = mainActivity;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewgroup) {
        View v = null;


        // A new row is inflated on every call and the passed-in view is not reused. Passing
        // attachToRoot false lets viewgroup supply layout parameters without adding the row to it.
        v = LayoutInflater.from(context).inflate(R.layout.spinner, viewgroup, false);
        TextView tv = (TextView) v.findViewById(R.id.list_title);
        tv.setText(items.get(position).label);

        return v;
    }


    @Override
    public View getDropDownView(int position, View view, ViewGroup viewgroup) {

        View v = null;

        v = LayoutInflater.from(context).inflate(R.layout.spinner_layout, viewgroup, false);
        TextView tv = (TextView) v.findViewById(R.id.txt_title);
        tv.setText(items.get(position).label);
        // The first entry acts as a placeholder and is hidden in the drop-down
        if (position == 0) {
            tv.setVisibility(View.GONE);
        } else
            tv.setVisibility(View.VISIBLE);

        return v;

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
    public boolean isEmpty() {
        // Follows getCount, so an empty items list reports empty, and a null list throws from
        // items.size().
        return getCount() == 0;
    }

    @Override
    public boolean isEnabled(int position) {
        return true;
    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
    }

}
