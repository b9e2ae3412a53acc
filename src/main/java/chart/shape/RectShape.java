/*
 * Base indicator shape holding one reusable RectF that subclasses such as PillShape overwrite on
 * each draw.
 */
package chart.shape;

import android.graphics.Paint;
import android.graphics.RectF;

import styling.ChartStyle;
import drawing.IndicatorShape;

public class RectShape extends IndicatorShape {
    public RectF bounds = new RectF();

    public RectShape(Paint paint, ChartStyle chartStyle) {
        super(paint, chartStyle, 8);
    }
}
