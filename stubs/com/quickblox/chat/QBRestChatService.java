package com.quickblox.chat;

import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.quickblox.chat.model.QBChatDialog;
import com.quickblox.core.server.Performer;
import com.quickblox.core.server.RestCall;

/**
 * Stand-in for the QuickBlox SDK (not served): the dialog requests of the chat server. A new
 * dialog is POSTed to chat/Dialog with its name, photo, type and comma-joined occupants_ids; the
 * reply is the dialog the server made.
 */
public final class QBRestChatService {
    private QBRestChatService() {
    }

    public static Performer<QBChatDialog> createChatDialog(final QBChatDialog dialog) {
        RestCall<QBChatDialog> call = new RestCall<QBChatDialog>("POST", "chat/Dialog") {
            @Override
            protected QBChatDialog parse(JsonObject reply) {
                return GSON.fromJson(reply, dialog.getClass());
            }
        };
        if (dialog.getName() != null) {
            call.params.put("name", dialog.getName());
        }
        if (dialog.getPhoto() != null) {
            call.params.put("photo", dialog.getPhoto());
        }
        call.params.put("type", String.valueOf(dialog.getType()));
        if (dialog.getOccupants() != null && !dialog.getOccupants().isEmpty()) {
            call.params.put("occupants_ids", TextUtils.join(",", dialog.getOccupants()));
        }
        return call;
    }

    /** The signed-in user's dialogs: GET chat/Dialog; the reply lists them under "items". */
    public static Performer<java.util.ArrayList<QBChatDialog>> getChatDialogs() {
        return new RestCall<java.util.ArrayList<QBChatDialog>>("GET", "chat/Dialog") {
            @Override
            protected java.util.ArrayList<QBChatDialog> parse(JsonObject reply) {
                return items(reply, QBChatDialog.class);
            }
        };
    }

    /**
     * The messages of a dialog, oldest first: GET chat/Message for its chat_dialog_id; the reply
     * lists them under "items".
     */
    public static Performer<java.util.ArrayList<com.quickblox.chat.model.QBChatMessage>> getDialogMessages(QBChatDialog dialog) {
        RestCall<java.util.ArrayList<com.quickblox.chat.model.QBChatMessage>> call =
                new RestCall<java.util.ArrayList<com.quickblox.chat.model.QBChatMessage>>("GET", "chat/Message") {
            @Override
            protected java.util.ArrayList<com.quickblox.chat.model.QBChatMessage> parse(JsonObject reply) {
                return items(reply, com.quickblox.chat.model.QBChatMessage.class);
            }
        };
        call.params.put("chat_dialog_id", dialog.getDialogId());
        return call;
    }

    /**
     * Adds a message to its dialog: POST chat/Message with chat_dialog_id and message; with
     * sendToChat the server also delivers it to the dialog's occupants. The reply is the stored
     * message.
     */
    public static Performer<com.quickblox.chat.model.QBChatMessage> createMessage(
            com.quickblox.chat.model.QBChatMessage message, boolean sendToChat) {
        RestCall<com.quickblox.chat.model.QBChatMessage> call =
                new RestCall<com.quickblox.chat.model.QBChatMessage>("POST", "chat/Message") {
            @Override
            protected com.quickblox.chat.model.QBChatMessage parse(JsonObject reply) {
                return GSON.fromJson(reply, com.quickblox.chat.model.QBChatMessage.class);
            }
        };
        call.params.put("chat_dialog_id", message.getDialogId());
        call.params.put("message", message.getBody() == null ? "" : message.getBody());
        call.params.put("send_to_chat", sendToChat ? "1" : "0");
        if (message.getAttachments() != null) {
            for (int i = 0; i < message.getAttachments().size(); i++) {
                com.quickblox.chat.model.QBAttachment attachment = message.getAttachments().get(i);
                call.params.put("attachments[" + i + "][type]", attachment.getType());
                call.params.put("attachments[" + i + "][id]", String.valueOf(attachment.getId()));
                call.params.put("attachments[" + i + "][url]", String.valueOf(attachment.getUrl()));
                call.params.put("attachments[" + i + "][name]", String.valueOf(attachment.getName()));
                call.params.put("attachments[" + i + "][content_type]", String.valueOf(attachment.getContentType()));
            }
        }
        return call;
    }
}
