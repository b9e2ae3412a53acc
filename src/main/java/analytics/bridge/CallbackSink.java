/*
 * Holds one shared EventHandler instance, INSTANCE, whose handle method first rejects a null event
 * by throwing NullPointerException.
 */
package analytics.bridge;

import java.util.Objects;

import events.Event;
import events.EventHandler;

public final class CallbackSink implements EventHandler {
    public static final CallbackSink INSTANCE = new CallbackSink();

    @Override // EventHandler
    public final void handle(Event event) {
        Objects.requireNonNull(event);
        throw null;
    }
}
