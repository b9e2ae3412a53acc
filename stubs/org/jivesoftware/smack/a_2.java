package org.jivesoftware.smack;

import org.jivesoftware.smack.filter.StanzaFilter;
import org.jivesoftware.smack.packet.Stanza;

/**
 * Thin class standing in for Smack's AbstractXMPPConnection under its shortened name a_2, with
 * the short member names the chat code calls: a = addSyncStanzaListener, g =
 * addAsyncStanzaListener, k = disconnect, e = sendStanza, f = the user's address (getUser), c =
 * createStanzaCollector. Each call is handed on to the real connection. An interrupted send is
 * told as a lost connection.
 */
public abstract class a_2 extends AbstractXMPPConnection {
    protected a_2(ConnectionConfiguration configuration) {
        super(configuration);
    }

    public void a(StanzaListener listener, StanzaFilter filter) {
        addSyncStanzaListener(listener, filter);
    }

    public void g(StanzaListener listener, StanzaFilter filter) {
        addAsyncStanzaListener(listener, filter);
    }

    public void k() {
        disconnect();
    }

    public void e(Stanza stanza) throws SmackException.NotConnectedException {
        try {
            sendStanza(stanza);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            throw new SmackException.NotConnectedException(this, "sending was interrupted");
        }
    }

    public String f() {
        return getUser() != null ? getUser().toString() : null;
    }

    public b_2 c(StanzaFilter filter) {
        return new b_2(createStanzaCollector(filter));
    }
}
