/*
 * Holds one customer record deserialized by Gson, with each field filled from the JSON key named
 * in its SerializedName. The getters return the stored values, and a second set of getters exposes
 * some of them under the names a booking list reads. Every field is marked Expose, so it is still
 * included when Gson is set to use only exposed fields. A key that is missing from the JSON leaves
 * its field null.
 */
package app.travel.ui;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class CustomerProfile {
    @Expose
    @SerializedName("bloxId")
    private String bloxId;
    @Expose
    @SerializedName("currencyCode")
    private String currencyCode;
    @Expose
    @SerializedName("totalRatingGiven")
    private String totalRatingGiven;
    /**
     * Boolean, not boolean, so a missing key gives null rather than false.
     */
    @Expose
    @SerializedName("verified")
    private Boolean verified;
    @Expose
    @SerializedName("customerRating")
    private String customerRating;
    @Expose
    @SerializedName("customerName")
    private String customerName;
    @Expose
    @SerializedName("totalAverageRating")
    private String totalAverageRating;
    /**
     * The JSON key isEmailVerified maps to the field emailVerified.
     */
    @Expose
    @SerializedName("isEmailVerified")
    private Boolean emailVerified;
    @Expose
    @SerializedName("customerPhone")
    private String customerPhone;
    /**
     * The explicit null matches Gson's default, so a missing key and an empty record both leave
     * this null.
     */
    @Expose
    @SerializedName("verificationData")
    private List<String> verificationData = null;
    @Expose
    @SerializedName("userCountryCode")
    private String userCountryCode;
    @Expose
    @SerializedName("departureDate")
    private String departureDate;
    @Expose
    @SerializedName("customerImage")
    private String customerImage;
    @Expose
    @SerializedName("fromCity")
    private String fromCity;
    /**
     * The JSON key uses a capital ID. As an Integer, a missing key stays null instead of 0.
     */
    @Expose
    @SerializedName("customerID")
    private Integer customerId;
    @Expose
    @SerializedName("isPhoneVerified")
    private Boolean phoneVerified;
    @Expose
    @SerializedName("totalRatingNumber")
    private String totalRatingNumber;
    @Expose
    @SerializedName("customerCompletedJobs")
    private String customerCompletedJobs;
    @Expose
    @SerializedName("toCity")
    private String toCity;
    @Expose
    @SerializedName("fromCountry")
    private String fromCountry;
    @Expose
    @SerializedName("toCountry")
    private String toCountry;
    /**
     * The only snake_case key in this class.
     */
    @Expose
    @SerializedName("traveller_email")
    private String travellerEmail;

    public final String getBloxId() {
        return bloxId;
    }

    public final String getCustomerCompletedJobs() {
        return customerCompletedJobs;
    }

    public final String getCustomerImage() {
        return customerImage;
    }

    public final String getCustomerName() {
        return customerName;
    }

    public final String getDepartureDate() {
        return departureDate;
    }

    public final String getFromCity() {
        return fromCity;
    }

    public final String getFromCountry() {
        return fromCountry;
    }

    public final String getToCity() {
        return toCity;
    }

    public final String getToCountry() {
        return toCountry;
    }

    public final String getTotalAverageRating() {
        return totalAverageRating;
    }

    public final String getTotalRatingGiven() {
        return totalRatingGiven;
    }

    public final String getTravellerEmail() {
        return travellerEmail;
    }

    /**
     * Returns the stored list itself, so changes made by the caller show up in this object.
     */
    public final List<String> getVerificationData() {
        return verificationData;
    }

    public final Boolean getVerified() {
        return verified;
    }

    // The names BookingAdapter reads
    public final String getName() {
        return getCustomerName();
    }

    /**
     * Each alias simply calls the matching getter. For example, getDateFrom returns departureDate
     * and getCompletedTasks returns customerCompletedJobs.
     */
    public final String getDateFrom() {
        return getDepartureDate();
    }

    public final String getCompletedTasks() {
        return getCustomerCompletedJobs();
    }

    /**
     * Returns totalRatingGiven, not totalRatingNumber.
     */
    public final String getRatingCount() {
        return getTotalRatingGiven();
    }

    public final String getProfileImage() {
        return getCustomerImage();
    }
}
