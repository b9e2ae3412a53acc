/*
 * Builds one ImageView per slide on demand. The view returned by instantiateItem is also the page
 * key, which is why isViewFromObject compares by identity and destroyItem removes that same view.
 */
package slides;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;

/**
 * Pages of the tutorial: one full-size picture per slide.
 */
public final class SlidePagerAdapter extends PagerAdapter {

    private final Context context;
    private final ArrayList<SlideItem> slides;

    public SlidePagerAdapter(Context context, ArrayList<SlideItem> slides) {
        this.context = context;
        this.slides = slides;
    }

    @Override
    public int getCount() {
        // Reads the list's current size; the list is the one the caller passed in, not a copy.
        return slides.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView imageView = new ImageView(context);
        // CENTER_INSIDE shrinks a large picture to fit but never enlarges a small one.
        imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        imageView.setImageResource(slides.get(position).getImageRes());
        container.addView(imageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Identity rather than equality, because the key object and the page view are the same
        // instance.
        return view == object;
    }
}
