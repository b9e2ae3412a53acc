/*
 * Concrete generic element with Object as its type argument, adding no members.
 */
package xml.element;

public final class ObjectElement extends AbstractGenericElement<Object> {
}
