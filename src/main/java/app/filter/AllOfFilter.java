/*
 * Runs the predicates in array order and stops at the first rejection, so later ones are not
 * evaluated. An empty array accepts every stanza, and the array is held as given, not copied.
 */
package app.filter;

import app.stanza.XmppStanza;

/**
 * Accepts a stanza that every one of the given predicates accepts.
 */
public class AllOfFilter implements StanzaPredicate {
    public final StanzaPredicate[] predicates;

    public AllOfFilter(StanzaPredicate[] predicates) {
        this.predicates = predicates;
    }

    @Override
    public boolean accept(XmppStanza stanza) {
        for (StanzaPredicate predicate : predicates) {
            if (!predicate.accept(stanza)) {
                return false;
            }
        }
        return true;
    }
}
