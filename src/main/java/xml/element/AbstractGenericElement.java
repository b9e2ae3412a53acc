/*
 * Abstract XML element base, typed by I, that declares no members of its own.
 */
package xml.element;

import core.BaseXmlElement;

public abstract class AbstractGenericElement<I> extends BaseXmlElement {
}
