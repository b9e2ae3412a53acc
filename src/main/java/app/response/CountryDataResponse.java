/*
 * Gson shape of the country list reply. code is a boxed Integer, so a missing code stays null
 * instead of 0, and the list is null when data is absent.
 */
package app.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import model.CountryData;

/**
 * The backend's reply to GET countrydata: code 200 and the list of countries the app offers in
 * its country pickers.
 */
public final class CountryDataResponse {
    @SerializedName("code")
    private Integer code;

    @SerializedName("data")
    private List<CountryData> countryDataList;

    public Integer getCode() {
        return code;
    }

    public List<CountryData> getCountryDataList() {
        return countryDataList;
    }
}
