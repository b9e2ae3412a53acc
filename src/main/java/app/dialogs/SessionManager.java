package app.dialogs;

import java.util.ArrayList;
import java.util.List;

import cache.UserCache;

/**
 * Holds static state shared by every chat screen. The user lists are cleared by the fetch paths
 * before each reuse.
 */
public final class SessionManager {
    public static final SessionManager INSTANCE = new SessionManager();
    public static ic.k_2 chatService;
    public static ArrayList<qd.a_2> pendingUsers;
    public static ArrayList<qd.a_2> cachedUsers;
    public static ArrayList<qd.a_2> userQueue;

    static {
        chatService = ic.k_2.k();
        pendingUsers = new ArrayList<>();
        cachedUsers = new ArrayList<>();
        new ArrayList<>();
        userQueue = new ArrayList<>();
        hc.k_2.d().a = 2;
        ii.c.e = true;
        // Chat service configuration
        ic.k_2.c configuration = new ic.k_2.c();
        configuration.h = 2000;
        configuration.a = true;
        configuration.i = true;
        configuration.d = false;
        configuration.e = true;
        configuration.f = true;
        configuration.g = true;
        // The configuration is published only after all of its fields are set.
        ic.k_2.y = configuration;
        ii.c.a = 10000;
        ic.k_2 service = chatService;
        if (service.f == null) {
            service.m = true;
        }
    }

    /**
     * Returns null when there is no current user.
     */
    public final qd.a_2 getCurrentUser() {
        if (ChatUserSession.hasCurrentUser()) {
            qd.a_2 user = ChatUserSession.getCurrentUser();
            return user;
        }
        return null;
    }

    /**
     * Answers from UserCache when every occupant is cached, and otherwise fetches all occupants
     * again.
     */
    public final void loadDialogUsers(nc.b_2 dialog, xc.b_2<ArrayList<qd.a_2>> callback) {
        List<Integer> occupantIds = dialog.i();
        ArrayList<qd.a_2> users = new ArrayList<>(occupantIds.size());
        for (Integer id : occupantIds) {
            qd.a_2 user = UserCache.getUserById(id);
            if (user == null) {
                continue;
            }
            users.add(user);
        }
        // Answers synchronously with a null bundle when nothing is missing. One uncached occupant
        // triggers a fetch of the whole list.
        if (occupantIds.size() == users.size()) {
            callback.b(users, null);
            return;
        }
        fd.d_2 pageBuilder = new fd.d_2(100, 1);
        // pendingUsers is shared static state and is emptied before every fetch.
        pendingUsers.clear();
        new rd.b_2(occupantIds, pageBuilder).k(new DialogOccupantsPageCallback(pageBuilder, occupantIds, callback));
    }

    /**
     * Logs into the chat service with the given user.
     * @param user
     * @param callback
     */
    public final void loginUserToChat(qd.a_2 user, xc.b_2<Void> callback) {
        // When already logged in, the callback succeeds at once with null arguments and the user
        // fields are never checked.
        if (!chatService.q()) {
            ic.k_2 service = chatService;
            String resource = ic.k_2.w;
            // Throws before any login attempt when user.d or user.r is null.
            if (user.d == null || user.r == null) {
                throw new IllegalArgumentException("User's id and password can't be null");
            }
            new ic.h_2(service, user, resource, callback);
        } else {
            callback.b(null, null);
        }
    }

    public final boolean isChatLoggedIn() {
        // Queries ic.k_2.k() on each call instead of the cached chatService field.
        return ic.k_2.k().q();
    }
}
