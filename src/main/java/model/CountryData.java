/*
 * A Gson-filled, serializable record of one country. getDialCode and getAbbr are aliases that
 * return the same values as getCountryCode and getCountryIso.
 */
package model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One country of the backend's country list (GET countrydata): its dialling code ("+92"), its
 * two-letter ISO code ("PK") and its name.
 */
public class CountryData implements Serializable {

    /**
     * The SerializedName keys equal the field names, so a field can be renamed without changing
     * the JSON mapping.
     */
    @SerializedName("id")
    private int id;

    @SerializedName("countryName")
    private String countryName;

    @SerializedName("countryCode")
    private String countryCode;

    @SerializedName("countryIso")
    private String countryIso;

    /**
     * Gives 0 when the JSON has no id, since int fields keep their default.
     */
    public int getId() {
        return id;
    }

    public String getCountryName() {
        return countryName;
    }

    /** The dialling code with its plus sign, "+92". */
    public String getCountryCode() {
        return countryCode;
    }

    /** The two-letter ISO code, "PK". */
    public String getCountryIso() {
        return countryIso;
    }

    public String getDialCode() {
        return getCountryCode();
    }

    public String getAbbr() {
        return getCountryIso();
    }

    @Override
    public String toString() {
        // Name, ISO code, dialling code, joined by single spaces, for example "Pakistan PK +92";
        // an absent field prints as "null".
        return countryName + " " + countryIso + " " + countryCode;
    }
}
