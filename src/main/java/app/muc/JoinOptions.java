/*
 * Carries the history limit that RoomSession.join turns into a history element.
 */
package app.muc;

/**
 * How much of a room's history to be sent on joining: the last maxStanzas messages, or the
 * room's default when it is negative.
 */
public final class JoinOptions {
    public int maxStanzas = -1;
}
