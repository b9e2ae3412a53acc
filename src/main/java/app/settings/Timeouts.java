/*
 * Holds one mutable, shared reply timeout, seeded from Smack's default when the class loads. Later
 * changes to Smack's default do not reach it.
 */
package app.settings;

import org.jivesoftware.smack.SmackConfiguration;

/**
 * How long, in milliseconds, the chat code waits for a reply from the server.
 */
public final class Timeouts {
    public static int replyTimeout = SmackConfiguration.getDefaultReplyTimeout();

    private Timeouts() {
    }
}
