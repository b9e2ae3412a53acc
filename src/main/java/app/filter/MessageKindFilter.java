/*
 * Three shared instances test whether a stanza is an XmppMessage and, unless their type is null,
 * whether it has exactly that message type. The private constructor means no other instances
 * exist.
 */
package app.filter;

import app.stanza.XmppMessage;
import app.stanza.XmppStanza;

/**
 * MESSAGE accepts any message, GROUPCHAT and ERROR a message of that type.
 */
public final class MessageKindFilter implements StanzaPredicate {
    public static final MessageKindFilter MESSAGE = new MessageKindFilter(null);
    public static final MessageKindFilter GROUPCHAT = new MessageKindFilter(XmppMessage.Type.groupchat);
    public static final MessageKindFilter ERROR = new MessageKindFilter(XmppMessage.Type.error);

    public final XmppMessage.Type type;

    private MessageKindFilter(XmppMessage.Type type) {
        this.type = type;
    }

    @Override
    public boolean accept(XmppStanza stanza) {
        return stanza instanceof XmppMessage && (type == null || ((XmppMessage) stanza).getType() == type);
    }
}
