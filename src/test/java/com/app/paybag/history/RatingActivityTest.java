/*
 * Follows a delivered request to its rating and review. The sender opens RatingActivity with the
 * extras the history list would pass, is refused until stars are chosen, then submits 4 stars and
 * a comment. The test then opens LastReviewActivity for the traveller and waits for exactly one
 * review. A second test binds two ReviewResponse rows into the same holder to check that a reused
 * row is reset.
 */
package com.app.paybag.history;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.RatingBar;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.app.paybag.AppHost;
import com.app.paybag.R;
import com.app.paybag.SignedIn;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class RatingActivityTest extends AppHost {

    @Test
    public void senderRatesTravellerAndSeesTheReview() throws Exception {
        // The rating is given on a request taken all the way to delivery.
        Parcels p = new Parcels("rate", "30031").delivered();
        Parcels.logInAs(p.senderEmail);
        // as HistoryFragment.onRateClicked starts it for the completed row's rating
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RatingActivity.class)
                .putExtra("from", "travelShow").putExtra("id", p.id).putExtra("name", "Tom rate")
                .putExtra("email", p.travellerEmail).putExtra("phone", "+92 - 300311").putExtra("image", "");
        RatingActivity rating = Robolectric.buildActivity(RatingActivity.class, intent).setup().get();
        // With no stars chosen the screen refuses with a toast; the expected text keeps its
        // trailing space.
        rating.findViewById(R.id.btn_submit_rating).performClick();
        assertEquals("Please select rating ", ShadowToast.getTextOfLatestToast());
        ((RatingBar) rating.findViewById(R.id.ratingdriver)).setRating(4);
        ((TextView) rating.findViewById(R.id.edt_rating_comment)).setText("On time");
        rating.findViewById(R.id.btn_submit_rating).performClick();
        assertEquals("Thank you for your rating",
                ((TextView) SignedIn.dialogWith(R.id.txt_message_mobile).findViewById(R.id.txt_message_mobile)).getText().toString());

        // as HistoryFragment.onTravellerReviewsClicked opens the traveller's reviews
        LastReviewActivity reviews = Robolectric.buildActivity(LastReviewActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LastReviewActivity.class)
                        .putExtra("email", p.travellerEmail).putExtra("from", "history")).setup().get();
        RecyclerView list = reviews.findViewById(R.id.recycler_review);
        // Exactly one review is expected, because this tag's traveller has never been rated
        // before.
        SignedIn.until(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        assertEquals(1, list.getAdapter().getItemCount());
        // The header bar holds the single 4-star rating.
        assertEquals(4f, ((RatingBar) reviews.findViewById(R.id.ratingBar)).getRating(), 0.01);
    }

    @Test
    public void reusedReviewRowWithoutRatingShowsNoStars() {
        com.google.gson.Gson gson = new com.google.gson.Gson();
        // The first row has provider_rating "4". The second comes from empty JSON, so its fields
        // stay null.
        app.inbox.ReviewAdapter adapter = new app.inbox.ReviewAdapter(new java.util.ArrayList<>(java.util.List.of(
                gson.fromJson("{\"provider_rating\":\"4\"}", app.history.ReviewResponse.class),
                gson.fromJson("{}", app.history.ReviewResponse.class))));
        RecyclerView.ViewHolder row = adapter.createViewHolder(new android.widget.FrameLayout(RuntimeEnvironment.getApplication()), 0);
        adapter.bindViewHolder(row, 0);
        // Binding row 1 into the holder that just showed row 0 mimics recycling; the stars must
        // drop to 0 rather than keep the earlier 4.
        adapter.bindViewHolder(row, 1);
        assertEquals(0f, ((RatingBar) row.itemView.findViewById(R.id.rating_bar)).getRating(), 0.01);
    }
}
