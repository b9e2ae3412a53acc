/*
 * Plain mutable holder with public fields; the int fields start at zero, and orientation starts
 * HORIZONTAL and is also readable through getOrientation.
 */
package styling;

/**
 * Sizes and colours of an indicator: the dot radius, the unselected (primary) and selected
 * (secondary) colours and the stroke width.
 */
public class ChartStyle {
    public int radius;
    public int primaryColor;
    public int secondaryColor;
    public int strokeWidth;
    public ChartOrientation orientation = ChartOrientation.HORIZONTAL;

    public ChartOrientation getOrientation() {
        return orientation;
    }
}
