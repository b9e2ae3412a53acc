/*
 * Callback that receives each room message together with its room, typed by C.
 */
package app.listeners;

import app.stanza.XmppMessage;

/**
 * Told each message that arrives in a room.
 */
public interface RoomMessageListener<C> {
    void processMessage(C room, XmppMessage message);
}
