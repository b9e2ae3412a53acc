/*
 * Static checks for the chat code: one tests whether a collection is null or empty, and one tests
 * whether a message carries a chat-marker or chat-state extension. Either extension alone is
 * enough for isExcluded to return true.
 */
package app.util;

import java.util.Collection;

import app.stanza.XmppMessage;

public final class ChatUtils {
    private ChatUtils() {
    }

    public static boolean isNullOrEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    /**
     * A message that is only service traffic, a chat state or a chat marker, and so is not shown
     * or handed to the message listeners.
     */
    public static boolean isExcluded(XmppMessage message) {
        return message.getExtension("urn:xmpp:chat-markers:0") != null
                || message.getExtension("http://jabber.org/protocol/chatstates") != null;
    }
}
