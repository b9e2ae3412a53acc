/*
 * Maps a paged reply whose items array wraps each entry under "user". extractUsers unwraps those
 * entries into a new list in the same order.
 */
package chat.dialog.response;

import result.PageInfo;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public final class DialogListResponse extends PageInfo<ChatDialogRequest> {

    @SerializedName(value = "items")
    public ArrayList<UserWrapper> items;

    @Override
    public final Object extractUsers() {
        ArrayList<ChatDialogRequest> users = new ArrayList<>();
        for (UserWrapper user : items) {
            users.add(user.user);
        }
        return users;
    }
}
