package com.quickblox.chat.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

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
    @SerializedName("attachments")
    public ArrayList<QBAttachment> attachments;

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

    public ArrayList<QBAttachment> getAttachments() {
        return attachments;
    }

    public void addAttachment(QBAttachment attachment) {
        if (attachments == null) {
            attachments = new ArrayList<>();
        }
        attachments.add(attachment);
    }
}
