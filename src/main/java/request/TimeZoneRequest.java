/*
 * Immutable body object whose only field Gson writes under the key "timezone"; the zone id is
 * passed through unchecked.
 */
package request;

import com.google.gson.annotations.SerializedName;

/**
 * The body of the chat server's updateTimeZone: a zone id such as "Europe/Berlin".
 */
public final class TimeZoneRequest {
    @SerializedName("timezone")
    private final String timezone;

    public TimeZoneRequest(String timezone) {
        this.timezone = timezone;
    }

    public String getTimezone() {
        return timezone;
    }
}
