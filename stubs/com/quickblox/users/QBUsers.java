package com.quickblox.users;

import android.text.TextUtils;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.quickblox.core.request.QBPagedRequestBuilder;
import com.quickblox.core.server.Performer;
import com.quickblox.core.server.RestCall;
import com.quickblox.users.model.QBUser;

import java.util.ArrayList;
import java.util.Collection;

/**
 * Stand-in for the QuickBlox SDK (not served): the chat users the app looks up, by id
 * (GET users/{id}, reply {"user": {...}}) and by a list of ids, page by page
 * (GET users?filter[]=number id in 3,7&page=&per_page=, reply {"items": [{"user": {...}}, ...]}).
 */
public final class QBUsers {
    private QBUsers() {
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
