/*
 * Declares what a chat room offers: joining, leaving, sending a DialogMessage through sendMessage
 * or sendMessageAsync, and adding message and subject listeners. The type parameter C fixes which
 * room class those listeners are told about.
 */
package app.chat;

import org.jivesoftware.smack.SmackException;
import org.jivesoftware.smack.XMPPException;

import app.listeners.RoomMessageListener;
import app.listeners.RoomSubjectListener;
import app.messages.DialogMessage;

public interface ChatRoom<C extends ChatRoom> {
    void join() throws XMPPException, SmackException.NotConnectedException;

    void leave() throws XMPPException, SmackException.NotConnectedException;

    void sendMessage(DialogMessage message) throws XMPPException, SmackException.NotConnectedException;

    void sendMessageAsync(DialogMessage message) throws SmackException.NotConnectedException;

    void addMessageListener(RoomMessageListener<C> listener);

    void addSubjectListener(RoomSubjectListener<C> listener);
}
