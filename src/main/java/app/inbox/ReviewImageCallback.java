/*
 * Implements e_2 for a review row. When handed an exception, it puts the placeholder picture into
 * that row's user image view; its other method does nothing.
 */
package app.inbox;

import android.widget.ImageView;

import com.app.paybag.R;

import kotlin.jvm.internal.Intrinsics;

import je.e_2;

public final class ReviewImageCallback implements e_2 {
    public final ReviewViewHolder holder;

    @Override
    public final void a(Exception e) {
        Intrinsics.checkNotNullParameter(e, "e");

        ImageView userImage = holder.userImage;
        Intrinsics.checkNotNull(userImage);

        userImage.setImageResource(R.drawable.ic_dummy_pic);
    }

    @Override
    public final void b() {
        // no-op
    }

    public ReviewImageCallback(ReviewViewHolder holder) {
        this.holder = holder;
    }
}
