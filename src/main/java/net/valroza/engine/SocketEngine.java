/*
 * Extends the socket.io Manager with public state that the package's handlers read and write. The
 * constructor wires the decoder to a PacketHandler before any data arrives, and copies the
 * reconnection option into autoReconnect. reconnect sets readyState to OPENING, then to OPEN or
 * CLOSED once the open callback reports.
 */
package net.valroza.engine;

import io.socket.backo.Backoff;
import io.socket.client.Manager;
import io.socket.emitter.Emitter;
import io.socket.parser.IOParser;
import io.socket.parser.Parser;

import java.net.URI;
import java.util.logging.Logger;

/**
 * The socket's manager: the served io.socket.client.Manager, with the state this package's
 * handlers keep (ready state, back-off, reconnect flags) and a decoder whose packets PacketHandler
 * hands to the manager's "packet" listeners, that is to its sockets.
 */
public class SocketEngine extends Manager {

    public enum ReadyState {CLOSED, OPENING, OPEN}

    public static final Logger logger = Logger.getLogger(SocketEngine.class.getName());

    public final Parser.Decoder decoder = new IOParser.Decoder();
    public final Backoff backoff = new Backoff();
    public ReadyState readyState = ReadyState.CLOSED;
    public boolean autoReconnect;
    public boolean reconnecting;

    public SocketEngine(URI uri, Manager.Options options) {
        super(uri, options);
        // Copied once here, so later changes to options do not reach this flag.
        this.autoReconnect = options.reconnection;
        // Registered in the constructor so that packets decoded from the very first frame already
        // have a handler.
        this.decoder.onDecoded(new PacketHandler(this));
    }

    /**
     * Adds a listener for a manager event such as "transport" (Manager.on).
     */
    public SocketEngine d(String event, Emitter.Listener listener) {
        // Returns this so that registrations can be chained.
        on(event, listener);
        return this;
    }

    public void cleanup() {
        this.decoder.destroy();
    }

    public void reconnect() {
        this.reconnecting = true;
        this.readyState = ReadyState.OPENING;
        // The callback gets null on success and the error otherwise; reconnecting is cleared in
        // both cases.
        open(error -> {
            this.reconnecting = false;
            this.readyState = error == null ? ReadyState.OPEN : ReadyState.CLOSED;
        });
    }
}
