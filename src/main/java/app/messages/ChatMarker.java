package app.messages;

public final class ChatMarker implements ni.c {
    public String id;
    public int type;

    public ChatMarker(int type, String id) {
        this.type = type;
        this.id = id;
    }

    // 3 = displayed, 2 = received, anything else = markable
    @Override
    public String e() {
        if (type == 3) {
            return "displayed";
        } else if (type == 2) {
            return "received";
        } else {
            return "markable";
        }
    }

    @Override
    public String f() {
        // All three marker kinds share this namespace.
        return "urn:xmpp:chat-markers:0";
    }

    @Override
    public CharSequence g() {
        // The element name comes from e(), so type 1 and any unknown type both build a markable
        // element.
        ui.e_2 builder = new ui.e_2();
        builder.h(e());
        {
            builder.q(f());
            // a markable element carries no id
            if (type != 1) {
                builder.c("id", id);
            }
        }
        builder.e();
        return builder;
    }

    public static final class ChatMarkerProvider extends qi.b_2<ChatMarker> {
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
