/*
 * A horizontal LinearLayout driven by a ViewPager: attachViewPager makes one dot per page, colours
 * the dots through select, and keeps them in step with page changes.
 */
package slides;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * A row of dots, one per page of a ViewPager, with the current page's dot filled.
 */
public final class DotsIndicator extends LinearLayout {

    private static final int SELECTED = 0xFFE91E63;
    private static final int UNSELECTED = 0xFFBDBDBD;

    public DotsIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void attachViewPager(ViewPager viewPager) {
        PagerAdapter adapter = viewPager.getAdapter();
        // A pager without an adapter gets no dots.
        int count = adapter != null ? adapter.getCount() : 0;
        // Earlier dots are removed, so a repeated call does not stack up rows.
        removeAllViews();
        // Eight density-independent pixels converted to screen pixels: at density 2.0, each dot is
        // 16 px wide with 8 px on each side.
        int size = (int) (8 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < count; i++) {
            View dot = new View(getContext());
            LayoutParams params = new LayoutParams(size, size);
            params.setMargins(size / 2, 0, size / 2, 0);
            addView(dot, params);
        }
        select(viewPager.getCurrentItem());
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                select(position);
            }
        });
    }

    private void select(int position) {
        for (int i = 0; i < getChildCount(); i++) {
            // Each dot gets its own new oval on every call; a position outside the dot range
            // leaves every dot in the unselected colour.
            GradientDrawable shape = new GradientDrawable();
            shape.setShape(GradientDrawable.OVAL);
            shape.setColor(i == position ? SELECTED : UNSELECTED);
            getChildAt(i).setBackground(shape);
        }
    }
}
