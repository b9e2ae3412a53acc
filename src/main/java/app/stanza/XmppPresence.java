/*
 * Presence stanza that writes its own XML. It emits the to, from, id and type attributes, each
 * left out when null, then its extensions in order. toString gives the same XML.
 */
package app.stanza;

import org.jivesoftware.smack.packet.ExtensionElement;
import org.jivesoftware.smack.packet.XmlEnvironment;
import org.jivesoftware.smack.util.XmlStringBuilder;

/**
 * A presence: available (type null) or unavailable, to a room occupant's address when joining or
 * leaving a room.
 */
public final class XmppPresence extends XmppStanza {
    /**
     * While null, no type attribute is written; any other text is written as it stands.
     */
    public String type;

    @Override
    public String getElementName() {
        return "presence";
    }

    @Override
    public XmlStringBuilder toXML(XmlEnvironment enclosingNamespace) {
        XmlStringBuilder xml = new XmlStringBuilder();
        xml.halfOpenElement("presence");
        xml.optAttribute("to", to);
        xml.optAttribute("from", from);
        xml.optAttribute("id", getStanzaId());
        xml.optAttribute("type", type);
        xml.rightAngleBracket();
        for (ExtensionElement extension : getExtensions()) {
            xml.append(extension.toXML(enclosingNamespace));
        }
        xml.closeElement("presence");
        return xml;
    }

    @Override
    public String toString() {
        return toXML((XmlEnvironment) null).toString();
    }
}
