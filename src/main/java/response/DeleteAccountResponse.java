/*
 * Gson fills the three private fields by their SerializedName keys; there are no setters.
 */
package response;

import com.google.gson.annotations.SerializedName;

/**
 * The backend's reply to deleteAccount. code 200 with an empty status: the account is deleted
 * and the chat user goes next; code 400: message tells why not (a wallet balance to withdraw
 * first, or "Account can not be deleted.").
 */
public final class DeleteAccountResponse {
    /**
     * Boxed, so it is null when the reply has no code, and unboxing it would then throw a
     * NullPointerException.
     */
    @SerializedName("code")
    private Integer code;

    @SerializedName("status")
    private String status;

    @SerializedName("message")
    private String message;

    public Integer getCode() {
        return code;
    }

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
