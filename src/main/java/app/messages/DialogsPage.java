/*
 * Gson target for a page of dialogs. The "items" array is read into ChatDialog objects and
 * returned, untyped, through the PageLimits getItems override.
 */
package app.messages;

import response.PageLimits;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public final class DialogsPage extends PageLimits {
    @SerializedName("items")
    private ArrayList<ChatDialog> items;

    /**
     * Returns the ChatDialog list, or null when the JSON has no "items" key.
     */
    @Override
    public Object getItems() {
        return items;
    }
}
