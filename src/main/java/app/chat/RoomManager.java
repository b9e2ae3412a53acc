/*
 * Routes incoming room messages to the GroupChatRoom objects it created, and sends outgoing room
 * messages. The constructor passes the connection two anonymous stanza listeners: one with the
 * MESSAGE filter and one with the GROUPCHAT filter. It then records itself in a static weak map
 * keyed by the connection and creates its ChatStateSender. Rooms exist only through createRoom, so
 * only those receive messages.
 */
package app.chat;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.CopyOnWriteArraySet;

import org.jivesoftware.smack.SmackException;
import org.jivesoftware.smack.StanzaListener;
import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smack.packet.Stanza;

import app.listeners.RoomMessageListener;
import app.listeners.RoomSubjectListener;

import app.filter.MessageKindFilter;
import app.messages.DialogMessage;
import app.muc.RoomSession;
import app.rooms.BaseChatRoom;
import app.stanza.XmppMessage;

@Deprecated
public final class RoomManager extends BaseChatManager {
    public static final WeakHashMap managersByConnection = new WeakHashMap();
    public CopyOnWriteArraySet listeners = new CopyOnWriteArraySet();
    public ChatStateSender sender;
    /**
     * Keyed by the name given to createRoom. getRoom looks up the message's to field, so a message
     * reaches a room only when that address equals the name exactly.
     */
    public Map<String, GroupChatRoom> roomsByName = Collections.synchronizedMap(new HashMap());

    public RoomManager(XMPPConnection connection) {
        super(connection);
        MessageKindFilter messageFilter = MessageKindFilter.MESSAGE;
        StanzaListener messageListener = new StanzaListener() {
            /**
             * Hands a message other than a group-chat one (an error from the room, say) to the
             * message listeners of the room it came for.
             */
            @Override
            public void processStanza(Stanza stanza) {
                XmppMessage message = (XmppMessage) stanza;
                // Skipping groupchat here leaves those messages to the second listener, which also
                // delivers them, so a message matching both filters reaches room listeners once.
                if (message.getType() != XmppMessage.Type.groupchat) {
                    deliver(message);
                }
            }
        };
        org.jivesoftware.smack.a_2 xmppConnection = (org.jivesoftware.smack.a_2) connection;
        xmppConnection.a(messageListener, messageFilter);
        MessageKindFilter groupchatFilter = MessageKindFilter.GROUPCHAT;
        xmppConnection.g(new StanzaListener() {
            /**
             * Hands a group-chat message to its room's message listeners, and a new subject to
             * its subject listeners.
             */
            @Override
            public void processStanza(Stanza stanza) {
                XmppMessage message = (XmppMessage) stanza;
                deliver(message);
                GroupChatRoom room = (GroupChatRoom) getRoom(message);
                // Subject listeners fire only for a known room and a non-null subject. deliver has
                // already run, so message listeners see the message first.
                if (room != null && message.subject != null) {
                    for (Object listener : room.subjectListeners) {
                        ((RoomSubjectListener) listener).subjectChanged(room, message.subject);
                    }
                }
            }
        }, groupchatFilter);
        managersByConnection.put(xmppConnection, this);
        this.sender = new ChatStateSender();
    }

    @Override
    public final BaseChatRoom getRoom(XmppMessage message) {
        return this.roomsByName.get(message.to);
    }

    /**
     * Hands message to the message listeners of its room; a message for no known room is dropped.
     */
    public final void deliver(XmppMessage message) {
        GroupChatRoom room = (GroupChatRoom) getRoom(message);
        if (room == null) {
            return;
        }
        for (Object listener : room.messageListeners) {
            ((RoomMessageListener) listener).processMessage(room, message);
        }
    }

    public final void sendToRoom(DialogMessage message, BaseChatRoom room) throws SmackException.NotConnectedException {
        GroupChatRoom groupChatRoom = (GroupChatRoom) room;
        XmppMessage stanza = message.toStanza();
        stanza.to = groupChatRoom.roomName;
        stanza.type = XmppMessage.Type.groupchat;
        RoomSession session = groupChatRoom.muc;
        // The address actually sent is the session's roomJid, replacing the room name set just
        // above.
        stanza.to = session.roomJid;
        stanza.type = XmppMessage.Type.groupchat;
        session.connection.e(stanza);
        onMessageSent(stanza, message);
    }

    public final GroupChatRoom createRoom(String roomName) throws IllegalArgumentException {
        // Only an empty name is rejected here; a null name makes isEmpty throw
        // NullPointerException.
        if (roomName.isEmpty()) {
            throw new IllegalArgumentException("Room name and jid can't be null or empty");
        }
        GroupChatRoom groupChatRoom = new GroupChatRoom(this, roomName);
        // Calling this again with the same name builds a new room and replaces the map entry, so
        // incoming messages then go only to the new room's listeners.
        this.roomsByName.put(roomName, groupChatRoom);
        return groupChatRoom;
    }
}
