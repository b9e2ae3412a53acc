/*
 * A single-method callback, so a subscriber can be written as a lambda taking the Event.
 */
package events;

/**
 * Told each event of the kind it is subscribed to.
 */
public interface EventHandler {
    void handle(Event event);
}
