/*
 * Holds an XMPP connection through a weak reference, plus a mode number fixed at construction.
 * Only mode 2 rejects a null connection, with a NullPointerException. getConnection returns null
 * when none was given or once the connection has been collected.
 */
package app.chat;

import java.lang.ref.WeakReference;
import java.util.Objects;

import org.jivesoftware.smack.XMPPConnection;

public abstract class ConnectionHolder {
    public final int mode;

    public final WeakReference connectionRef;

    public ConnectionHolder(XMPPConnection connection, int mode) {
        this.mode = mode;
        if (mode != 2) {
            connectionRef = new WeakReference(connection);
            return;
        }
        Objects.requireNonNull(connection, "XMPPConnection must not be null");
        connectionRef = new WeakReference(connection);
    }

    public final XMPPConnection getConnection() {
        switch (this.mode) {
            case 0:
                return (XMPPConnection) this.connectionRef.get();
            default:
                return (XMPPConnection) this.connectionRef.get();
        }
    }
}
