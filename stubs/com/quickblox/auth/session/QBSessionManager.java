package com.quickblox.auth.session;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the QuickBlox SDK (not served): the chat-SDK session of this process, set by the
 * sign-in (its token and the signed-in user's id); work that needs a session waits for one.
 */
public final class QBSessionManager {
    private static final QBSessionManager INSTANCE = new QBSessionManager();

    private String token;
    private QBSessionParameters sessionParameters;
    private final List<Runnable> waiting = new ArrayList<>();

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

    public void startSession(String token, QBSessionParameters parameters) {
        List<Runnable> ready;
        synchronized (this) {
            this.token = token;
            this.sessionParameters = parameters;
            ready = new ArrayList<>(waiting);
            waiting.clear();
        }
        for (Runnable work : ready) {
            work.run();
        }
    }

    /** Runs the work now if there is a session, else once one starts. */
    public void whenStarted(Runnable work) {
        synchronized (this) {
            if (token == null) {
                waiting.add(work);
                return;
            }
        }
        work.run();
    }

    public synchronized void deleteActiveSession() {
        token = null;
        sessionParameters = null;
    }
}
