/*
 * Binds ReviewResponse entries to review rows, showing the user name, comment, formatted creation
 * date and star rating. The user image value, the row's image view and a ReviewImageCallback are
 * handed to the s_2 call chain, and that callback can put a placeholder picture into the same
 * view. Views come from the ReviewViewHolder that onCreateViewHolder builds for each inflated
 * review_row.
 */
package app.inbox;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.paybag.R;

import utils.AppUtils;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

import je.s_2;

import app.history.ReviewResponse;

public final class ReviewAdapter extends RecyclerView.Adapter {
    /**
     * Kept by reference and only read here; getItemCount follows its size.
     */
    public final ArrayList<ReviewResponse> reviews;

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ReviewViewHolder viewHolder = (ReviewViewHolder) holder;
        Intrinsics.checkNotNullParameter(viewHolder, "holder");
        Object responseObj = this.reviews.get(position);
        // Throws NullPointerException if the list holds a null entry at this position.
        Intrinsics.checkNotNullExpressionValue(responseObj, "list.get(position)");
        ReviewResponse response = (ReviewResponse) responseObj;

        TextView nameText = viewHolder.nameText;
        Intrinsics.checkNotNull(nameText);
        nameText.setText(response.getUserName());

        TextView commentText = viewHolder.commentText;
        Intrinsics.checkNotNull(commentText);
        commentText.setText(response.getUserComment());

        TextView dateText = viewHolder.dateText;
        Intrinsics.checkNotNull(dateText);
        dateText.setText(AppUtils.formatDate(response.getCreatedAt()));

        // Float.parseFloat throws NumberFormatException on a non-numeric rating. When the rating
        // is null the bar shows no stars.
        if (response.getProviderRating() != null) {
            RatingBar ratingBar = viewHolder.ratingBar;
            Intrinsics.checkNotNull(ratingBar);
            String providerRating = response.getProviderRating();
            Intrinsics.checkNotNullExpressionValue(providerRating, "mObj.providerRating");
            ratingBar.setRating(Float.parseFloat(providerRating));
        } else {
            // Resetting to 0 matters because a recycled holder would otherwise keep the previous
            // review's stars.
            viewHolder.ratingBar.setRating(0);
        }

        // Creates a new ReviewImageCallback bound to this holder on every bind, so that callback's
        // a(Exception) puts R.drawable.ic_dummy_pic into this row's image view.
        s_2
                .d()
                .f(response.getUserImage())
                .d(viewHolder.userImage, new ReviewImageCallback(viewHolder));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.review_row, parent, false);
        Intrinsics.checkNotNullExpressionValue(view, "inflater.inflate(R.layou\u2026eview_row,  parent,false)");
        return new ReviewViewHolder(view);
    }

    @Override
    public final int getItemCount() {
        return this.reviews.size();
    }

    /**
     * Stores the caller's list without copying it, so later changes to it need a notify call
     * before they show.
     */
    public ReviewAdapter(ArrayList<ReviewResponse> reviews) {
        this.reviews = reviews;
    }
}
