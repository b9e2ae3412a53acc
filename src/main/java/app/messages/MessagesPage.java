/*
 * Gson target for a page of messages; the "items" array becomes DialogMessage objects returned
 * through getItems.
 */
package app.messages;

import response.PageLimits;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public final class MessagesPage extends PageLimits {
    @SerializedName("items")
    private ArrayList<DialogMessage> items;
    @Override
    public final Object getItems() {
        return items;
    }
}
