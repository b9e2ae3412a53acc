/*
 * Handles a close event whose first argument is the reason string: cleans up the engine, resets
 * its backoff, marks it CLOSED and re-emits close. It starts a reconnect only when auto-reconnect
 * is on and none is already running.
 */
package net.valroza.engine;

import io.socket.emitter.Emitter;

public final class CloseHandler implements Emitter.Listener {
    public final SocketEngine engine;

    public CloseHandler(SocketEngine socketEngine) {
        this.engine = socketEngine;
    }

    @Override
    public final void call(Object... args) {
        String reason = (String) args[0];
        SocketEngine socketEngine = this.engine;
        SocketEngine.logger.fine("onclose");
        socketEngine.cleanup();
        socketEngine.backoff.reset();
        // The state is set before emitting, so close listeners already see CLOSED.
        socketEngine.readyState = SocketEngine.ReadyState.CLOSED;
        socketEngine.emit("close", reason);
        if (socketEngine.autoReconnect && !socketEngine.reconnecting) {
            socketEngine.reconnect();
        }
    }
}
