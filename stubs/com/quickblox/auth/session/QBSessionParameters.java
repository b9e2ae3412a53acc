package com.quickblox.auth.session;

/**
 * Stand-in for the QuickBlox SDK (not served): who the chat-SDK session belongs to.
 */
public final class QBSessionParameters {
    private final Integer userId;

    public QBSessionParameters(Integer userId) {
        this.userId = userId;
    }

    public Integer getUserId() {
        return userId;
    }
}
