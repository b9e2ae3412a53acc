package net.valroza.engine;

import packet.PacketListener;
import packet.SocketPacket;

public final class PacketHandler implements PacketListener {
    public final SocketEngine engine;

    public PacketHandler(SocketEngine socketEngine) {
        this.engine = socketEngine;
    }

    /**
     * Forwards each packet unchanged to the engine's "packet" listeners.
     */
    public final void handlePacket(SocketPacket socketPacket) {
        this.engine.emit("packet", socketPacket);
    }
}
