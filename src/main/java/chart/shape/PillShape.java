/*
 * Draws a range item as a circle at the given point in the primary color, then a rounded rectangle
 * spanning the range in the secondary color, laid out along the style's orientation.
 */
package chart.shape;

import android.graphics.Canvas;
import android.graphics.Paint;

import styling.ChartOrientation;
import styling.ChartStyle;
import item.DrawItem;
import range.RangeItem;

public final class PillShape extends RectShape {
    /**
     * Items that are not RangeItem are skipped without drawing. The shared bounds field is
     * overwritten on every call, and the paint is left set to the secondary color afterwards.
     */
    public final void drawShape(Canvas canvas, DrawItem drawItem, int x, int y) {
        if (!(drawItem instanceof RangeItem)) {
            return;
        }
        RangeItem rangeItem = (RangeItem) drawItem;
        int start = rangeItem.start;
        int end = rangeItem.end;
        // Integer halving: a size of 10 at y 50 gives top 45 and bottom 55, and a size of 11 gives
        // the same.
        int halfSize = rangeItem.size / 2;
        int radius = ((ChartStyle) this.style).radius;
        int primaryColor = ((ChartStyle) this.style).primaryColor;
        int secondaryColor = ((ChartStyle) this.style).secondaryColor;
        if (((ChartStyle) this.style).getOrientation() == ChartOrientation.HORIZONTAL) {
            this.bounds.left = (float) start;
            this.bounds.right = (float) end;
            this.bounds.top = (float) (y - halfSize);
            this.bounds.bottom = (float) (y + halfSize);
        } else {
            this.bounds.left = (float) (x - halfSize);
            this.bounds.right = (float) (x + halfSize);
            this.bounds.top = (float) start;
            this.bounds.bottom = (float) end;
        }
        ((Paint) super.paint).setColor(primaryColor);
        canvas.drawCircle((float) x, (float) y, (float) radius, (Paint) super.paint);
        ((Paint) super.paint).setColor(secondaryColor);
        // Drawn after the circle, so where the two overlap the rectangle's color is the one that
        // shows.
        canvas.drawRoundRect(this.bounds, (float) radius, (float) radius, (Paint) super.paint);
    }

    public PillShape(Paint paint, ChartStyle chartStyle) {
        super(paint, chartStyle);
    }
}
