/*
 * Models the muc#user x element of a room presence, holding the status codes the room reports to
 * the user. from reads it off a presence, and toXML writes one empty status element per code. Only
 * the 403 REJECTED status is defined.
 */
package app.mucuser;

import org.jivesoftware.smack.packet.XmlEnvironment;
import org.jivesoftware.smack.util.XmlStringBuilder;

import java.util.Collection;
import java.util.HashSet;

import app.stanza.XmppExtension;
import app.stanza.XmppPresence;

/**
 * What a room tells a user about their place in it, carried on the room's presence: the status
 * codes of the user's membership.
 */
public final class RoomUserExtension implements XmppExtension {
    public static final String NAMESPACE = "http://jabber.org/protocol/muc#user";

    public enum Status {
        REJECTED(403);

        public final int code;

        Status(int code) {
            this.code = code;
        }
    }

    /**
     * A set, so each status is written at most once, in no fixed order.
     */
    public final Collection<Status> statusCodes = new HashSet<>();

    /**
     * The extension of a presence, or null when it has none.
     */
    public static RoomUserExtension from(XmppPresence presence) {
        // The cast requires whatever is registered for x in this namespace to be a
        // RoomUserExtension.
        return presence == null ? null : (RoomUserExtension) presence.getExtension("x", NAMESPACE);
    }

    @Override
    public String getElementName() {
        return "x";
    }

    @Override
    public String getNamespace() {
        return NAMESPACE;
    }

    @Override
    public XmlStringBuilder toXML(XmlEnvironment enclosingNamespace) {
        XmlStringBuilder xml = new XmlStringBuilder(this);
        xml.rightAngleBracket();
        for (Status status : statusCodes) {
            xml.halfOpenElement("status").attribute("code", status.code).closeEmptyElement();
        }
        xml.closeElement(this);
        return xml;
    }
}
