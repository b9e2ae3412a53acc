/*
 * Immutable holder of one drawable resource id, exposed both as a field and through getImageRes.
 */
package slides;

/**
 * One tutorial slide: the picture it shows.
 */
public final class SlideItem {

    public final int imageRes;

    public SlideItem(int imageRes) {
        this.imageRes = imageRes;
    }

    public int getImageRes() {
        return imageRes;
    }
}
