package net.valroza.engine;

import io.socket.client.Manager;
import io.socket.client.Socket;
import io.socket.emitter.Emitter;

/**
 * Stands in, under the code's made-up name, for the served io.socket.client.Socket and hands each
 * call on to it: a = emit, b = off(event), c = off(event, listener), d = on, e = io() (the
 * manager).
 */
public class SocketClient extends Socket {
    public final SocketEngine e;

    public SocketClient(SocketEngine manager, String namespace, Manager.Options options) {
        super(manager, namespace, options);
        this.e = manager;
    }

    public Emitter a(String event, Object... args) {
        return emit(event, args);
    }

    public Emitter b(String event) {
        return off(event);
    }

    public Emitter c(String event, Emitter.Listener listener) {
        return off(event, listener);
    }

    public Emitter d(String event, Emitter.Listener listener) {
        return on(event, listener);
    }
}
