/*
 * Fans chat-marker messages from one connection out to registered MessageListener objects. The
 * constructor pairs an anonymous stanza listener with a ChatMarkerFilter and passes both to the
 * connection. It then records itself in a static weak map keyed by that connection.
 */
package app.chat;

import java.util.WeakHashMap;
import java.util.concurrent.CopyOnWriteArraySet;

import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smack.packet.Stanza;

import app.stanza.XmppMessage;
import org.jivesoftware.smack.StanzaListener;

public final class ChatMarkerHandler extends ConnectionHolder {
    public static final WeakHashMap managersByConnection = new WeakHashMap();

    /**
     * Holds MessageListener objects. Each accepted stanza is cast to XmppMessage and given to
     * every one, iterating over a snapshot of the set.
     */
    public CopyOnWriteArraySet listeners = new CopyOnWriteArraySet();

    public ChatMarkerHandler (XMPPConnection xmppConnection) {
        super(xmppConnection, 0);
        ChatMarkerFilter chatMarkerFilter = new ChatMarkerFilter();
        StanzaListener markerListener = new StanzaListener() {
            /**
             * Hands each delivered or read marker message to the listeners.
             */
            @Override
            public void processStanza(Stanza stanza) {
                for (Object listener : listeners) {
                    ((MessageListener) listener).onMessage((XmppMessage) stanza);
                }
            }
        };
        org.jivesoftware.smack.a_2 connection = (org.jivesoftware.smack.a_2) xmppConnection;
        connection.g(markerListener, chatMarkerFilter);
        managersByConnection.put(connection, this);
    }
}
