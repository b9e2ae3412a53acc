/*
 * Lets these predicates plug into Smack as StanzaFilters. The Smack-facing accept casts to
 * XmppStanza and delegates, rejecting null and every other stanza type.
 */
package app.filter;

import org.jivesoftware.smack.filter.StanzaFilter;
import org.jivesoftware.smack.packet.Stanza;

import app.stanza.XmppStanza;

/**
 * A test on the chat code's own stanzas. Any other stanza is not accepted.
 */
public interface StanzaPredicate extends StanzaFilter {
    boolean accept(XmppStanza stanza);

    @Override
    default boolean accept(Stanza stanza) {
        return stanza instanceof XmppStanza && accept((XmppStanza) stanza);
    }
}
