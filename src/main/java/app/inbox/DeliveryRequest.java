/*
 * Holds one delivery request record decoded by Gson from a JSON object, with one field per key and
 * read-only getters for most fields. There are no setters and no constructor beyond the implicit
 * default one, so values are filled only by Gson's reflective field writes and then stay as
 * decoded. Each key is tied to its field by a @SerializedName string, many of which contain spaces
 * or capitals. @Expose marks every field, so a Gson instance that skips unannotated fields still
 * reads all of them.
 */
package app.inbox;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Implementing Serializable lets instances go through Java serialization. That succeeds only if
 * the runtime objects held in verificationData and postalCode are serializable too, since every
 * other field is a String or boxed primitive.
 */
public final class DeliveryRequest implements Serializable {
    @Expose
    @SerializedName("statusId")
    private String statusId;

    @Expose
    @SerializedName("image")
    private String image;

    @Expose
    @SerializedName("ratings")
    private String ratings;

    /**
     * Gson matches "Date" case-sensitively, so a JSON key spelled "date" leaves this field null.
     */
    @Expose
    @SerializedName("Date")
    private String date;

    @Expose
    @SerializedName("Traveller Name")
    private String travellerName;

    @Expose
    @SerializedName("bloxId")
    private String bloxId;

    /**
     * These are boxed Booleans, so a missing or JSON-null key leaves the field null. A caller that
     * unboxes the getter result in a condition would then throw NullPointerException.
     */
    @Expose
    @SerializedName("requestPay")
    private Boolean requestPay;

    @Expose
    @SerializedName("requestAccept")
    private Boolean requestAccept;

    /**
     * The key string is compared exactly, spelling included. The Java field name can change
     * freely, but any edit to the string stops this field from being filled.
     */
    @Expose
    @SerializedName("Reaciver City")
    private String receiverCity;

    @Expose
    @SerializedName("User Country Code")
    private String userCountryCode;

    @Expose
    @SerializedName("reviewReacivedByMe")
    private String reviewReceivedByMe;

    /**
     * Money values such as subTotal, deliverFee, serviceFee and finalAmount are kept as text, and
     * Gson turns a JSON number for these keys into its string form, for example 12.5 becomes
     * "12.5". Any arithmetic has to parse the text first.
     */
    @Expose
    @SerializedName("subTotal")
    private String subTotal;

    @Expose
    @SerializedName("Reaciver Country")
    private String receiverCountry;

    @Expose
    @SerializedName("From City")
    private String fromCity;

    @Expose
    @SerializedName("deliverFee")
    private String deliverFee;

    @Expose
    @SerializedName("serviceFee")
    private String serviceFee;

    @Expose
    @SerializedName("User Name")
    private String userName;

    @Expose
    @SerializedName("walletBalance")
    private String walletBalance;

    /**
     * This count is a String, while completedJobs below is an Integer, so the two decode under
     * different rules.
     */
    @Expose
    @SerializedName("customerCompletdJobs")
    private String customerCompletedJobs;

    @Expose
    @SerializedName("travel_by")
    private String travelBy;

    /**
     * Dates such as this one and "Date" are kept as raw strings; nothing here parses or checks
     * their format.
     */
    @Expose
    @SerializedName("travllerDepDate")
    private String travelDepDate;

    @Expose
    @SerializedName("givenRatingByMe")
    private String givenRatingByMe;

    @Expose
    @SerializedName("Charges")
    private String charges;

    @Expose
    @SerializedName("Pickup Address")
    private String pickupAddress;

    @Expose
    @SerializedName("Traveller Email")
    private String travellerEmail;

    @Expose
    @SerializedName("Reciver Drop Address")
    private String receiverDropAddress;

    @Expose
    @SerializedName("Weight")
    private String weight;

    /**
     * Gson reads this as an int. Non-numeric text, a fractional value such as 3.5, or a number
     * outside int range fails the whole decode with a JsonSyntaxException.
     */
    @Expose
    @SerializedName("completedJobs")
    private Integer completedJobs;

    @Expose
    @SerializedName("Traveller Phone")
    private String travellerPhone;

    @Expose
    @SerializedName("Reciver Country Code")
    private String receiverCountryCode;

    /**
     * Accepts a JSON number or a numeric string. A missing key leaves it null, so unboxing the
     * getter result needs a null check.
     */
    @Expose
    @SerializedName("Parcel Id")
    private Integer parcelId;

    @Expose
    @SerializedName("Reciver Phone")
    private String receiverPhone;

    @Expose
    @SerializedName("documentExist")
    private Boolean documentExist;

    @Expose
    @SerializedName("verified")
    private Boolean verified;

    @Expose
    @SerializedName("totalWeight")
    private String totalWeight;

    @Expose
    @SerializedName("deliverCode")
    private String deliverCode;

    @Expose
    @SerializedName("finalAmount")
    private String finalAmount;

    @Expose
    @SerializedName("totalAverageRating")
    private String totalAverageRating;

    @Expose
    @SerializedName("User Phone")
    private String userPhone;

    @Expose
    @SerializedName("Traveller Country Code")
    private String travellerCountryCode;

    @Expose
    @SerializedName("ratingReacivedByMe")
    private String ratingReceivedByMe;

    @Expose
    @SerializedName("senderPhone")
    private String senderPhone;

    @Expose
    @SerializedName("Description")
    private String description;

    @Expose
    @SerializedName("requestReject")
    private Boolean requestReject;

    @Expose
    @SerializedName("commisionAmount")
    private String commisionAmount;

