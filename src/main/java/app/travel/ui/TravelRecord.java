/*
 * Holds one travel plan as read from JSON by Gson, with SerializedName mapping each key to a
 * field, including keys with spaces such as "From Country". Being Serializable lets the record
 * travel in an Intent or Bundle extra.
 */
package app.travel.ui;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final  class TravelRecord implements Serializable {

/**
 * Expose matters only when Gson is built to exclude fields without it; each key must match the
 * JSON exactly or the field stays null.
 */
private @Expose
@SerializedName("serviceDetails")
String serviceDetails;
@Expose
@SerializedName("travelPlanID")
private String travelPlanId;
/**
 * Integer rather than int, so a missing id stays null instead of zero.
 */
@Expose
@SerializedName("id")
private Integer id;
@Expose
@SerializedName("Travel By")
private String travelBy;
@Expose
@SerializedName("From Country")
private String fromCountry;
@Expose
@SerializedName("To Country")
private String toCountry;
@Expose
@SerializedName("From City")
private String fromCity;
/**
 * The key is "To city" with a lower-case c, unlike "From City".
 */
@Expose
@SerializedName("To city")
private String toCity;
@Expose
@SerializedName("Dep Date")
private String departureDate;
@Expose
@SerializedName("Dep Time")
private String departureTime;
/**
 * Space and per-kg charge are kept as the strings received, with no number parsing.
 */
@Expose
@SerializedName("availableSpace")
private String availableSpace;
@Expose
@SerializedName("per Kg Charges")
private String pricePerKg;

    public TravelRecord() {
    }

    public String getAvailableSpace() {
        return availableSpace;
    }

    public String getDepartureDate() {
        return departureDate;
    }

    public String getFromCity() {
        return fromCity;
    }

    public String getFromCountry() {
        return fromCountry;
    }


    public Integer getId() {
        return id;
    }

    public String getPricePerKg() {
        return pricePerKg;
    }


    public String getServiceDetails() {
        return serviceDetails;
    }

    public String getToCity() {
        return toCity;
    }

    public String getToCountry() {
        return toCountry;
    }



    /**
     * Maps the key totalAvailableSenderReaciver spelled exactly as written here; null when it is
     * absent.
     */
    @Expose
    @SerializedName("totalAvailableSenderReaciver")
    private Integer totalAvailable;

    public Integer getTotalAvailable() {
        return totalAvailable;
    }

    public String getTravelBy() {
        return travelBy;
    }


    public String getTravelPlanId() {
        return travelPlanId;
    }

    public void setDepartureDate(String departureDate) {
        this.departureDate = departureDate;
    }

    public void setFromCity(String fromCity) {
        this.fromCity = fromCity;
    }

    public void setFromCountry(String fromCountry) {
        this.fromCountry = fromCountry;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setPricePerKg(String pricePerKg) {
        this.pricePerKg = pricePerKg;
    }

    public void setAvailableSpace(String availableSpace) {
        this.availableSpace = availableSpace;
    }

    public void setServiceDetails(String serviceDetails) {
        this.serviceDetails = serviceDetails;
    }



    public void setToCity(String toCity) {
        this.toCity = toCity;
    }

    public void setToCountry(String toCountry) {
        this.toCountry = toCountry;
    }




    public void setTravelBy(String travelBy) {
        this.travelBy = travelBy;
    }

}
