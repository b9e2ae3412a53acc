/*
 * Looks up the notification row's views once so each bind can reuse them. Any id missing from the
 * inflated layout leaves its field null.
 */
package app.inbox;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.paybag.R;

public final class NotificationViewHolder extends RecyclerView.ViewHolder {
    public TextView nameText;

    public TextView dateText;

    public TextView messageText;

    /**
     * The check icon, which NotificationAdapter switches between checked and unchecked images and
     * gives a click listener.
     */
    public ImageView deleteIcon;

    public NotificationViewHolder(View view) {
        super(view);
        LinearLayout linearLayout = view.findViewById(R.id.lin_main);
        this.nameText = view.findViewById(R.id.txt_name);
        this.dateText = view.findViewById(R.id.txt_date);
        this.messageText = view.findViewById(R.id.txt_message);
        this.deleteIcon = view.findViewById(R.id.img_delete);
    }
}
