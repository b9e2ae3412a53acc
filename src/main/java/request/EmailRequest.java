/*
 * Immutable body object; Gson writes its single field under the key "email".
 */
package request;

import com.google.gson.annotations.SerializedName;

/**
 * The body of the chat server's updateEmail.
 */
public final class EmailRequest {
    @SerializedName("email")
    private final String email;

    public EmailRequest(String email) {
        this.email = email;
    }

    public String getEmail() {
        return email;
    }
}
