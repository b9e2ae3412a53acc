/*
 * Pairs a list row's view with its holder; the view is fixed at construction.
 */
package app.holders;

import android.view.View;

/**
 * Holds the row view of a list adapter.
 */
public class BaseViewHolder {
    public final View itemView;

    public BaseViewHolder(View itemView) {
        this.itemView = itemView;
    }
}
