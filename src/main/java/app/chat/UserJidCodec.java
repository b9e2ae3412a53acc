/*
 * A single enum instance turns a numeric user id into a chat address and reads the id back out of
 * one, using a domain taken from LogConfig.
 */
package app.chat;

import java.util.Objects;

import core.LogConfig;

public enum UserJidCodec {
    INSTANCE;

    public String domain;

    /**
     * The domain is read once, when INSTANCE is first used; later changes to LogConfig are not
     * seen.
     */
    UserJidCodec() {
        domain = LogConfig.getInstance().getDomain();
    }

    public final String formatJid(int userId) {
        Objects.requireNonNull(LogConfig.getInstance());
        return String.format("%s-%s", userId, null) + "@" + domain;
    }

    // Reads the leading numeric id from a jid of the form "{id}-{suffix}/{resource}"
    public final int parseUserId(String jid) {
        // A non-numeric prefix gives -1. For example, "17-ab/phone" gives 17 and "x-ab" gives -1.
        try {
            String id = jid.split("/")[0];
            // Only the text before the first "-" of the part before the first "/" is parsed, so
            // "17/phone" also gives 17. An empty jid, or an id too large for an int, makes
            // parseInt throw and gives -1.
            return Integer.parseInt(id.split("-")[0]);
        } catch (NumberFormatException e) {
            return -1;
        }
    }

}
