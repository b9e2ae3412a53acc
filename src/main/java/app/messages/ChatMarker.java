package app.messages;

import org.jivesoftware.smack.packet.XmlEnvironment;
import org.jivesoftware.smack.provider.ExtensionElementProvider;
import org.jivesoftware.smack.util.XmlStringBuilder;

import app.stanza.XmppExtension;

public final class ChatMarker implements XmppExtension {
    public String id;
    public int type;

    public ChatMarker(int type, String id) {
        this.type = type;
        this.id = id;
    }

    // 3 = displayed, 2 = received, anything else = markable
    @Override
    public String getElementName() {
        if (type == 3) {
            return "displayed";
        } else if (type == 2) {
            return "received";
        } else {
            return "markable";
        }
    }

    @Override
    public String getNamespace() {
        // All three marker kinds share this namespace.
        return "urn:xmpp:chat-markers:0";
    }

    @Override
    public CharSequence toXML(XmlEnvironment enclosingNamespace) {
        // The element name comes from getElementName(), so type 1 and any unknown type both build
        // a markable element.
        XmlStringBuilder builder = new XmlStringBuilder();
        builder.halfOpenElement(getElementName());
        {
            builder.xmlnsAttribute(getNamespace());
            // a markable element carries no id
            if (type != 1) {
                builder.attribute("id", id);
            }
        }
        builder.closeEmptyElement();
        return builder;
    }

    public static final class ChatMarkerProvider extends ExtensionElementProvider<ChatMarker> {
        /**
         * Builds the marker from its element: displayed is 3, received 2, markable 1.
         */
        @Override
        public ChatMarker parse(org.jivesoftware.smack.xml.XmlPullParser parser, int initialDepth, org.jivesoftware.smack.packet.XmlEnvironment xmlEnvironment) {
            String name = parser.getName();
            int type = "displayed".equals(name) ? 3 : "received".equals(name) ? 2 : 1;
            return new ChatMarker(type, parser.getAttributeValue("", "id"));
        }
    }
}
