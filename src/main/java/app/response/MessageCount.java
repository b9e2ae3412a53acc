/*
 * Gson shape of the unread-count reply; count is a primitive, so a reply without it reads as 0.
 */
package app.response;

import com.google.gson.annotations.SerializedName;

/**
 * The chat server's reply to getChatCount: the number of unread chat messages of the user.
 */
public final class MessageCount {
    @SerializedName("message")
    private String message;

    @SerializedName("count")
    private int count;

    public String getMessage() {
        return message;
    }

    public int getCount() {
        return count;
    }
}
