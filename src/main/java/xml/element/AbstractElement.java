package xml.element;

import org.jivesoftware.smack.packet.ExtensionElement;

import core.BaseXmlElement;

/**
 * Declares no members. EE must be an ExtensionElement.
 */
public abstract class AbstractElement<EE extends ExtensionElement> extends BaseXmlElement {


}
