package com.quickblox.chat;

import android.os.Bundle;

import com.google.gson.JsonObject;
import com.quickblox.auth.session.QBSessionManager;
import com.quickblox.core.QBEntityCallback;
import com.quickblox.core.exception.QBResponseException;
import com.quickblox.core.server.RestCall;
import com.quickblox.users.QBUsers;
import com.quickblox.users.model.QBUser;

/**
 * Stand-in for the QuickBlox SDK (not served): the chat log-in of this process. login signs the
 * user in (QBUsers.signIn: a session for its login and password); logout DELETEs the session.
 * The chat stays logged in while its session is the active one (another sign-in ends it). The
 * connection settings are kept as given.
 */
public final class QBChatService {
    private static final QBChatService INSTANCE = new QBChatService();
    private static ConfigurationBuilder configurationBuilder = new ConfigurationBuilder();

    private QBUser user;
    private String sessionToken;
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
        return user != null && sessionToken.equals(QBSessionManager.getInstance().getToken());
    }

    public synchronized QBUser getUser() {
        return isLoggedIn() ? user : null;
    }

    /**
     * Only kept here and read nowhere, whereas in the SDK it turns on XMPP stream management for
     * the connection.
     */
    public void setUseStreamManagement(boolean useStreamManagement) {
        this.useStreamManagement = useStreamManagement;
    }

    /**
     * Opens no chat connection, unlike the SDK, whose login connects to the chat server over XMPP;
     * here logged in means only a REST sign-in whose session is still the active one.
     */
    public void login(final QBUser user, final QBEntityCallback<Void> callback) {
        if (isLoggedIn()) {
            callback.onError(new QBResponseException("You have already logged in chat"));
            return;
        }
        QBUsers.signIn(user).performAsync(new QBEntityCallback<QBUser>() {
            @Override
            public void onSuccess(QBUser signedIn, Bundle params) {
                synchronized (QBChatService.this) {
                    QBChatService.this.user = signedIn;
                    QBChatService.this.sessionToken = QBSessionManager.getInstance().getToken();
                }
                callback.onSuccess(null, params);
            }

            @Override
            public void onError(QBResponseException e) {
                callback.onError(e);
            }
        });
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
