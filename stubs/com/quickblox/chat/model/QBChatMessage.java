package com.quickblox.chat.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Stand-in for the QuickBlox SDK (not served): a chat message as the server sends it.
 */
public class QBChatMessage implements Serializable {
    @SerializedName("_id")
    public String id;
    @SerializedName("chat_dialog_id")
    public String dialogId;
    @SerializedName("sender_id")
    public Integer senderId;
    @SerializedName("message")
    public String body;

    public String getId() {
        return id;
    }

    public String getDialogId() {
        return dialogId;
    }

    public Integer getSenderId() {
        return senderId;
    }

    public String getBody() {
        return body;
    }
}
