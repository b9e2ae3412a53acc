package app.chatstate;

import ni.c;

import ui.e_2;

/**
 * Extension element carrying a chat state in the {@value NAMESPACE} namespace.
 */
public final class ChatStateExtension implements c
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
     * @see #e()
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
    public String e() {
        // The element name is the only part that varies with the state.
        return ChatStateNames.elementName(this.state);
    }

    @Override
    public String f() {
        // The namespace is fixed, so every instance reports the same one whatever its state.
        return NAMESPACE;
    }

    @Override
    public CharSequence g() {
        // e() is called on the builder before it is returned as this extension's character
        // sequence.
        final e_2 xml = new e_2(this);
        xml.e();

        return xml;
    }
}
