/*
 * Holds chat session state in static fields and configures the QuickBlox chat service once, when
 * the class loads. loadDialogUsers answers from UserCache when it can and otherwise starts a paged
 * occupant fetch. loginUserToChat logs a user in only when the service is not already logged in.
 * Each user list is emptied by the code that starts a fetch: pendingUsers here, cachedUsers in
 * DialogsLoadedCallback and userQueue in UsersLoadedCallback.
 */
package app.dialogs;

import com.quickblox.chat.QBChatService;
import com.quickblox.chat.model.QBChatDialog;
import com.quickblox.core.QBSettings;
import com.quickblox.users.model.QBUser;

import org.jivesoftware.smack.SmackConfiguration;

import java.util.ArrayList;
import java.util.List;

import cache.UserCache;

public final class SessionManager {
    public static final SessionManager INSTANCE = new SessionManager();
    public static QBChatService chatService;
    public static ArrayList<QBUser> pendingUsers;
    public static ArrayList<QBUser> cachedUsers;
    public static ArrayList<QBUser> userQueue;

    static {
        chatService = QBChatService.getInstance();
        pendingUsers = new ArrayList<>();
        cachedUsers = new ArrayList<>();
        userQueue = new ArrayList<>();
        QBSettings.getInstance().setLogLevel(2);
        SmackConfiguration.DEBUG = true;
        // Chat service configuration
        QBChatService.ConfigurationBuilder configuration = new QBChatService.ConfigurationBuilder();
        configuration.socketTimeout = 2000;
        configuration.keepAlive = true;
        configuration.useTls = true;
        configuration.autojoinEnabled = false;
        configuration.autoMarkDelivered = true;
        configuration.reconnectionAllowed = true;
        configuration.allowListenNetwork = true;
        QBChatService.setConfigurationBuilder(configuration);
        // The Smack reply timeout is in milliseconds, so 10000 is ten seconds.
        SmackConfiguration.setDefaultReplyTimeout(10000);
        if (!chatService.isLoggedIn()) {
            chatService.setUseStreamManagement(true);
        }
    }

    public static QBUser getCurrentUser() {
        if (ChatUserSession.hasCurrentUser()) {
            return ChatUserSession.getCurrentUser();
        }
        return null;
    }

    public final void loadDialogUsers(QBChatDialog dialog, xc.b_2<ArrayList<QBUser>> callback) {
        List<Integer> occupantIds = dialog.getOccupants();
        ArrayList<QBUser> users = new ArrayList<>(occupantIds.size());
        for (Integer id : occupantIds) {
            QBUser user = UserCache.getUserById(id);
            if (user == null) {
                continue;
            }
            users.add(user);
        }
        // Every occupant was cached, so the callback runs at once with a null bundle and no
        // request is made.
        if (occupantIds.size() == users.size()) {
            callback.b(users, null);
            return;
        }
        // One missing user makes all occupants be fetched again: ids [4,7,9] with 4 and 9 cached
        // give sizes 3 versus 2, so all three ids are requested.
        fd.d_2 pageBuilder = new fd.d_2(100, 1);
        pendingUsers.clear();
        new rd.b_2(occupantIds, pageBuilder).k(new OccupantPageFetcher(pageBuilder, occupantIds, callback));
    }

    /**
     * Logs into the chat service with the given user.
     * @param user
     * @param callback
     */
    public static void loginUserToChat(QBUser user, xc.b_2 callback) {
        if (!chatService.isLoggedIn()) {
            // Throws before any login attempt when the user's id or password is null.
            if (user.getId() == null || user.getPassword() == null) {
                throw new IllegalArgumentException("User's id and password can't be null");
            }
            chatService.login(user, callback);
        } else {
            // When already logged in, the callback's b runs at once with a null result and bundle,
            // and the user's id and password are not checked.
            callback.b(null, null);
        }
    }

    public static boolean isChatLoggedIn() {
        // Asks QBChatService.getInstance() on each call instead of the cached chatService field.
        return QBChatService.getInstance().isLoggedIn();
    }
}
