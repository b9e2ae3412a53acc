package ui;

import org.jivesoftware.smack.packet.ExtensionElement;
import org.jivesoftware.smack.util.XmlStringBuilder;

/**
 * Thin class standing in for Smack's org.jivesoftware.smack.util.XmlStringBuilder under its
 * shortened name ui.e_2: h = halfOpenElement, q = xmlnsAttribute, c = attribute,
 * e = closeEmptyElement. Each call is handed on to the real builder.
 */
public class e_2 extends XmlStringBuilder {
    public e_2() {
    }

    public e_2(ExtensionElement element) {
        super(element);
    }

    public e_2 h(String name) {
        halfOpenElement(name);
        return this;
    }

    public e_2 q(String namespace) {
        xmlnsAttribute(namespace);
        return this;
    }

    public e_2 c(String name, String value) {
        attribute(name, value);
        return this;
    }

    public e_2 e() {
        closeEmptyElement();
        return this;
    }
}
