/*
 * Stores the paint and style it is given, typed only as Object, so subclasses must cast them
 * before use.
 */
package drawing;

import android.graphics.Paint;

import styling.ChartStyle;

/**
 * Base of the indicator shapes: the paint they draw with and the style they read.
 */
public class IndicatorShape {
    public final Object paint;
    public final Object style;

    /**
     * The kind is not read; every shape passes 8.
     */
    public IndicatorShape(Paint paint, ChartStyle style, int kind) {
        this.paint = paint;
        this.style = style;
    }
}
