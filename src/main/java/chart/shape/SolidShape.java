/*
 * Builds an IndicatorShape from the given paint and style with the fixed value 8.
 */
package chart.shape;

import android.graphics.Paint;

import styling.ChartStyle;
import drawing.IndicatorShape;

public final class SolidShape extends IndicatorShape {
    public SolidShape(Paint paint, ChartStyle chartStyle) {
        super(paint, chartStyle, 8);
    }
}
