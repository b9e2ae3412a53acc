/*
 * Runnable that clears the view's container and adds one child per adapter position, so after it
 * runs the strip matches the adapter's count at that moment.
 */
package com.app.paybag.views;

import android.widget.Adapter;

/**
 * Rebuilds an AttachmentPreviewAdapterView's strip from its adapter, one child view per adapter
 * item.
 */
public final class StripRefreshTask implements Runnable {

    private final AttachmentPreviewAdapterView view;

    public StripRefreshTask(AttachmentPreviewAdapterView view) {
        this.view = view;
    }

    @Override
    public void run() {
        // Clearing first drops children left from earlier runs. With a null adapter the strip
        // stays empty.
        view.container.removeAllViews();
        Adapter adapter = view.adapter;
        if (adapter != null) {
            for (int i = 0; i < adapter.getCount(); i++) {
                // convertView is passed as null, so every item view is built anew rather than
                // recycled.
                view.container.addView(adapter.getView(i, null, view.container));
            }
        }
    }
}