    @Expose
    @SerializedName("senderPickupAddress")
    private String senderPickupAddress;

    @Expose
    @SerializedName("User Email")
    private String userEmail;

    /**
     * Declared as Object, so Gson keeps whatever JSON type arrives. A string stays a String, a
     * number becomes a Double (12345 reads as 12345.0), an object becomes a map and an array
     * becomes a list. Readers must check the runtime type before using it.
     */
    @Expose
    @SerializedName("Postal Code")
    private Object postalCode;

    @Expose
    @SerializedName("requestSend")
    private Boolean requestSend;

    @Expose
    @SerializedName("From Country")
    private String fromCountry;

    @Expose
    @SerializedName("Reciver Name")
    private String receiverName;

    @Expose
    @SerializedName("totalRatingGiven")
    private String totalRatingGiven;

    @Expose
    @SerializedName("userRoleType")
    private String userRoleType;

    /**
     * Decoded as a List of String. A missing or null key leaves it null rather than empty, so
     * callers iterating the getter result must check for null.
     */
    @Expose
    @SerializedName("verificationData")
    private List<String> verificationData;

    @Expose
    @SerializedName("senderName")
    private String senderName;

    @Expose
    @SerializedName("parcelPickedUpOrNot")
    private Boolean parcelPickedUpOrNot;

    @Expose
    @SerializedName("givenReviewByMe")
    private String givenReviewByMe;

    @Expose
    @SerializedName("senderCountryCode")
    private String senderCountryCode;

    @Expose
    @SerializedName("serviceDetails")
    private String serviceDetails;

    /**
     * Gson accepts true or false, including their string forms, for this field. A numeric value
     * such as 1 makes the decode fail.
     */
    @Expose
    @SerializedName("Job Satatus")
    private Boolean jobStatus;

    /**
     * Every getter returns the stored value as is, with no copying or default, so a field the JSON
     * lacked comes back as null.
     */
    public final String getBloxId() {
        return this.bloxId;
    }

    public final String getSenderCountryCode() {
        return this.senderCountryCode;
    }

    public final String getSenderPhone() {
        return this.senderPhone;
    }

    public final Boolean getRequestAccept() {
        return this.requestAccept;
    }

    public final Integer getCompletedJobs() {
        return this.completedJobs;
    }

    public final String getCustomerCompletedJobs() {
        return this.customerCompletedJobs;
    }

    public final String getDeliverCode() {
        return this.deliverCode;
    }

    public final String getDeliverFee() {
        return this.deliverFee;
    }

    public final String getServiceFee() {
        return this.serviceFee;
    }

    public final String getDescription() {
        return this.description;
    }

    public final String getFinalAmount() {
        return this.finalAmount;
    }

    public final String getFromCity() {
        return this.fromCity;
    }

    public final String getFromCountry() {
        return this.fromCountry;
    }

    public final String getGivenRatingByMe() {
        return this.givenRatingByMe;
    }

    public final String getImage() {
        return this.image;
    }

    public final Integer getParcelId() {
        return this.parcelId;
    }

    public final Boolean getParcelPickedUpOrNot() {
        return this.parcelPickedUpOrNot;
    }

    public final String getRatingReceivedByMe() {
        return this.ratingReceivedByMe;
    }

    public final String getReceiverCity() {
        return this.receiverCity;
    }

    public final String getReceiverCountry() {
        return this.receiverCountry;
    }

    public final String getReceiverCountryCode() {
        return this.receiverCountryCode;
    }

    public final String getReceiverDropAddress() {
        return this.receiverDropAddress;
    }

    public final String getReceiverName() {
        return this.receiverName;
    }

    public final String getReceiverPhone() {
        return this.receiverPhone;
    }

    public final Boolean getRequestPay() {
        return this.requestPay;
    }

    public final String getReviewReceivedByMe() {
        return this.reviewReceivedByMe;
    }

    public final String getSenderName() {
        return this.senderName;
    }

    public final String getSenderPickupAddress() {
        return this.senderPickupAddress;
    }

    public final String getServiceDetails() {
        return this.serviceDetails;
    }

    public final String getStatusId() {
        return this.statusId;
    }

    public final String getSubTotal() {
        return this.subTotal;
    }

    public final String getTotalAverageRating() {
        return this.totalAverageRating;
    }

    public final String getTotalRatingGiven() {
        return this.totalRatingGiven;
    }

    public final String getTotalWeight() {
        return this.totalWeight;
    }

    public final String getTravellerEmail() {
        return this.travellerEmail;
    }

    public final String getTravelBy() {
        return this.travelBy;
    }

    public final String getTravellerCountryCode() {
        return this.travellerCountryCode;
    }

    public final String getTravellerName() {
        return this.travellerName;
    }

    public final String getTravellerPhone() {
        return this.travellerPhone;
    }

    public final String getTravelDepDate() {
        return this.travelDepDate;
    }

    public final String getUserRoleType() {
        return this.userRoleType;
    }

    /**
     * Returns the same list object this record holds, so any change made through it alters this
     * record's data.
     */
    public final List<String> getVerificationData() {
        return this.verificationData;
    }

    public final Boolean getVerified() {
        return this.verified;
    }

    public final String getWalletBalance() {
        return this.walletBalance;
    }

    public final String getWeight() {
        return this.weight;
    }

    public final String getUserCountryCode() {
        return this.userCountryCode;
    }

    public final String getUserEmail() {
        return this.userEmail;
    }

    public final String getUserName() {
        return this.userName;
    }

    public final String getUserPhone() {
        return this.userPhone;
    }
}
