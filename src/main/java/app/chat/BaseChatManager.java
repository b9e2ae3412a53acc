/*
 * Keeps the connection cast to a_2 and a thread-safe set of listeners; subclasses map an incoming
 * message to its room.
 */
package app.chat;

import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smack.a_2;

import java.util.concurrent.CopyOnWriteArraySet;

import app.messages.DialogMessage;
import app.rooms.BaseChatRoom;
import app.stanza.XmppMessage;

/**
 * Base of the chat managers of one connection: finds the room of an incoming message and tells
 * its listeners of each message sent.
 */
public abstract class BaseChatManager {
    private final a_2 connection;
    /**
     * Copy-on-write lets listeners be added or removed while onMessageSent is iterating, at the
     * cost of copying the set on each change.
     */
    public final CopyOnWriteArraySet<MessageListener> messageSentListeners = new CopyOnWriteArraySet<>();

    public BaseChatManager(XMPPConnection connection) {
        // The constructor throws ClassCastException for a connection of any type other than a_2.
        this.connection = (a_2) connection;
    }

    public final a_2 getConnection() {
        return connection;
    }

    public abstract BaseChatRoom getRoom(XmppMessage message);

    public void onMessageSent(XmppMessage stanza, DialogMessage message) {
        for (MessageListener listener : messageSentListeners) {
            listener.onMessage(stanza);
        }
    }
}
