package xml.element;

import extension.XmlExtension;

import core.BaseXmlElement;

/**
 * Declares no members. EE must be an XmlExtension.
 */
public abstract class AbstractElement<EE extends XmlExtension> extends BaseXmlElement {


}
