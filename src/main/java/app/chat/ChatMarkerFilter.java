/*
 * Accepts a stanza only when it is a chat-type message carrying a chat-markers extension whose
 * type field is 2 or 3. Any other stanza, a message of another type, or one without that extension
 * is rejected.
 */
package app.chat;

import app.filter.StanzaPredicate;
import app.messages.ChatMarker;
import app.stanza.XmppMessage;
import app.stanza.XmppStanza;

public final class ChatMarkerFilter implements StanzaPredicate {
    @Override
    public final boolean accept(XmppStanza stanza) {
        if (stanza instanceof XmppMessage) {
            XmppMessage message = (XmppMessage) stanza;
            if (message.getType().equals(XmppMessage.Type.chat)) {
                ChatMarker chatMarker = (ChatMarker) message.getExtension("urn:xmpp:chat-markers:0");
                if (chatMarker != null && ((chatMarker.type == 3 || chatMarker.type == 2))) {
                    return true;
                }
            }
        }
        return false;
    }
}
