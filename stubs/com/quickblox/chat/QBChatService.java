package com.quickblox.chat;

import android.os.Bundle;

import com.google.gson.JsonObject;
import com.quickblox.auth.session.QBSessionManager;
import com.quickblox.auth.session.QBSessionParameters;
import com.quickblox.core.QBEntityCallback;
import com.quickblox.core.exception.QBResponseException;
import com.quickblox.core.server.RestCall;
import com.quickblox.users.model.QBUser;

/**
 * Stand-in for the QuickBlox SDK (not served): the chat log-in of this process. login POSTs the
 * user's login and password to "session" (reply {"session": {"token": ..., "user_id": ...}}) and
 * keeps the session; logout DELETEs it. The connection settings are kept as given.
 */
public final class QBChatService {
    private static final QBChatService INSTANCE = new QBChatService();
    private static ConfigurationBuilder configurationBuilder = new ConfigurationBuilder();

    private QBUser user;
    private boolean useStreamManagement;

    public static QBChatService getInstance() {
        return INSTANCE;
    }

    public static void setConfigurationBuilder(ConfigurationBuilder builder) {
        configurationBuilder = builder;
    }

    public static ConfigurationBuilder getConfigurationBuilder() {
        return configurationBuilder;
    }

    public synchronized boolean isLoggedIn() {
        return user != null;
    }

    public synchronized QBUser getUser() {
        return user;
    }

    public void setUseStreamManagement(boolean useStreamManagement) {
        this.useStreamManagement = useStreamManagement;
    }

    public void login(final QBUser user, final QBEntityCallback<Void> callback) {
        if (isLoggedIn()) {
            callback.onError(new QBResponseException("You have already logged in chat"));
            return;
        }
        RestCall<Void> call = new RestCall<Void>("POST", "session") {
            @Override
            protected Void parse(JsonObject reply) {
                JsonObject session = reply.getAsJsonObject("session");
                Integer userId = session.has("user_id") ? session.get("user_id").getAsInt() : user.getId();
                QBSessionManager.getInstance().startSession(session.get("token").getAsString(), new QBSessionParameters(userId));
                synchronized (QBChatService.this) {
                    QBChatService.this.user = user;
                }
                return null;
            }
        };
        call.params.put("login", user.getLogin() != null ? user.getLogin() : String.valueOf(user.getId()));
        call.params.put("password", String.valueOf(user.getPassword()));
        call.performAsync(callback);
    }

    public void logout(QBEntityCallback<Void> callback) {
        RestCall<Void> call = new RestCall<Void>("DELETE", "session") {
            @Override
            protected Void parse(JsonObject reply) {
                QBSessionManager.getInstance().deleteActiveSession();
                synchronized (QBChatService.this) {
                    QBChatService.this.user = null;
                }
                return null;
            }
        };
        call.performAsync(callback);
    }

    /**
     * The chat connection settings the app chooses.
     */
    public static final class ConfigurationBuilder {
        public int socketTimeout;
        public boolean keepAlive;
        public boolean useTls;
        public boolean autojoinEnabled;
        public boolean autoMarkDelivered;
        public boolean reconnectionAllowed;
        public boolean allowListenNetwork;

        public ConfigurationBuilder setSocketTimeout(int socketTimeout) {
            this.socketTimeout = socketTimeout;
            return this;
        }

        public ConfigurationBuilder setKeepAlive(boolean keepAlive) {
            this.keepAlive = keepAlive;
            return this;
        }

        public ConfigurationBuilder setUseTls(boolean useTls) {
            this.useTls = useTls;
            return this;
        }

        public ConfigurationBuilder setAutojoinEnabled(boolean autojoinEnabled) {
            this.autojoinEnabled = autojoinEnabled;
            return this;
        }

        public ConfigurationBuilder setAutoMarkDelivered(boolean autoMarkDelivered) {
            this.autoMarkDelivered = autoMarkDelivered;
            return this;
        }

        public ConfigurationBuilder setReconnectionAllowed(boolean reconnectionAllowed) {
            this.reconnectionAllowed = reconnectionAllowed;
            return this;
        }

        public ConfigurationBuilder setAllowListenNetwork(boolean allowListenNetwork) {
            this.allowListenNetwork = allowListenNetwork;
            return this;
        }
    }
}
