/*
 * An immutable holder of one untyped payload; receivers must cast it to the type they expect.
 */
package events;

/**
 * An event published to the app's components, with its payload.
 */
public final class Event {
    public final Object payload;

    public Event(Object payload) {
        this.payload = payload;
    }
}
