/*
 * Rating bar listener that copies each new rating into the rating activity's rating field as a
 * whole number.
 */
package app.history;

import android.widget.RatingBar;

import com.app.paybag.history.RatingActivity;

public final class RatingBarListener implements RatingBar.OnRatingBarChangeListener {
    public final RatingActivity activity;

    public RatingBarListener(RatingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
        RatingActivity ratingActivity = this.activity;
        // The cast drops the fractional part rather than rounding, so a rating of 3.5 is stored as
        // 3.
        ratingActivity.rating = (int) ratingBar.getRating();
    }
}
