/*
 * Serializes the chat's extra message data as one extraParams element in the jabber:client
 * namespace. Callers fill params and attachments before the stanza is written. toXML then emits
 * each parameter as a child element named by its key, followed by one empty attachment element per
 * attachment.
 */
package app.messages;

import org.jivesoftware.smack.packet.XmlEnvironment;
import org.jivesoftware.smack.util.XmlStringBuilder;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.stanza.XmppExtension;

/**
 * The chat's own data on a message: named text parameters (such as the dialog id) and the
 * attachments, written as an extraParams element.
 */
public final class ExtraParamsExtension implements XmppExtension {
    public final List<MediaAttachment> attachments = new ArrayList<>();
    /**
     * A LinkedHashMap, so parameters are written in the order they were put.
     */
    public final Map<String, String> params = new LinkedHashMap<>();

    @Override
    public String getElementName() {
        return "extraParams";
    }

    @Override
    public String getNamespace() {
        return "jabber:client";
    }

    @Override
    public XmlStringBuilder toXML(XmlEnvironment enclosingNamespace) {
        XmlStringBuilder xml = new XmlStringBuilder(this);
        xml.rightAngleBracket();
        for (Map.Entry<String, String> param : params.entrySet()) {
            xml.element(param.getKey(), param.getValue());
        }
        for (MediaAttachment attachment : attachments) {
            xml.halfOpenElement("attachment");
            // optAttribute leaves out any null value, so an attachment with only a url is written
            // with that single attribute.
            xml.optAttribute("type", attachment.type);
            xml.optAttribute("id", attachment.id);
            xml.optAttribute("url", attachment.url);
            xml.optAttribute("content-type", attachment.getContentType());
            xml.closeEmptyElement();
        }
        xml.closeElement(this);
        return xml;
    }
}
