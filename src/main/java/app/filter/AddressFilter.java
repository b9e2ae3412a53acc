/*
 * Compares a stanza's from address with a fixed address, ignoring case. A stanza with no from, or
 * a filter made with a null address, never matches.
 */
package app.filter;

import app.stanza.XmppStanza;

/**
 * Accepts a stanza sent from the given address (compared without case).
 */
public final class AddressFilter implements StanzaPredicate {
    public final String address;

    private AddressFilter(String address) {
        this.address = address;
    }

    public static AddressFilter forAddress(String address) {
        return new AddressFilter(address);
    }

    @Override
    public boolean accept(XmppStanza stanza) {
        return stanza.from != null && stanza.from.equalsIgnoreCase(address);
    }
}
