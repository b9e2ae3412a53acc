/*
 * Accepts through Class.isInstance, so subclasses of the given class match too and a null stanza
 * never does.
 */
package app.filter;

import app.stanza.XmppStanza;

/**
 * Accepts a stanza of the given class.
 */
public final class StanzaClassFilter implements StanzaPredicate {
    public final Class<? extends XmppStanza> stanzaClass;

    public StanzaClassFilter(Class<? extends XmppStanza> stanzaClass) {
        this.stanzaClass = stanzaClass;
    }

    @Override
    public boolean accept(XmppStanza stanza) {
        return stanzaClass.isInstance(stanza);
    }
}
