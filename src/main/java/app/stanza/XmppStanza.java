/*
 * Shared base for XmppMessage and XmppPresence, holding the to and from text both write out.
 */
package app.stanza;

import org.jivesoftware.smack.packet.Stanza;

/**
 * A stanza the chat code builds and reads itself: its address is kept as the text it was given.
 */
public abstract class XmppStanza extends Stanza {
    public String to;
    public String from;
}
