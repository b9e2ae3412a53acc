/*
 * Receives each Packet delivered through the Parser.Decoder.Callback interface and re-emits it
 * from the engine as a packet event.
 */
package net.valroza.engine;

import io.socket.parser.Packet;
import io.socket.parser.Parser;

public final class PacketHandler implements Parser.Decoder.Callback {
    public final SocketEngine engine;

    public PacketHandler(SocketEngine socketEngine) {
        this.engine = socketEngine;
    }

    public final void call(Packet socketPacket) {
        this.engine.emit("packet", socketPacket);
    }
}
