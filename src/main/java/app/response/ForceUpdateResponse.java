/*
 * Gson shape of the update check, with the flag nested one level down in data. The flag stays a
 * string, so callers compare its text; data or the flag is null when absent.
 */
package app.response;

import com.google.gson.annotations.SerializedName;

/**
 * The server's update check: data.forceUpdate is "1"/"true" when the installed version must be
 * replaced, "0"/"false" when the update may wait.
 */
public final class ForceUpdateResponse {
    @SerializedName("data")
    private Data data;

    public Data getData() {
        return data;
    }

    public static final class Data {
        @SerializedName("forceUpdate")
        private String forceUpdate;

        public String getForceUpdate() {
            return forceUpdate;
        }
    }
}
