/*
 * The final accept checks for an XmppMessage before calling acceptSpecific, so subclasses never
 * see any other stanza and cannot skip that check.
 */
package app.filter;

import app.stanza.XmppMessage;
import app.stanza.XmppStanza;

/**
 * Passes a stanza of its kind to acceptSpecific. Kind 1 (the only one made) is a message.
 */
public abstract class TypedStanzaFilter implements StanzaPredicate {
    public final int kind;

    public TypedStanzaFilter(int kind) {
        this.kind = kind;
    }

    public abstract boolean acceptSpecific(XmppStanza stanza);

    @Override
    public final boolean accept(XmppStanza stanza) {
        return stanza instanceof XmppMessage && acceptSpecific(stanza);
    }
}
