/*
 * Extends QBUser with two public fields: userId, which starts at 0, and filter, which starts at
 * null.
 */
package chat.dialog.response;

import com.quickblox.users.model.QBUser;

/**
 * A chat user to look up: by userId, or by the filter that names the user.
 */
public class ChatDialogRequest extends QBUser {
    public int userId;
    public String filter;
}
