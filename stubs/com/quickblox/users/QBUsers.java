package com.quickblox.users;

import android.text.TextUtils;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.quickblox.auth.session.QBSessionManager;
import com.quickblox.auth.session.QBSessionParameters;
import com.quickblox.core.request.QBPagedRequestBuilder;
import com.quickblox.core.server.Performer;
import com.quickblox.core.server.RestCall;
import com.quickblox.users.model.QBUser;

import java.util.ArrayList;
import java.util.Collection;

/**
 * Stand-in for the QuickBlox SDK (not served): the chat users the app looks up, by id
 * (GET users/{id}, reply {"user": {...}}) and by a list of ids, page by page
 * (GET users?filter[]=number id in 3,7&page=&per_page=, reply {"items": [{"user": {...}}, ...]}),
 * and the sign-in that starts the session those requests need (POST session with the login and
 * password, reply {"session": {"token": ..., "user_id": ...}}).
 */
public final class QBUsers {
    private QBUsers() {
    }

    /** Starts a session for the user's login and password; answers the user with the session's id. */
    public static Performer<QBUser> signIn(final QBUser user) {
        RestCall<QBUser> call = new RestCall<QBUser>("POST", "session") {
            @Override
            protected QBUser parse(JsonObject reply) {
                JsonObject session = reply.getAsJsonObject("session");
                user.setId(session.get("user_id").getAsInt());
                QBSessionManager.getInstance().startSession(session.get("token").getAsString(), new QBSessionParameters(user.getId()));
                return user;
            }
        };
        call.params.put("login", user.getLogin() != null ? user.getLogin() : String.valueOf(user.getId()));
        call.params.put("password", String.valueOf(user.getPassword()));
        return call;
    }

    public static Performer<QBUser> getUser(int id) {
        return new RestCall<QBUser>("GET", "users/" + id) {
            @Override
            protected QBUser parse(JsonObject reply) {
                return GSON.fromJson(reply.get("user"), QBUser.class);
            }
        };
    }

    public static Performer<ArrayList<QBUser>> getUsersByIDs(Collection<Integer> ids, QBPagedRequestBuilder pages) {
        RestCall<ArrayList<QBUser>> call = new RestCall<ArrayList<QBUser>>("GET", "users") {
            @Override
            protected ArrayList<QBUser> parse(JsonObject reply) {
                ArrayList<QBUser> users = new ArrayList<>();
                if (reply.has("items")) {
                    for (JsonElement item : reply.getAsJsonArray("items")) {
                        users.add(GSON.fromJson(item.getAsJsonObject().get("user"), QBUser.class));
                    }
                }
                return users;
            }
        };
        call.params.put("filter[]", "number id in " + TextUtils.join(",", ids));
        if (pages != null) {
            call.params.put("page", String.valueOf(pages.getPage()));
            call.params.put("per_page", String.valueOf(pages.getPerPage()));
        }
        return call;
    }
}
