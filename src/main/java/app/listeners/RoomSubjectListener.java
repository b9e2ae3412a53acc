/*
 * Callback that receives a room of type C and its new subject text.
 */
package app.listeners;

/**
 * Told when a room's subject changes.
 */
public interface RoomSubjectListener<C> {
    void subjectChanged(C room, String subject);
}
