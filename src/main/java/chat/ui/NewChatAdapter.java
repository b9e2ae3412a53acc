/*
 * Keeps its own list of ChatMessage objects that only addMessage and updateMessage change. Each
 * change is followed by the matching single-item notify call, so only that row is redrawn. Binding
 * builds one text view per message: a day header, the text plus the attachment's file name, read
 * marks, and left or right placement with its own background. dayOf turns the server time into the
 * header text.
 */
package chat.ui;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.paybag.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import messages.ChatMessage;

/**
 * The messages of a chat room as bubbles: the user's own messages (those with a udid) on the
 * right, the other member's on the left, with a date header above the first message of a day.
 * updateMessage replaces a shown message by the server's newer copy: the user's own message by its
 * udid once the server has stored it, any message by its id once it is read.
 */
public class NewChatAdapter extends RecyclerView.Adapter<NewChatAdapter.Holder> {

    private static final int OWN_COLOR = 0xFFF8BBD0;
    private static final int OTHER_COLOR = 0xFFEEEEEE;

    private final Context context;
    private final List<ChatMessage> messages = new ArrayList<>();

    public NewChatAdapter(Context context) {
        this.context = context;
    }

    public void addMessage(ChatMessage message) {
        messages.add(message);
        // A new message is always appended last, so its index is size minus one.
        notifyItemInserted(messages.size() - 1);
    }

    public void updateMessage(ChatMessage message) {
        for (int i = 0; i < messages.size(); i++) {
            ChatMessage shown = messages.get(i);
            // Matching is either-or. A copy with a udid of 0 or more matches by udid. A copy with
            // a negative udid matches by id, and a shown id of 0 never matches. For example, a
            // copy with udid -1 and id 42 replaces the shown message whose id is 42, while a copy
            // with udid 5 replaces the own message with udid 5, even if that one still has id 0.
            boolean sameUdid = message.getUdid() >= 0 && shown.getUdid() == message.getUdid();
            boolean sameId = message.getUdid() < 0 && shown.getId() != 0 && shown.getId() == message.getId();
            if (sameUdid || sameId) {
                if (sameId) {
                    // A copy matched by id takes over the shown udid and day flag, and also the
                    // attachment when it has none. This keeps the row on the same side, with the
                    // same header and file.
                    message.udid = shown.getUdid();
                    message.isNewDay = shown.isNewDay();
                    if (message.getAttachment() == null || message.getAttachment().isEmpty()) {
                        message.attachment = shown.getAttachment();
                    }
                }
                messages.set(i, message);
                notifyItemChanged(i);
                // Only the first match is replaced. A message that matches nothing is not added.
                return;
            }
        }
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.chat_message_row, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        ChatMessage message = messages.get(position);
        boolean own = message.getUdid() >= 0;
        holder.day.setVisibility(message.isNewDay() ? View.VISIBLE : View.GONE);
        holder.day.setText(dayOf(message.getCreatedAt()));
        String text = message.getMessage();
        String attachment = message.getAttachment();
        if (attachment != null && !attachment.isEmpty()) {
            // Only the part after the last slash is shown: a/b/c.jpg shows as c.jpg. With no
            // slash, lastIndexOf gives -1, so the whole string is kept.
            String name = attachment.substring(attachment.lastIndexOf('/') + 1);
            text = text == null || text.isEmpty() ? "Attachment: " + name : text + "\nAttachment: " + name;
        }
        // Read marks are appended only to the user's own messages, after any attachment line.
        if (own && message.isRead()) {
            text = text + "  \u2713\u2713";
        }
        holder.message.setText(text);
        holder.message.setBackgroundColor(own ? OWN_COLOR : OTHER_COLOR);
        holder.message.setTextColor(0xFF212121);
        // The params are cast to LinearLayout's, so the message view must sit inside a
        // LinearLayout. END gravity puts own bubbles on the right.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) holder.message.getLayoutParams();
        params.gravity = own ? Gravity.END : Gravity.START;
        holder.message.setLayoutParams(params);
    }

    @Override
    public int getItemCount() {
        return messages.size();
    }

    /** The day of a server time (UTC, yyyy-MM-dd'T'HH:mm:ss) in the device's zone; "Today" for none. */
    private static String dayOf(String createdAt) {
        SimpleDateFormat day = new SimpleDateFormat("MMM d, yyyy", Locale.getDefault());
        if (createdAt == null) {
            return "Today";
        }
        SimpleDateFormat server = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US);
        // The server time is read as UTC and printed in the device's zone. For example, 23:30 UTC
        // shows under the next day on a device an hour or more east of UTC.
        server.setTimeZone(TimeZone.getTimeZone("UTC"));
        try {
            // parse reads from the start and ignores any text after the seconds, such as a
            // fraction.
            Date date = server.parse(createdAt);
            return day.format(date);
        } catch (ParseException e) {
            // A string that does not fit the pattern is shown as the header unchanged.
            return createdAt;
        }
    }

    public static class Holder extends RecyclerView.ViewHolder {
        final TextView day;
        final TextView message;

        Holder(View itemView) {
            super(itemView);
            day = itemView.findViewById(R.id.txt_chat_day);
            message = itemView.findViewById(R.id.txt_chat_message);
        }
    }
}
