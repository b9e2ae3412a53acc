/*
 * A BaseViewHolder that also keeps a reference to the ChatActivity it was created for.
 */
package app.dialogs;

import android.view.View;

import com.app.paybag.chat_blox.ChatActivity;

import app.holders.BaseViewHolder;

public final class ChatViewHolder extends BaseViewHolder {
    public final ChatActivity activity;

    public ChatViewHolder(View view, ChatActivity activity) {
        super(view);
        this.activity = activity;
    }
}
