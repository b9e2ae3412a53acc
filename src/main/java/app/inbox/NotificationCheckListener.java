/*
 * Toggles one row's selection in a NotificationAdapter when its check icon is clicked. It keeps
 * the adapter's checkedCount in step, reports the new count to the listener and redraws every row.
 */
package app.inbox;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class NotificationCheckListener implements View.OnClickListener {
    public final int position;
    public final NotificationAdapter adapter;

    @Override
    public final void onClick(View view) {
        NotificationAdapter adapter = this.adapter;
        int index = this.position;
        Intrinsics.checkNotNullParameter(adapter, "this$0");
        if (adapter.items.get(index).selected) {
            adapter.items.get(index).selected = false;
            adapter.checkedCount--;
        } else {
            adapter.items.get(index).selected = true;
            adapter.checkedCount++;
        }

        adapter.listener.onSelectionCountChanged(adapter.checkedCount);
        // Rebinds all rows so the check icons refresh and each row gets a listener for its current
        // position.
        adapter.notifyDataSetChanged();
    }

    public NotificationCheckListener(NotificationAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }
}
