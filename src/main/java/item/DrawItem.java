package item;

/**
 * A value an indicator shape draws. Subclasses carry the coordinates of one kind of shape.
 */
public class DrawItem {
}
