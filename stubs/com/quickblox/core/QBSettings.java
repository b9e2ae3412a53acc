package com.quickblox.core;

/**
 * Stand-in for the QuickBlox SDK (not served): the chat SDK's settings the app sets (its log
 * level: 2 = debug).
 */
public final class QBSettings {
    private static final QBSettings INSTANCE = new QBSettings();

    private int logLevel;

    public static QBSettings getInstance() {
        return INSTANCE;
    }

    public int getLogLevel() {
        return logLevel;
    }

    public void setLogLevel(int logLevel) {
        this.logLevel = logLevel;
    }
}
