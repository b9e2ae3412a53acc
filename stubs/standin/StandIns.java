package standin;

import java.io.IOException;
import java.net.ServerSocket;

/**
 * Starts and stops the stand-ins of the app's outside servers on 127.0.0.1 (the REST backend and
 * chat REST, and the socket.io chat server) and points the app's URL settings at them: the system
 * properties paybag.api (http://127.0.0.1:PORT/) and paybag.socket.
 */
public final class StandIns {
    private static RestStandIn rest;
    private static ChatSocketStandIn socket;

    private StandIns() {
    }

    public static synchronized void start() throws IOException {
        if (rest != null) {
            return;
        }
        int socketPort;
        try (ServerSocket free = new ServerSocket(0)) {
            socketPort = free.getLocalPort();
        }
        socket = new ChatSocketStandIn(socketPort);
        socket.start();
        rest = new RestStandIn();
        rest.socket = socket;
        rest.start();
        System.setProperty("paybag.api", rest.base);
        System.setProperty("paybag.socket", "http://127.0.0.1:" + socketPort);
    }

    public static synchronized void stop() {
        if (rest != null) {
            rest.stop();
            // netty's graceful shutdown takes seconds: let it finish on its own thread
            ChatSocketStandIn stopping = socket;
            Thread stopper = new Thread(stopping::stop, "standin-socket-stop");
            stopper.setDaemon(true);
            stopper.start();
            rest = null;
            socket = null;
        }
    }

    /** The push token the chat SDK's server holds for this user's device, or null. */
    public static synchronized String pushTokenOf(int userId) {
        return rest == null ? null : rest.pushTokenOf(userId);
    }

    /** The last one-time code the REST stand-in sent to a phone number or e-mail address. */
    public static synchronized String lastCode(String phoneOrEmail) {
        return rest == null ? null : rest.lastCode(phoneOrEmail);
    }
}
