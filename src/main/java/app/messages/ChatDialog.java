/*
 * Extends the library dialog with the custom data Gson reads from the "data" key. It exposes the
 * inherited dialog id and occupant id list through plain getters.
 */
package app.messages;

import com.google.gson.annotations.SerializedName;
import com.quickblox.chat.model.QBChatDialog;

import java.util.List;

import model.CustomData;

/**
 * A chat dialog with the custom data the server keeps for it under "data".
 */
public class ChatDialog extends QBChatDialog {
    @SerializedName("data")
    public CustomData customData;

    public String getId() {
        return dialogId;
    }

    public List<Integer> getOccupantsIds() {
        return occupantsIds;
    }
}
