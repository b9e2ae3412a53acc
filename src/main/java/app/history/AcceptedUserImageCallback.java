/*
 * Image-load callback for a traveller row: on failure it replaces the row's accepted-user image
 * with the placeholder drawable, and on success it changes nothing.
 */
package app.history;

import android.widget.ImageView;

import com.app.paybag.R;

import images.ImageLoadCallback;

public final class AcceptedUserImageCallback implements ImageLoadCallback {
    public final TravellerRowViewHolder holder;

    public AcceptedUserImageCallback(TravellerRowViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onSuccess() {
    }

    @Override
    public final void onFailure(Exception e) {
        // The holder is captured at construction, so a failed load resets whichever row this
        // callback was created for.
        ImageView imageView = this.holder.acceptUserImage;
        imageView.setImageResource(R.drawable.ic_dummy_pic);
    }
}
