/*
 * An image-load callback bound to one sender row's holder. Success leaves the loaded image as
 * shown, and failure puts the placeholder on that holder's user image.
 */
package app.history;

import android.widget.ImageView;

import com.app.paybag.R;

import images.ImageLoadCallback;

public final class SenderRowImageCallback implements ImageLoadCallback {
    public final SenderRowViewHolder holder;

    public SenderRowImageCallback(SenderRowViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onSuccess() {
    }

    /**
     * A failed load only resets this row's user image to the placeholder. Other rows are
     * untouched.
     */
    @Override
    public final void onFailure(Exception e) {
        ImageView imageView = this.holder.userImage;
        imageView.setImageResource(R.drawable.ic_dummy_pic);
    }
}
