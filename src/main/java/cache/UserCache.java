/*
 * Keeps one process-wide map from user id to user, and both methods lock on the class. putUsers
 * merges a batch, so a later copy of an id replaces the earlier one, and getUserById reads from
 * the map.
 */
package cache;

import com.quickblox.users.model.QBUser;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

/**
 * The chat users loaded so far, by id, so that a dialog's occupants need not be fetched again.
 */
public final class UserCache {
    private static final Map<Integer, QBUser> users = new HashMap<>();

    private UserCache() {
    }

    public static synchronized void putUsers(Collection<? extends QBUser> loaded) {
        if (loaded == null) {
            return;
        }
        for (QBUser user : loaded) {
            // Null users and users without an id are skipped, since they could never be looked up.
            if (user != null && user.getId() != null) {
                users.put(user.getId(), user);
            }
        }
    }

    /** The cached user with this id, or null. */
    public static synchronized QBUser getUserById(Integer id) {
        return users.get(id);
    }
}
