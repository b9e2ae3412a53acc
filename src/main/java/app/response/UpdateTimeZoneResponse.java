/*
 * Gson shape of the time-zone update reply: a status message plus the updated user's id, time zone
 * and country in a nested Data object.
 */
package app.response;

import com.google.gson.annotations.SerializedName;

/**
 * The chat server's reply to updateTimeZone: the updated chat user, whose country the home screen
 * then sends on to the backend.
 */
public final class UpdateTimeZoneResponse {
    @SerializedName("message")
    private String message;

    /**
     * Null when the reply carries no data, so check it before reading the country.
     */
    @SerializedName("data")
    private Data data;

    public String getMessage() {
        return message;
    }

    public Data getData() {
        return data;
    }

    public static final class Data {
        /**
         * Boxed, so an absent id is null rather than 0.
         */
        @SerializedName("id")
        private Integer id;

        @SerializedName("timezone")
        private String timezone;

        @SerializedName("country")
        private String country;

        public Integer getId() {
            return id;
        }

        public String getTimezone() {
            return timezone;
        }

        public String getCountry() {
            return country;
        }
    }
}
