package app.stanza;

import org.jivesoftware.smack.packet.ExtensionElement;

/**
 * An extension element the chat code puts on its messages.
 */
public interface XmppExtension extends ExtensionElement {
}
