/*
 * Listens to the tutorial pager. On each selected page it looks up the pager and the next label in
 * the activity again, then relabels the button. The scroll callbacks are empty because only
 * selection matters.
 */
package slides;

import android.app.Activity;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.app.paybag.R;

/**
 * Labels the next button of the tutorial (WelcomeActivity) after the page shown: "Done" on the
 * last page, "Next" on the others.
 */
public final class PageChangeListener implements ViewPager.OnPageChangeListener {

    private final Activity activity;

    public PageChangeListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        ViewPager pager = activity.findViewById(R.id.viewpager);
        PagerAdapter adapter = pager.getAdapter();
        // With three slides, position 2 is the last and shows "Done"; a pager without an adapter
        // always shows "Next".
        boolean last = adapter != null && position == adapter.getCount() - 1;
        TextView next = activity.findViewById(R.id.txt_next);
        next.setText(last ? "Done" : "Next");
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
