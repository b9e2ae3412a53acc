/*
 * Singleton created eagerly, holding a mutable logLevel and deriving the chat domain from the REST
 * base URL on every call.
 */
package core;

import java.net.URI;

import api.ServerUrls;

/**
 * The chat SDK's settings: how much it logs (2 = debug) and the domain of its chat server (the
 * REST server's host with "chat." before it).
 */
public final class LogConfig {
    private static final LogConfig INSTANCE = new LogConfig();

    public int logLevel;

    public static LogConfig getInstance() {
        return INSTANCE;
    }

    public String getDomain() {
        return "chat." + URI.create(ServerUrls.BASE_URL_QUICKBLOX).getHost();
    }
}
