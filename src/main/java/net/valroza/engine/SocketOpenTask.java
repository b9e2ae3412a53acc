/*
 * Wraps the client's open call in a Runnable so that it can be queued and run later on another
 * thread.
 */
package net.valroza.engine;

/**
 * Opens the socket; run on the client's event thread.
 */
public final class SocketOpenTask implements Runnable {
    public final SocketClient socket;

    public SocketOpenTask(SocketClient socket) {
        this.socket = socket;
    }

    @Override
    public final void run() {
        this.socket.open();
    }
}
