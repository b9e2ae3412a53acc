/*
 * Binds a list of NotificationItem rows to RecyclerView views and tracks how many rows are
 * checked. Each bind sets the check icon from the item's selected flag, attaches a
 * NotificationCheckListener for that position and an ActionClickListener for the whole row, tints
 * unread rows, and fills in the title, message and time/date text. The item list and checkedCount
 * are public and shared with NotificationCheckListener, which flips a row's flag, adjusts the
 * count, informs the listener and triggers a redraw.
 */
package app.inbox;

import app.travel.ui.ActionClickListener;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.paybag.R;

import utils.AppUtils;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class NotificationAdapter extends RecyclerView.Adapter {
    /**
     * Held by reference from the constructor and never copied, so the owner must call a notify
     * method after changing it.
     */
    public final List<NotificationItem> items;
    /**
     * Counts items whose selected flag is true. Only NotificationCheckListener's increments and
     * decrements maintain it; it is never recomputed from the list, so setting selected anywhere
     * else leaves it out of step.
     */
    public int checkedCount;
    public final NotificationActionListener listener;

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        NotificationViewHolder holder = (NotificationViewHolder) viewHolder;
        Intrinsics.checkNotNullParameter(holder, "holder");
        NotificationItem item = this.items.get(position);

        // This branch asserts deleteIcon is non-null and throws NullPointerException if the row
        // layout lacks img_delete. The else branch only skips the update in that case.
        if (this.items.get(position).selected) {
            ImageView imageView = holder.deleteIcon;
            Intrinsics.checkNotNull(imageView);
            imageView.setImageResource(R.mipmap.ic_checked);
        } else {
            ImageView imageView = holder.deleteIcon;
            if (imageView != null) {
                imageView.setImageResource(R.mipmap.ic_unchecked);
            }
        }

        ImageView deleteIcon = holder.deleteIcon;
        Intrinsics.checkNotNull(deleteIcon);
        // The listener captures the position at bind time. Every notifyDataSetChanged rebinds the
        // rows, which replaces it with the current position.
        deleteIcon.setOnClickListener(new NotificationCheckListener(this, position));

        holder.itemView.setOnClickListener(new ActionClickListener(this, item, 5));
        Boolean bool = item.getRead();
        // Throws if isRead was missing or null in the JSON, before the value is unboxed below.
        Intrinsics.checkNotNullExpressionValue(bool, "mObj.read");

        // Both branches set a background because a recycled view would otherwise keep the colour
        // of the row it showed before.
        if (bool) {
            View itemView = holder.itemView;
            itemView.setBackgroundColor(itemView.getContext().getResources().getColor(android.R.color.transparent));
        } else {
            holder.itemView.setBackgroundColor(Color.parseColor("#FAEFF3"));
        }

        TextView txtName = holder.nameText;
        Intrinsics.checkNotNull(txtName);
        txtName.setText(item.getTitle());

        TextView txtMessage = holder.messageText;
        Intrinsics.checkNotNull(txtMessage);
        txtMessage.setText(item.getMessage());

        TextView txtDate = holder.dateText;
        Intrinsics.checkNotNull(txtDate);

        String time = item.getTime();

        // Shows the time followed by the formatted date, for example "10:30, " plus
        // AppUtils.formatDate's output. A null time prints as "null".
        String dateTimeText = time + ", " + AppUtils.formatDate(item.getDate());
        txtDate.setText(dateTimeText);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.notification_row, parent, false);
        Intrinsics.checkNotNullExpressionValue(view, "inflater.inflate(R.layou\u2026ation_row,  parent,false)");
        return new NotificationViewHolder(view);
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    /**
     * The cast keeps the caller's list object, so the selected flags written by
     * NotificationCheckListener land on the caller's items.
     */
    public NotificationAdapter(List<? extends NotificationItem> items, NotificationActionListener listener) {
        this.items = (List<NotificationItem>) items;
        this.listener = listener;
    }
}
