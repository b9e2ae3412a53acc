/*
 * Registers one stanza listener per connection and forwards chat error messages to the listeners
 * in its set. A stanza reaches them only if the combined filter accepts it: error kind, message
 * kind and WebRtcErrorFilter together. The handler stores itself in a static weak map keyed by the
 * connection, which ChatService uses to clear its listeners or drop the handler. The weak keys
 * mean the map entry alone does not keep a discarded connection reachable.
 */
package app.chat;

import java.util.WeakHashMap;
import java.util.concurrent.CopyOnWriteArraySet;

import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smack.packet.Stanza;

import app.filter.CombinedFilter;
import app.filter.MessageKindFilter;
import app.filter.StanzaPredicate;
import app.messages.ExtraParamsExtension;
import app.stanza.XmppMessage;
import app.stanza.XmppStanza;
import app.util.ChatUtils;
import org.jivesoftware.smack.StanzaListener;

/**
 * Mode 0, so a null connection is not rejected here.
 */
public final class ErrorMessageHandler extends ConnectionHolder {
    /**
     * A raw WeakHashMap: values come back as Object, and callers cast them to ErrorMessageHandler.
     */
    public static final WeakHashMap managersByConnection = new WeakHashMap();

    /**
     * Copy-on-write, so listeners can be added or cleared while processStanza is iterating over
     * them.
     */
    public CopyOnWriteArraySet listeners = new CopyOnWriteArraySet();

    /**
     * One handler per connection; it records itself in the weak map keyed by that connection.
     */
    public ErrorMessageHandler(XMPPConnection xmppConnection) {
        super(xmppConnection, 0);
        CombinedFilter errorFilter = new CombinedFilter(MessageKindFilter.ERROR, MessageKindFilter.MESSAGE, new WebRtcErrorFilter());
        StanzaListener errorListener = new StanzaListener() {
            /**
             * Hands each error message to the listeners.
             */
            @Override
            public void processStanza(Stanza stanza) {
                for (Object listener : listeners) {
                    ((MessageListener) listener).onMessage((XmppMessage) stanza);
                }
            }
        };
        org.jivesoftware.smack.a_2 connection = (org.jivesoftware.smack.a_2) xmppConnection;
        connection.a(errorListener, errorFilter);
        // Stored last, after the listener is set up. A second handler for the same connection
        // replaces the earlier map entry.
        managersByConnection.put(connection, this);
    }

    // Accepts error messages unless they belong to the WebRTC video chat module
    public static final class WebRtcErrorFilter implements StanzaPredicate {
        @Override
        public final boolean accept(XmppStanza stanza) {
            if (stanza instanceof XmppMessage) {
                XmppMessage message = (XmppMessage) stanza;
                // ChatUtils.isExcluded can reject any error message before the extension is looked
                // at.
                if (message.getType().equals(XmppMessage.Type.error) && !ChatUtils.isExcluded(message)) {
                    // The extension is looked up under element "extraParams" in namespace
                    // "jabber:client".
                    ExtraParamsExtension extraParams = (ExtraParamsExtension) message.getExtension("extraParams", "jabber:client");
                    if (extraParams != null) {
                        // A missing extension or missing moduleIdentifier still counts as
                        // accepted. The match is exact and case-sensitive.
                        String s = extraParams.params.get("moduleIdentifier");
                        if (s != null && s.equals("WebRTCVideoChat")) {
                            return false;
                        }
                    }
                    return true;
                }
            }
            // Stanzas that are not messages, and messages that are not errors, are rejected.
            return false;
        }
    }

}
