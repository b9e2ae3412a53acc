package xml.element;

import bootstrap.CoreInfo;
import bootstrap.CoreInit;

import org.jxmpp.util.XmppStringUtils;

import org.jivesoftware.smack.util.StringUtils;

import java.util.concurrent.ConcurrentHashMap;

public final class ElementRegistry {

    /** Registered elements, keyed by their elementName and namespace pair. */
    public static final ConcurrentHashMap elements = new ConcurrentHashMap<>();

    public static final ConcurrentHashMap namespaces = new ConcurrentHashMap<>();

    public static final ConcurrentHashMap instances = new ConcurrentHashMap<>();


    static {
        // Reading these fields makes sure their classes are initialized first.
        int status = CoreInit.status;
        String label = CoreInfo.label;
    }

    /**
     * A later registration for the same name and namespace replaces the earlier one.
     */
    public static void register(final String elementName, final String namespace,
                                final Object element) {


        // Names are validated before the key is built, so empty names never enter the map.
        checkNames(elementName, namespace);

        String qName = XmppStringUtils.generateKey(elementName, namespace);
        ConcurrentHashMap elements = ElementRegistry.elements;
        elements.remove(qName);
        // element must be an AbstractElement. Otherwise this throws ClassCastException.
        elements.put(qName, (AbstractElement) element);
    }

    /**
     * @throws IllegalArgumentException if either Element name or Namespace are null or empty.
     */
    public static void checkNames(String elementName, String namespace) {
        if (StringUtils.isNullOrEmpty(elementName)) {
            throw new IllegalArgumentException("elementName must not be null or empty");
        }
        if (StringUtils.isNullOrEmpty(namespace)) {
            throw new IllegalArgumentException("namespace must not be null or empty");
        }
    }


}
