package qi;

import org.jivesoftware.smack.packet.ExtensionElement;
import org.jivesoftware.smack.provider.ExtensionElementProvider;

/**
 * Thin class standing in for Smack's org.jivesoftware.smack.provider.ExtensionElementProvider
 * under its shortened name qi.b_2: a parser that builds an extension element from XML.
 */
public abstract class b_2<E extends ExtensionElement> extends ExtensionElementProvider<E> {
}
