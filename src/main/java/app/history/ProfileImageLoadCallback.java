/*
 * Image-load callback for the rating screen: when loading the profile picture fails, it shows the
 * placeholder drawable in the circular profile view, and on success it does nothing.
 */
package app.history;

import com.app.paybag.R;
import com.app.paybag.history.RatingActivity;

import de.hdodenhof.circleimageview.CircleImageView;
import images.ImageLoadCallback;

public final class ProfileImageLoadCallback implements ImageLoadCallback {
    public final RatingActivity activity;

    public ProfileImageLoadCallback(RatingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess() {
    }

    /**
     * Looks up img_profile_show through the activity's cached view finder and casts it to
     * CircleImageView.
     */
    @Override
    public final void onFailure(Exception e) {
        ((CircleImageView) activity._$_findCachedViewById(R.id.img_profile_show)).setImageResource(R.drawable.ic_dummy_pic);
    }
}
