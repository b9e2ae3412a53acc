/*
 * Logs the exception passed as the first argument at FINE level and re-emits it from the engine as
 * an error event; a non-Exception argument throws ClassCastException.
 */
package net.valroza.engine;

import io.socket.emitter.Emitter;

import java.util.logging.Level;

public final class ErrorHandler implements Emitter.Listener {
    public final SocketEngine engine;

    public ErrorHandler(SocketEngine socketEngine) {
        this.engine = socketEngine;
    }

    @Override
    public final void call(Object... args) {
        Exception exception = (Exception) args[0];
        SocketEngine.logger.log(Level.FINE, "error", exception);
        this.engine.emit("error", exception);
    }
}
