package com.quickblox.chat.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the QuickBlox SDK (not served): a chat dialog as the server sends it. type is
 * 1 public group, 2 group, 3 private; userId is the creator's id.
 */
public class QBChatDialog implements Serializable {
    @SerializedName("_id")
    public String dialogId;
    @SerializedName("name")
    public String name;
    @SerializedName("photo")
    public String photo;
    @SerializedName("type")
    public int type;
    @SerializedName("occupants_ids")
    public List<Integer> occupantsIds = new ArrayList<>();
    @SerializedName("user_id")
    public Integer userId;

    public String getDialogId() {
        return dialogId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhoto() {
        return photo;
    }

    /**
     * A bare int here, where the SDK's getType gives a QBDialogType value.
     */
    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public List<Integer> getOccupants() {
        return occupantsIds;
    }

    public void setOccupantsIds(List<Integer> occupantsIds) {
        this.occupantsIds = occupantsIds;
    }

    public Integer getUserId() {
        return userId;
    }

    /**
     * Dialogs are the same when their ids are.
     */
    @Override
    public boolean equals(Object o) {
        return o instanceof QBChatDialog && dialogId != null && dialogId.equals(((QBChatDialog) o).dialogId);
    }

    @Override
    public int hashCode() {
        return dialogId != null ? dialogId.hashCode() : 0;
    }
}
