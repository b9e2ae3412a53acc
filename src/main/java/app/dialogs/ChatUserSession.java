/*
 * Signs the person on this device in to the QuickBlox chat SDK with the e-mail and auth token kept
 * in PrefUtil, then stores the chat user id that comes back. hasCurrentUser and getCurrentUser
 * read only prefs and never call the server, so they report a user once a signIn success has
 * stored an id.
 */
package app.dialogs;

import android.os.Bundle;
import android.util.Log;

import com.quickblox.core.QBEntityCallback;
import com.quickblox.core.exception.QBResponseException;
import com.quickblox.users.QBUsers;
import com.quickblox.users.model.QBUser;

import utils.PrefUtil;

/**
 * The chat user of this device, kept with the other log-in prefs (so log-out clears it): signed
 * in to the chat SDK at each log-in with the person's e-mail and the backend's session token,
 * the id its session gives.
 */
public final class ChatUserSession {
    private static final String CHAT_USER_ID = "chatUserId";

    private ChatUserSession() {
    }

    /** Signs the logged-in person in to the chat SDK and keeps its user's id. */
    public static void signIn() {
        final PrefUtil prefs = PrefUtil.getInstance();
        QBUser user = new QBUser();
        user.setLogin(prefs.getString("email"));
        user.setPassword(prefs.getString("authToken"));
        // Returns at once and the id is written later, on the callback, so hasCurrentUser checked
        // straight after signIn can still be false.
        QBUsers.signIn(user).performAsync(new QBEntityCallback<QBUser>() {
            @Override
            public void onSuccess(QBUser signedIn, Bundle params) {
                prefs.putString(CHAT_USER_ID, String.valueOf(signedIn.getId()));
            }

            @Override
            public void onError(QBResponseException e) {
                // Only logs, so an id stored by an earlier sign-in stays in place.
                Log.w("ChatUserSession", "Chat sign-in failed: " + e.getMessage());
            }
        });
    }

    public static boolean hasCurrentUser() {
        return !PrefUtil.getInstance().getString(CHAT_USER_ID).isEmpty();
    }

    public static QBUser getCurrentUser() {
        if (!hasCurrentUser()) {
            return null;
        }
        PrefUtil prefs = PrefUtil.getInstance();
        QBUser user = new QBUser();
        user.setId(Integer.parseInt(prefs.getString(CHAT_USER_ID)));
        user.setLogin(prefs.getString("email"));
        user.setPassword(prefs.getString("authToken"));
        user.setFullName(prefs.getString("name"));
        return user;
    }
}
