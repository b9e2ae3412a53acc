/*
 * Gson body sent when registering a chat user, serializing the name, email and device push token
 * under the server's snake_case keys. Every field is fixed at construction, so a new token needs a
 * new request object.
 */
package app.request;

import com.google.gson.annotations.SerializedName;

/**
 * The body of the chat server's createChat: the user to register for chat, with the device's
 * push token.
 */
public final class SignUpRequest {
    @SerializedName("name")
    private final String name;

    @SerializedName("email")
    private final String email;

    @SerializedName("fcm_token")
    private final String fcmToken;

    public SignUpRequest(String name, String email, String fcmToken) {
        this.name = name;
        this.email = email;
        this.fcmToken = fcmToken;
    }

    public String getName() {
        return name;
    }

    public String getEmail() {
        return email;
    }

    public String getFcmToken() {
        return fcmToken;
    }
}
