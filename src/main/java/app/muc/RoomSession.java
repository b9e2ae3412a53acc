/*
 * Tracks one room membership and builds the presences that change it. join addresses the room as
 * roomJid/nickname with a muc x element. It records the nickname and joined flag only after
 * handing the presence to connection.e. leave reuses that stored nickname, so it must follow a
 * join.
 */
package app.muc;

import org.jivesoftware.smack.SmackException;
import org.jivesoftware.smack.a_2;
import org.jivesoftware.smack.packet.StandardExtensionElement;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

import app.stanza.XmppPresence;

/**
 * This user's membership of one group-chat room on a connection. join and leave send the room
 * the presence that enters or quits it under a nickname.
 */
public final class RoomSession {
    public final a_2 connection;
    public final String roomJid;
    /**
     * A copy-on-write set: iterating it never throws when listeners are added or removed
     * meanwhile.
     */
    public final Set<Object> listeners = new CopyOnWriteArraySet<>();
    public boolean joined;
    public String nickname;

    public RoomSession(a_2 connection, String roomJid) {
        this.connection = connection;
        this.roomJid = roomJid;
    }

    /**
     * Sends the presence that enters the room as nickname; the room's reply is read by the caller.
     */
    public synchronized void join(String nickname, JoinOptions options, long timeout) throws SmackException.NotConnectedException {
        XmppPresence presence = new XmppPresence();
        presence.to = roomJid + "/" + nickname;
        StandardExtensionElement.Builder muc = StandardExtensionElement.builder("x", "http://jabber.org/protocol/muc");
        // Null options or a negative maxStanzas omit the history element and leave history to the
        // room. A value of 0 asks for none, and 20 asks for the last 20.
        if (options != null && options.maxStanzas >= 0) {
            muc.addElement(StandardExtensionElement.builder("history", "http://jabber.org/protocol/muc")
                    .addAttribute("maxstanzas", String.valueOf(options.maxStanzas)).build());
        }
        presence.addExtension(muc.build());
        // If this throws, nickname and joined keep their previous values.
        connection.e(presence);
        this.nickname = nickname;
        joined = true;
    }

    /**
     * Sends the unavailable presence that quits the room.
     */
    public synchronized void leave() throws SmackException.NotConnectedException {
        XmppPresence presence = new XmppPresence();
        presence.to = roomJid + "/" + nickname;
        presence.type = "unavailable";
        connection.e(presence);
        joined = false;
    }
}
