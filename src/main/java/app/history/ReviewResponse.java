/*
 * Gson model for one review entry, with each field bound to a JSON key. Every value, including the
 * rating and the creation time, is kept as a string.
 */
package app.history;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class ReviewResponse {
    @SerializedName("userName")
    @Expose
    private String userName;

    @SerializedName("userImage")
    @Expose
    private String userImage;

    @SerializedName("provider_rating")
    @Expose
    private String providerRating;

    @SerializedName("created_at")
    @Expose
    private String createdAt;
    @SerializedName("user_comment")
    @Expose
    private String userComment;
    /**
     * Bound to the JSON key user_namme, which is separate from userName.
     */
    @SerializedName("user_namme")
    @Expose
    private String altUserName;

    public String getCreatedAt() {
        return createdAt;
    }

    public String getProviderRating() {
        return providerRating;
    }

    public String getUserComment() {
        return userComment;
    }

    public String getUserImage() {
        return userImage;
    }

    public String getUserName() {
        return userName;
    }
}
