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
}
