/*
 * A ServiceTask meant to run on ChatService's executor. Teardown happens under the service's
 * monitor, the same lock that isConnected and cleanUp take, so no other synchronized call sees a
 * half-cleared connection. Success is posted to the main thread even when there was no connection
 * to close; only a NotConnectedException turns into an error message.
 */
package app.chat;

import org.jivesoftware.smack.SmackException;
import org.jivesoftware.smack.SmackConfiguration;

import app.callback.ChatCallback;
import app.session.SessionModule;

/**
 * Logs the chat out: disconnects a connected service and forgets its connection, then tells the
 * callback.
 */
public final class LogoutTask extends ChatService.ServiceTask {
    public final ChatService service;
    public final ChatCallback callback;

    @Override
    public final void perform() {
        try {
            // Declares the checked exception handled below
            if (false) {
                throw (SmackException.NotConnectedException) null;
            }
            // Teardown runs under the service lock so it does not interleave with other code
            // synchronized on the service.
            synchronized (this.service) {
                // Marks SessionModule as a disabled Smack class on every logout, before the
                // connection is touched.
                SmackConfiguration.addDisabledSmackClass(SessionModule.class.getName());
                if (this.service.isConnected()) {
                    // Only a connected service is acted on here; cleanUp runs either way.
                    this.service.connection.k();
                }
                this.service.cleanUp();
            }
            // Posted outside the synchronized block, so the callback runs later on the main thread
            // and not on the executor.
            ChatService.mainHandler.post(new ChatService.SuccessNotifier(this.callback));
        } catch (SmackException.NotConnectedException e) {
            // Without a callback, the failure is dropped.
            if (this.callback != null) {
                ChatService.postError(this.callback, "You have not connected");
            }
        }
    }

    public LogoutTask(ChatService service, ChatCallback callback) {
        // ServiceTask is an inner class of ChatService, so its constructor needs the enclosing
        // instance.
        service.super();
        this.service = service;
        this.callback = callback;
    }
}
