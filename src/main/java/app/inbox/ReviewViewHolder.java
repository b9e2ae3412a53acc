/*
 * Caches the review row's name, date, comment, rating bar and user image views once per inflated
 * row. ReviewAdapter reads them on each bind and ReviewImageCallback reads the image view, so an
 * id missing from review_row leaves a null field.
 */
package app.inbox;

import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.paybag.R;

public final class ReviewViewHolder extends RecyclerView.ViewHolder {
    public TextView nameText;

    public TextView dateText;

    public TextView commentText;

    public RatingBar ratingBar;

    public ImageView userImage;

    public ReviewViewHolder(View view) {
        super(view);
        this.nameText = view.findViewById(R.id.txt_name_user);
        this.ratingBar = view.findViewById(R.id.rating_bar);
        this.dateText = view.findViewById(R.id.txt_date);
        this.commentText = view.findViewById(R.id.txt_review_comment);
        this.userImage = view.findViewById(R.id.userImage);
    }
}
