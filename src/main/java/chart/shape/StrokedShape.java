/*
 * Adds a separate anti-aliased stroke Paint, but unlike OutlinedShape leaves its stroke width at
 * the Paint default instead of reading it from the style.
 */
package chart.shape;

import android.graphics.Paint;

import styling.ChartStyle;
import drawing.IndicatorShape;

public final class StrokedShape extends IndicatorShape {
    public Paint strokePaint;

    public StrokedShape(Paint paint, ChartStyle chartStyle) {
        super(paint, chartStyle, 8);
        this.strokePaint = new Paint();
        this.strokePaint.setStyle(Paint.Style.STROKE);
        this.strokePaint.setAntiAlias(true);
    }
}
