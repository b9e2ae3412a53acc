package naming;

import org.jxmpp.util.XmppStringUtils;

/**
 * Thin class standing in for jxmpp's org.jxmpp.util.XmppStringUtils under the name the element
 * registry gives it: key = generateKey (element and namespace joined into one map key).
 */
public final class QualifiedNames {
    private QualifiedNames() {
    }

    public static String key(String element, String namespace) {
        return XmppStringUtils.generateKey(element, namespace);
    }
}
