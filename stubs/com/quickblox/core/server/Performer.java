package com.quickblox.core.server;

import com.quickblox.core.QBEntityCallback;
import com.quickblox.core.exception.QBResponseException;

/**
 * Stand-in for the QuickBlox SDK (not served): a prepared chat-SDK request, run on the calling
 * thread (perform) or in the background with the outcome told on the main thread (performAsync).
 */
public interface Performer<T> {
    T perform() throws QBResponseException;

    void performAsync(QBEntityCallback<T> callback);
}
