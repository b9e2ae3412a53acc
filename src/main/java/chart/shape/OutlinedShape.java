/*
 * Adds a separate anti-aliased stroke Paint whose width is copied from the style's strokeWidth
 * once, at construction, so later style changes do not reach it.
 */
package chart.shape;

import android.graphics.Paint;

import styling.ChartStyle;
import drawing.IndicatorShape;

public final class OutlinedShape extends IndicatorShape {
    public Paint strokePaint;

    public OutlinedShape(Paint paint, ChartStyle chartStyle) {
        super(paint, chartStyle, 8);
        this.strokePaint = new Paint();
        this.strokePaint.setStyle(Paint.Style.STROKE);
        this.strokePaint.setAntiAlias(true);
        this.strokePaint.setStrokeWidth(chartStyle.strokeWidth);
    }
}
