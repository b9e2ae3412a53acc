package app.chatstate;

import app.stanza.XmppExtension;

import org.jivesoftware.smack.packet.XmlEnvironment;
import org.jivesoftware.smack.util.XmlStringBuilder;

/**
 * Extension element carrying a chat state in the {@value NAMESPACE} namespace.
 */
public final class ChatStateExtension implements XmppExtension
{
    ////////
    //
    //  CONSTANTS
    //
    ////////

    /**
     * XML namespace of the chat states extension.
     */
    private static final String NAMESPACE = "http://jabber.org/protocol/chatstates";

    ////////
    //
    //  FIELDS
    //
    ////////

    /**
     * Chat state carried by this extension.
     * @see #getElementName()
     */
    public final int state;

    ////////
    //
    //  CONSTRUCTOR
    //
    ////////

    /**
     * Builds a new extension for provided chat state.
     *
     * @param newState State to be sent by this extension.
     * @see #state
     */
    public ChatStateExtension(final int newState) {
        this.state = newState;
    }

    ////////
    //
    //  METHODS
    //
    ////////

    /**
     * @return the element name of {@link #state the state} of this extension.
     */
    @Override
    public String getElementName() {
        // The element name is the only part that varies with the state.
        return ChatStateNames.elementName(this.state);
    }

    @Override
    public String getNamespace() {
        // The namespace is fixed, so every instance reports the same one whatever its state.
        return NAMESPACE;
    }

    @Override
    public CharSequence toXML(XmlEnvironment enclosingNamespace) {
        // The element is closed empty on the builder before it is returned as this extension's
        // character sequence.
        final XmlStringBuilder xml = new XmlStringBuilder(this);
        xml.closeEmptyElement();

        return xml;
    }
}
