/*
 * A process-wide singleton, created eagerly when the class loads. Work is queued as ServiceTask
 * objects on one single-thread executor, so tasks run one at a time in the order they were
 * submitted, and results reach callers through the shared main-looper Handler. The connection
 * field is shared between tasks and callers, which is why isConnected and cleanUp synchronize on
 * the instance and LogoutTask takes the same lock. The static helpers remove or empty the
 * per-connection managers of RoomManager, ChatMarkerHandler and ErrorMessageHandler.
 */
package app.chat;

import android.os.Handler;
import android.os.Looper;

import org.jivesoftware.smack.a_2;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import app.callback.ChatCallback;

/**
 * The chat service of this process: its connection, the executor its tasks run on and the cache
 * of what it has loaded. Outcomes are told on the main thread.
 */
public final class ChatService {
    private static final ChatService INSTANCE = new ChatService();

    public static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public final Executor executor = Executors.newSingleThreadExecutor();
    /**
     * A concurrent map, so tasks on the executor and callers on other threads can read and write
     * it without extra locking.
     */
    public final Map<String, Object> cache = new ConcurrentHashMap<>();
    /**
     * Public and assigned directly. Null means there is no connection, which isConnected and both
     * static helpers check for.
     */
    public a_2 connection;

    public static ChatService getInstance() {
        return INSTANCE;
    }

    public synchronized boolean isConnected() {
        return connection != null && connection.isConnected();
    }

    /**
     * Forgets the connection.
     */
    public synchronized void cleanUp() {
        connection = null;
    }

    /**
     * Drops the managers kept for the service's connection.
     */
    public static void clearManagers(ChatService service) {
        // Does nothing without a connection. Otherwise it removes that connection's entry from
        // each of the three weak maps.
        a_2 connection = service.connection;
        if (connection == null) {
            return;
        }
        RoomManager.managersByConnection.remove(connection);
        ChatMarkerHandler.managersByConnection.remove(connection);
        ErrorMessageHandler.managersByConnection.remove(connection);
    }

    /**
     * Drops the listeners of the managers kept for the service's connection.
     */
    public static void clearListeners(ChatService service) {
        a_2 connection = service.connection;
        if (connection == null) {
            return;
        }
        // A lookup finds nothing when no manager was made for this connection, hence the null
        // checks. The casts are needed because the maps are raw.
        RoomManager roomManager = (RoomManager) RoomManager.managersByConnection.get(connection);
        if (roomManager != null) {
            roomManager.listeners.clear();
        }
        ChatMarkerHandler markerHandler = (ChatMarkerHandler) ChatMarkerHandler.managersByConnection.get(connection);
        if (markerHandler != null) {
            markerHandler.listeners.clear();
        }
        ErrorMessageHandler errorHandler = (ErrorMessageHandler) ErrorMessageHandler.managersByConnection.get(connection);
        if (errorHandler != null) {
            errorHandler.listeners.clear();
        }
    }

    /**
     * Tells the callback on the main thread that the request failed with message.
     */
    public static void postError(ChatCallback callback, String message) {
        mainHandler.post(new ErrorCallbackRunner(message, callback));
    }

    /**
     * Tells the callback that the request succeeded, without a result.
     */
    public static final class SuccessNotifier implements Runnable {
        public final SuccessCallbackRunner notifier;

        public SuccessNotifier(ChatCallback callback) {
            this.notifier = new SuccessCallbackRunner(callback);
        }

        @Override
        public void run() {
            notifier.run();
        }
    }

    /**
     * A piece of the service's work, run on its executor.
     */
    public abstract class ServiceTask implements Runnable {
        public abstract void perform();

        @Override
        public final void run() {
            perform();
        }
    }
}
