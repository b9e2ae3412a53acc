package net.valroza.engine;

/**
 * Opens the socket; run on the client's event thread.
 */
public final class l_2 implements Runnable {
    public final SocketClient socket;

    public l_2(SocketClient socket) {
        this.socket = socket;
    }

    @Override
    public final void run() {
        this.socket.open();
    }
}
