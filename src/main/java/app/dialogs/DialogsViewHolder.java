/*
 * A BaseViewHolder that also keeps a reference to the DialogsActivity it was created for.
 */
package app.dialogs;

import android.view.View;

import com.app.paybag.chat_blox.DialogsActivity;

import app.holders.BaseViewHolder;

public final class DialogsViewHolder extends BaseViewHolder {
    public final DialogsActivity activity;

    public DialogsViewHolder(View view, DialogsActivity activity) {
        super(view);
        this.activity = activity;
    }
}
