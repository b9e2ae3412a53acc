/*
 * Message stanza that writes its own XML. It emits the addressing and id attributes, the type, an
 * optional body, then every extension in the order added. toString returns that same XML, so
 * logging a message shows its exact markup.
 */
package app.stanza;

import org.jivesoftware.smack.packet.ExtensionElement;
import org.jivesoftware.smack.packet.XmlEnvironment;
import org.jivesoftware.smack.util.XmlStringBuilder;

/**
 * A chat message: its type, address, body and extensions, written out as a message element.
 */
public final class XmppMessage extends XmppStanza {
    public enum Type {
        normal, chat, groupchat, headline, error
    }

    /**
     * Defaults to normal. type is always written, unlike to, from and id, which are left out when
     * null.
     */
    public Type type = Type.normal;
    public String body;
    public String subject;

    public Type getType() {
        return type;
    }

    public String getBody() {
        return body;
    }

    @Override
    public String getElementName() {
        return "message";
    }

    @Override
    public XmlStringBuilder toXML(XmlEnvironment enclosingNamespace) {
        XmlStringBuilder xml = new XmlStringBuilder();
        xml.halfOpenElement("message");
        xml.optAttribute("to", to);
        xml.optAttribute("from", from);
        xml.optAttribute("id", getStanzaId());
        xml.attribute("type", type.name());
        xml.rightAngleBracket();
        // optElement writes no body element at all when body is null, as for a marker built by
        // createMarker.
        xml.optElement("body", body);
        for (ExtensionElement extension : getExtensions()) {
            xml.append(extension.toXML(enclosingNamespace));
        }
        xml.closeElement("message");
        return xml;
    }

    @Override
    public String toString() {
        return toXML((XmlEnvironment) null).toString();
    }
}
