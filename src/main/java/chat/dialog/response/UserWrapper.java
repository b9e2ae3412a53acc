/*
 * Holds one item's "user" object from the reply, and getResult hands that object back unchanged.
 */
package chat.dialog.response;

import result.ResultHolder;

import com.google.gson.annotations.SerializedName;

public final class UserWrapper implements ResultHolder {

    @SerializedName(value = "user")
    public ChatDialogRequest user;

    @Override
    public final Object getResult() {
        return user;
    }
}
