package ni;

import org.jivesoftware.smack.packet.XmlEnvironment;

import app.stanza.XmppExtension;

/**
 * Thin interface standing in for Smack's org.jivesoftware.smack.packet.ExtensionElement under its
 * shortened name ni.c, with the short member names the chat extensions implement: e() =
 * getElementName(), f() = getNamespace(), g() = toXML(). Smack's calls are handed on to them.
 */
public interface c extends XmppExtension {
    String e();

    String f();

    CharSequence g();

    @Override
    default String getElementName() {
        return e();
    }

    @Override
    default String getNamespace() {
        return f();
    }

    @Override
    default CharSequence toXML(XmlEnvironment enclosingNamespace) {
        return g();
    }
}
