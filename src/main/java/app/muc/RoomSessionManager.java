/*
 * Gives each connection one manager and each room address one RoomSession within it, creating both
 * on first request. Both lookups are synchronized, so concurrent callers asking for the same key
 * get the same object.
 */
package app.muc;

import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smack.a_2;

import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * The room sessions of one connection, one per room address.
 */
public final class RoomSessionManager {
    private static final Map<XMPPConnection, RoomSessionManager> MANAGERS = new WeakHashMap<>();

    public final a_2 connection;
    public final Map<String, RoomSession> sessions = new HashMap<>();

    private RoomSessionManager(a_2 connection) {
        this.connection = connection;
    }

    public static synchronized RoomSessionManager getInstanceFor(XMPPConnection connection) {
        RoomSessionManager manager = MANAGERS.get(connection);
        if (manager == null) {
            // The cast requires the connection to be an a_2; any other XMPPConnection fails here
            // with a ClassCastException.
            manager = new RoomSessionManager((a_2) connection);
            MANAGERS.put(connection, manager);
        }
        return manager;
    }

    public synchronized RoomSession getSession(String roomJid) {
        RoomSession session = sessions.get(roomJid);
        if (session == null) {
            session = new RoomSession(connection, roomJid);
            sessions.put(roomJid, session);
        }
        return session;
    }
}
