/*
 * Gson shape of the upload reply: a status message and, in file, the stored attachment's address.
 * Each field is null when its key is missing.
 */
package app.response;

import com.google.gson.annotations.SerializedName;

/**
 * The chat server's reply to uploadAttachment: file is the stored attachment's URL, which the
 * chat room then sends as the message's attachment.
 */
public final class FileMessage {
    @SerializedName("message")
    private String message;

    @SerializedName("file")
    private String file;

    public String getMessage() {
        return message;
    }

    public String getFile() {
        return file;
    }
}
