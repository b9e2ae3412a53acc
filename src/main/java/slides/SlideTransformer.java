/*
 * Position is the page's offset from the centre in page widths, so alpha falls linearly: at 0.25
 * the page is 75% opaque.
 */
package slides;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * Fades a page out as it slides away and in as it slides into place.
 */
public final class SlideTransformer implements ViewPager.PageTransformer {

    @Override
    public void transformPage(View page, float position) {
        // A page one full width or more away is fully hidden.
        if (position <= -1f || position >= 1f) {
            page.setAlpha(0f);
        } else {
            page.setAlpha(1f - Math.abs(position));
        }
    }
}
