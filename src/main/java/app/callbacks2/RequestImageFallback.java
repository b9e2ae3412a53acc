/*
 * Picasso callback for customer rows that shows a bundled placeholder in the row's avatar when the
 * profile image fails to load. Success needs no action, because Picasso has already set the image.
 */
package app.callbacks2;

import android.widget.ImageView;

import com.app.paybag.R;

import com.squareup.picasso.Callback;

public final class RequestImageFallback implements Callback {
    public final RequestViewHolder holder;

    public RequestImageFallback(RequestViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onError(Exception e) {
        ImageView avatar = holder.avatar;
        avatar.setImageResource(R.drawable.ic_dummy_pic);
    }

    @Override
    public void onSuccess() {

    }
}
