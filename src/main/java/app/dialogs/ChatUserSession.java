package app.dialogs;

import com.quickblox.chat.QBChatService;
import com.quickblox.users.model.QBUser;

/**
 * The chat user of this device: the one the chat service has logged in, if any.
 */
public final class ChatUserSession {
    private ChatUserSession() {
    }

    public static boolean hasCurrentUser() {
        return getCurrentUser() != null;
    }

    public static QBUser getCurrentUser() {
        return QBChatService.getInstance().getUser();
    }
}
