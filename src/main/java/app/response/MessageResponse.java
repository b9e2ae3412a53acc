/*
 * Gson shape that keeps only the message field of a reply; Gson ignores any other keys when
 * parsing.
 */
package app.response;

import com.google.gson.annotations.SerializedName;

/**
 * The chat server's reply to a user update (updateUser): only its message is read.
 */
public final class MessageResponse {
    @SerializedName("message")
    private String message;

    public String getMessage() {
        return message;
    }
}
