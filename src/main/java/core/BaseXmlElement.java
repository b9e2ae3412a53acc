package core;

/**
 * Base of the element registry's parsers: each turns one kind of XML element into its object.
 */
public abstract class BaseXmlElement {
}
