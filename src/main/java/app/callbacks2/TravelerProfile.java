/*
 * Holds one traveller entry read from JSON by Gson and exposed through getters. Several alias
 * getters return the same values under other names. Keys are mapped with @SerializedName, and many
 * contain spaces and mixed case. The class is Serializable so it can travel in an Intent or
 * Bundle. Integer and Boolean fields are boxed and, like every field, stay null when the JSON
 * lacks the key.
 */
package app.callbacks2;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public final class TravelerProfile implements Serializable {
    @SerializedName("ID")
    @Expose
    private Integer travelerId;
    @SerializedName("Name")
    @Expose
    private String Name;
    /**
     * The key contains a space, so the JSON must use "Profile Picture" exactly; a camel-case key
     * would leave the field null.
     */
    @SerializedName("Profile Picture")
    @Expose
    private String profilePicture;
    /**
     * Case differs between pairs: "From City" but "To city", and "From Country" but "To country".
     */
    @SerializedName("From City")
    @Expose
    private String fromCity;
    @SerializedName("To city")
    @Expose
    private String toCity;
    @SerializedName("From Country")
    @Expose
    private String fromCountry;
    @SerializedName("To country")
    @Expose
    private String toCountry;
    @SerializedName("Departure Date")
    @Expose
    private String departureDate;
    @SerializedName("Departure Time")
    @Expose
    private String departureTime;
    @SerializedName("Travel By")
    @Expose
    private String travelBy;
    /**
     * Kept as text, so the server's number format reaches the screen unparsed.
     */
    @SerializedName("Charges per KG")
    @Expose
    private String chargesPerKg;
    @SerializedName("Rating")
    @Expose
    private String rating;
    /**
     * Boxed, so a missing "Completed Task" gives null rather than 0, and unboxing it would throw
     * NullPointerException.
     */
    @SerializedName("Completed Task")
    @Expose
    private Integer completedTasks;
    @SerializedName("Arrival Time")
    @Expose
    private String arrivalTime;
    @SerializedName("Phone")
    @Expose
    private String phone;
    @SerializedName("availableSpace")
    @Expose
    private String availableSpace;

    public Integer getTravelerId() {
        return travelerId;
    }

    public String getName() {
        return Name;
    }

    public String getProfilePicture() {
        return profilePicture;
    }

    public String getFromCity() {
        return fromCity;
    }

    public String getToCity() {
        return toCity;
    }

    public String getFromCountry() {
        return fromCountry;
    }

    public String getToCountry() {
        return toCountry;
    }

    public String getDepartureDate() {
        return departureDate;
    }

    /**
     * Mapped from the camel-case "serviceDetails", unlike the spaced keys above.
     */
    @SerializedName("serviceDetails")
    @Expose
    private String serviceDetails;

    public String getServiceDetails() {
        return serviceDetails;
    }

    public String getTravelBy() {
        return travelBy;
    }

    public String getChargesPerKg() {
        return chargesPerKg;
    }

    public Integer getCompletedTasks() {
        return completedTasks;
    }

    public String getPhone() {
        return phone;
    }

    public String getAvailableSpace() {
        return availableSpace;
    }
    /**
     * Both rating totals arrive as strings and are returned without conversion.
     */
    @SerializedName("totalAverageRating")
    @Expose
    private String totalAverageRating;
    @SerializedName("totalRatingGiven")
    @Expose
    private String totalRatingGiven;
    @SerializedName("bloxId")
    @Expose
    private String bloxId;

    public String getTotalAverageRating() {
        return totalAverageRating;
    }
@SerializedName("userCountryCode")
    @Expose
    private String userCountryCode;
    @SerializedName("travelerCountryCode")
    @Expose
    private String travelerCountryCode;

    public String getTotalRatingGiven() {
        return totalRatingGiven;
    }

    public String getBloxId() {
        return bloxId;
    }

    public String getUserCountryCode() {
        return userCountryCode;
    }
/**
 * Maps "isEmailVerified"; getVerified reads the separate "verified" key, so the two flags can
 * differ.
 */
@SerializedName("isEmailVerified")
    @Expose
    private Boolean emailVerified;
@SerializedName("travelerEmail")
    @Expose
    private String travelerEmail;

    public String getTravelerEmail() {
        return travelerEmail;
    }

    public Boolean getVerified() {
        return verified;
    }

    /**
     * Returns the list Gson built, or null when "verificationData" is absent, so callers should
     * check before iterating.
     */
    public List<String> getVerificationData() {
        return verificationData;
    }

    @SerializedName("verificationData")
    @Expose
    private List<String> verificationData;

    @SerializedName("verified")
    @Expose
    private Boolean verified;

    // The names BookingAdapter reads
    public String getPrice() {
        // Price is the "Charges per KG" value.
        return getChargesPerKg();
    }

    public String getDateFrom() {
        // Returns the "Departure Date" text as received.
        return getDepartureDate();
    }

    public String getRatingCount() {
        // The rating count is the "totalRatingGiven" string.
        return getTotalRatingGiven();
    }

    public String getSpace() {
        // Space is the "availableSpace" value.
        return getAvailableSpace();
    }

    public String getProfileImage() {
        // The image is the "Profile Picture" value.
        return getProfilePicture();
    }
}
