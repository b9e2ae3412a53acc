package eg;

import io.socket.emitter.Emitter;

/**
 * Thin class standing in for io.socket.emitter.Emitter (io.socket:socket.io-client) under its
 * shortened name eg.a_2; its nested a_3 is Emitter.Listener, whose call the chat-room callbacks
 * name a.
 */
public class a_2 {
    private a_2() {
    }

    public interface a_3 extends Emitter.Listener {
        void a(Object[] args);

        @Override
        default void call(Object... args) {
            a(args);
        }
    }
}
