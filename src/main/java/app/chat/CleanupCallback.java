/*
 * Tears down a ChatService when a request finishes. Success and error run the same steps: clear
 * its cache, then its managers, then its listeners, and finally call cleanUp, so the outcome never
 * changes what is reset.
 */
package app.chat;

import android.os.Bundle;

import com.quickblox.core.exception.QBResponseException;

import app.callback.ChatCallback;

public final class CleanupCallback implements ChatCallback {
    public final ChatService service;

    @Override
    public final void onError(QBResponseException e) {
        this.service.cache.clear();
        ChatService.clearManagers(this.service);
        ChatService.clearListeners(this.service);
        this.service.cleanUp();
    }

    @Override
    public final void onSuccess(Object obj, Bundle bundle) {
        this.service.cache.clear();
        ChatService.clearManagers(this.service);
        ChatService.clearListeners(this.service);
        this.service.cleanUp();
    }

    public CleanupCallback(ChatService chatService) {
        this.service = chatService;
    }
}
