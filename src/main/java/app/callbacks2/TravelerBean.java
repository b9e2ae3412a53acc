/*
 * A Gson-mapped booking record: each private field takes the JSON key named in its SerializedName
 * and is read only through getters. Several values have two getters with different spellings that
 * return the same field, so callers using either name see the same data.
 */
package app.callbacks2;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One of the user's bookings (an element of getMyBookings' data array). It goes under "mObj" to
 * TravellerListActivity and FindTravellerMainActivity, which read it by the lower-case names.
 */
public final class TravelerBean implements Serializable {
    @SerializedName("travelPlanId")
    private String travelPlanId;

    @SerializedName("bookingId")
    private String bookingId;

    @SerializedName("parcelId")
    private String parcelId;

    @SerializedName("departuredate")
    private String departuredate;

    @SerializedName("fromcountry")
    private String fromcountry;

    @SerializedName("fromCity")
    private String fromCity;

    @SerializedName("tocountry")
    private String tocountry;

    @SerializedName("tocity")
    private String tocity;

    @SerializedName("availableRide")
    private String availableRide;

    public String getTravelPlanId() {
        return travelPlanId;
    }

    public String getBookingId() {
        return bookingId;
    }

    public String getParcelId() {
        return parcelId;
    }

    public String getDeparturedate() {
        return departuredate;
    }

    /**
     * Returns the same value as getDeparturedate, since the two names share one field.
     */
    public String getTravelDate() {
        return departuredate;
    }

    public String getFromcountry() {
        return fromcountry;
    }

    /**
     * Alias of getFromcountry; both read fromcountry.
     */
    public String getFromCountry() {
        return fromcountry;
    }

    public String getFromCity() {
        return fromCity;
    }

    public String getTocountry() {
        return tocountry;
    }

    /**
     * Alias of getTocountry; both read tocountry.
     */
    public String getToCountry() {
        return tocountry;
    }

    public String getTocity() {
        return tocity;
    }

    /**
     * Alias of getTocity; both read tocity.
     */
    public String getToCity() {
        return tocity;
    }

    public String getAvailableRide() {
        return availableRide;
    }
}
