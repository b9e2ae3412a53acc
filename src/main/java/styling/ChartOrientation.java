/*
 * The two layouts an indicator can take; ChartStyle defaults to HORIZONTAL.
 */
package styling;

public enum ChartOrientation {
    HORIZONTAL,
    VERTICAL
}
