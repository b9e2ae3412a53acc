/*
 * Shows adapter content in a horizontally scrolling strip. The constructor adds one horizontal
 * LinearLayout as the scroll view's child. Each adapter change or invalidation, and each
 * setAdapter call, posts a StripRefreshTask for this view to a main-looper Handler. Only one
 * adapter is observed at a time.
 */
package com.app.paybag.views;

import android.content.Context;
import android.database.DataSetObserver;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.Adapter;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import kotlin.jvm.internal.Intrinsics;

import java.util.LinkedHashMap;

public final class AttachmentPreviewAdapterView extends HorizontalScrollView {

    public static final int DEFAULT_INDEX = 0;

    public Adapter adapter;
    /**
     * HorizontalScrollView accepts a single direct child, so any further views must go inside this
     * layout rather than into the scroll view itself.
     */
    public final LinearLayout container;
    /**
     * One observer instance is kept so the same object can be unregistered from the old adapter in
     * setAdapter.
     */
    public final DataSetObserver dataObserver;
    public final Handler handler;

    public AttachmentPreviewAdapterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(attrs, "attrs");
        new LinkedHashMap();
        // Bound to the main looper, so refreshes run on the UI thread even when an adapter
        // notifies from another thread.
        this.handler = new Handler(Looper.getMainLooper());
        LinearLayout linearLayout = new LinearLayout(context);
        this.container = linearLayout;
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
        addView(linearLayout, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        this.dataObserver = new DataSetObserver() {
            @Override
            public final void onChanged() {
                AttachmentPreviewAdapterView view = AttachmentPreviewAdapterView.this;
                view.handler.post(new StripRefreshTask(view));
            }

            @Override
            public final void onInvalidated() {
                AttachmentPreviewAdapterView view = AttachmentPreviewAdapterView.this;
                view.handler.post(new StripRefreshTask(view));
            }
        };
    }

    public final void setAdapter(Adapter newAdapter) {
        Intrinsics.checkNotNullParameter(newAdapter, "newAdapter");
        Adapter oldAdapter = this.adapter;
        // Unregistering first stops the old adapter's later changes from triggering refreshes
        // here. On the first call there is no old adapter.
        if (oldAdapter != null) {
            oldAdapter.unregisterDataSetObserver(this.dataObserver);
        }
        this.adapter = newAdapter;
        newAdapter.registerDataSetObserver(this.dataObserver);
        // Posting a refresh at once picks up the new adapter's current items without waiting for a
        // change notification.
        this.handler.post(new StripRefreshTask(this));
    }
}
