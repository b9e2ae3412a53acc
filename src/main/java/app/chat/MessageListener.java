/*
 * Receives one XmppMessage per call; ChatMarkerHandler calls it for each accepted marker.
 */
package app.chat;

import app.stanza.XmppMessage;

public interface MessageListener {
    void onMessage(XmppMessage message);
}
