/*
 * Binds a list of ChatListResponse messages, one per chat, to RecyclerView rows. onBindViewHolder
 * fills the name and last-message views and gives each row its own click listener. openRoom works
 * out which member is the other one and starts ChatRoomActivity with the room, both ids and the
 * other member's details. items is public and is read on every bind and count.
 */
package chat.ui;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.response.ChatListResponse;

import com.app.paybag.R;
import com.app.paybag.ui.ChatRoomActivity;

import java.util.List;

/**
 * The chat list: one row per chat with the other member's name and the last message. A tap opens
 * the chat room with the signed-in user (MY_PREFS_NAME "ID") as sender and the other member as
 * receiver.
 */
public class ChatListAdapter extends RecyclerView.Adapter<ChatListAdapter.Holder> {

    public List<ChatListResponse.ChatMessage> items;
    private final Context context;

    public ChatListAdapter(List<ChatListResponse.ChatMessage> items, Context context) {
        this.items = items;
        this.context = context;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.chat_list_row, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        ChatListResponse.ChatMessage item = items.get(position);
        holder.name.setText(item.getName());
        String last = item.getMessage();
        // A row whose text is null or empty but has an attachment reads Attachment. With neither,
        // the empty or null text is shown as it is.
        if ((last == null || last.isEmpty()) && item.getAttachment() != null && !item.getAttachment().isEmpty()) {
            last = "Attachment";
        }
        holder.lastMessage.setText(last);
        holder.itemView.setOnClickListener(v -> openRoom(item));
    }

    private void openRoom(ChatListResponse.ChatMessage item) {
        // The stored id is read on each tap. When no id is stored, the default text is compared
        // instead.
        String userId = context.getSharedPreferences("MY_PREFS_NAME", Context.MODE_PRIVATE).getString("ID", "No name defined");
        // Whichever id is not the user's becomes the receiver. For example, with the user 7:
        // sender 7 and receiver 9 give 9, and sender 9 and receiver 7 also give 9.
        String other = userId.equals(item.getSenderId()) ? item.getReceiverId() : item.getSenderId();
        Intent intent = new Intent(context, ChatRoomActivity.class);
        intent.putExtra("room", item.getRoom());
        intent.putExtra("name", item.getName());
        intent.putExtra("sender_id", userId);
        intent.putExtra("receiver_id", other);
        intent.putExtra("timezone", item.getTimezone());
        intent.putExtra("onlineStatus", item.getOnlineStatus());
        intent.putExtra("country", item.getCountry());
        context.startActivity(intent);
    }

    @Override
    public int getItemCount() {
        // A null list shows as empty instead of throwing.
        return items == null ? 0 : items.size();
    }

    public static class Holder extends RecyclerView.ViewHolder {
        final TextView name;
        final TextView lastMessage;

        Holder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.txt_chat_name);
            lastMessage = itemView.findViewById(R.id.txt_chat_last_message);
        }
    }
}
