package extension;

import org.jivesoftware.smack.packet.ExtensionElement;

/**
 * Thin interface standing in for Smack's org.jivesoftware.smack.packet.ExtensionElement under the
 * name the element registry gives it.
 */
public interface XmlExtension extends ExtensionElement {
}
