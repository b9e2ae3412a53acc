/*
 * A DrawItem with three public int fields, all starting at 0.
 */
package range;

import item.DrawItem;

/**
 * A bar from start to end, size across.
 */
public class RangeItem extends DrawItem {
    public int start;
    public int end;
    public int size;
}
