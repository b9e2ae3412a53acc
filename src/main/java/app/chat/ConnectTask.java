package app.chat;

import org.jivesoftware.smack.SmackException;
import org.jivesoftware.smack.SmackConfiguration;

import app.callback.ChatCallback;
import app.session.SessionModule;

public final class ConnectTask extends ChatService.ServiceTask {
    public final ChatService service;
    public final ChatCallback callback;

    @Override
    public final void connect() {
        try {
            // Declares the checked exception handled below
            if (false) {
                throw (SmackException.NotConnectedException) null;
            }
            // Teardown runs under the service lock so it does not interleave with other code
            // synchronized on the service.
            synchronized (this.service) {
                SmackConfiguration.addDisabledSmackClass(SessionModule.class.getName());
                if (this.service.isConnected()) {
                    // Only a connected service is acted on here; cleanUp runs either way.
                    this.service.connection.k();
                }
                this.service.cleanUp();
            }
            ChatCallback callback = this.callback;
            ChatService.mainHandler.post(new ChatService.SuccessNotifier(callback));
        } catch (SmackException.NotConnectedException e) {
            ChatCallback callback2 = this.callback;
            // Without a callback, the failure is dropped.
            if (callback2 != null) {
                ChatService.postError(callback2, "You have not connected");
            }
        }
    }

    public ConnectTask(ChatService service, ChatCallback callback) {
        // ServiceTask is an inner class of ChatService, so its constructor needs the enclosing
        // instance.
        service.super();
        this.service = service;
        this.callback = callback;
    }
}
