/*
 * Immutable Gson body mapping the push token to fcm_token and the online flag to online_status.
 * The flag is a primitive boolean, so it always has a value to serialize.
 */
package app.request;

import com.google.gson.annotations.SerializedName;

/**
 * The body of the chat server's updateUser: the device's push token and the online switch.
 */
public final class UpdateUserRequest {
    @SerializedName("fcm_token")
    private final String fcmToken;

    @SerializedName("online_status")
    private final boolean onlineStatus;

    public UpdateUserRequest(String fcmToken, boolean onlineStatus) {
        this.fcmToken = fcmToken;
        this.onlineStatus = onlineStatus;
    }

    public String getFcmToken() {
        return fcmToken;
    }

    public boolean getOnlineStatus() {
        return onlineStatus;
    }
}
