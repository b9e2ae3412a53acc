package com.quickblox.auth.session;

/**
 * Stand-in for the QuickBlox SDK (not served): the chat-SDK session of this process, set by the
 * chat log-in (its token and the logged-in user's id).
 */
public final class QBSessionManager {
    private static final QBSessionManager INSTANCE = new QBSessionManager();

    private String token;
    private QBSessionParameters sessionParameters;

    public static QBSessionManager getInstance() {
        return INSTANCE;
    }

    public synchronized String getToken() {
        return token;
    }

    /**
     * The logged-in user's parameters; null while there is no session.
     */
    public synchronized QBSessionParameters getSessionParameters() {
        return sessionParameters;
    }

    public synchronized void startSession(String token, QBSessionParameters parameters) {
        this.token = token;
        this.sessionParameters = parameters;
    }

    public synchronized void deleteActiveSession() {
        token = null;
        sessionParameters = null;
    }
}
