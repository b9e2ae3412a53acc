/*
 * Feeds raw incoming data to the engine's decoder, taking a byte array or a String as the first
 * argument and silently ignoring any other type.
 */
package net.valroza.engine;

import app.travel.ui.ConstantNames;
import io.socket.emitter.Emitter;
import io.socket.parser.DecodingException;

public final class MessageHandler implements Emitter.Listener {
    public final SocketEngine engine;

    public MessageHandler(SocketEngine socketEngine) {
        this.engine = socketEngine;
    }

    @Override
    public final void call(Object... args) {
        Object data = args[0];
        if (data instanceof byte[]) {
            try {
                this.engine.decoder.add((byte[]) data);
            } catch (DecodingException e) {
                SocketEngine.logger.fine(ConstantNames.newBuilder("error while decoding the packet: ").append(e.getMessage()).toString());
            }
        } else if (data instanceof String) {
            try {
                this.engine.decoder.add((String) data);
            } catch (DecodingException e) {
                // Same handling as the binary case: the error is logged and the text packet is
                // discarded.
                SocketEngine.logger.fine(ConstantNames.newBuilder("error while decoding the packet: ").append(e.getMessage()).toString());
            }
        }
    }
}
