/*
 * Gson shape of the chat-list reply: a status message and a list of per-chat entries. Each
 * ChatMessage is read-only after parsing. It pairs the room identifier and both participant ids
 * with the display data for a list row.
 */
package app.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The chat server's reply to getChatList: message is "success" when data holds the user's chats,
 * one entry per room with the other member and the last message.
 */
public final class ChatListResponse {
    @SerializedName("message")
    private String message;

    /**
     * Null when the reply has no data key, so callers check it before iterating.
     */
    @SerializedName("data")
    private List<ChatMessage> data;

    public String getMessage() {
        return message;
    }

    public List<ChatMessage> getData() {
        return data;
    }

    /**
     * One chat: the fields the chat room is opened with (room, name, sender_id, receiver_id,
     * timezone, onlineStatus, country) and the last message shown in the list.
     */
    public static final class ChatMessage {
        @SerializedName("room")
        private String room;

        /**
         * Ids arrive as strings here, unlike the Integer ids in UserResponse.
         */
        @SerializedName("sender_id")
        private String senderId;

        @SerializedName("receiver_id")
        private String receiverId;

        @SerializedName("name")
        private String name;

        @SerializedName("image")
        private String image;

        /**
         * The last message's text, separate from the outer message that holds the reply's status.
         */
        @SerializedName("message")
        private String message;

        @SerializedName("attachment")
        private String attachment;

        /**
         * Kept as the raw string the server sent; no date parsing happens here.
         */
        @SerializedName("created_at")
        private String createdAt;

        /**
         * A primitive int, so a missing unread_count reads as 0 rather than null.
         */
        @SerializedName("unread_count")
        private int unreadCount;

        @SerializedName("timezone")
        private String timezone;

        @SerializedName("country")
        private String country;

        /**
         * A missing online_status reads as false.
         */
        @SerializedName("online_status")
        private boolean onlineStatus;

        public String getRoom() {
            return room;
        }

        public String getSenderId() {
            return senderId;
        }

        public String getReceiverId() {
            return receiverId;
        }

        public String getName() {
            return name;
        }

        public String getImage() {
            return image;
        }

        public String getMessage() {
            return message;
        }

        public String getAttachment() {
            return attachment;
        }

        public String getCreatedAt() {
            return createdAt;
        }

        public int getUnreadCount() {
            return unreadCount;
        }

        public String getTimezone() {
            return timezone;
        }

        public String getCountry() {
            return country;
        }

        public boolean getOnlineStatus() {
            return onlineStatus;
        }
    }
}
