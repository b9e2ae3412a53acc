/*
 * Builds a chat-state message addressed to one occupant and passes it to the connection, which
 * must be an a_2. Nothing is kept between calls.
 */
package app.chat;

import org.jivesoftware.smack.SmackException;
import org.jivesoftware.smack.XMPPConnection;

import app.chatstate.ChatStateExtension;
import app.stanza.XmppMessage;
import app.tasks.UniqueId;

public final class ChatStateSender {
    /**
     * Each call sends a new body-less message that carries only a ChatStateExtension holding
     * chatState.
     */
    public final void sendChatState(XMPPConnection connection, String toOccupantName, XmppMessage.Type type, int chatState)
            throws SmackException.NotConnectedException {
        XmppMessage message = new XmppMessage();
        // Every message gets a fresh stanza id, so repeated calls never share one.
        message.setStanzaId(new UniqueId().toString());
        message.type = type;
        message.to = toOccupantName;
        // The chatState int is stored in the extension as given; this method does not check its
        // range.
        message.addExtension(new ChatStateExtension(chatState));
        ((org.jivesoftware.smack.a_2) connection).e(message);
    }
}
