/*
 * Callback that receives an occupant's presence change together with the room of type C.
 */
package app.listeners;

import app.stanza.XmppPresence;

/**
 * Told the presence of each occupant of a room as it changes.
 */
public interface RoomParticipantListener<C> {
    void processPresence(C room, XmppPresence presence);
}
