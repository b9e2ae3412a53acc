/*
 * Gson shape of the chat sign-up reply: a status message and the nested chat User with id, name,
 * email and online flag.
 */
package app.response;

import com.google.gson.annotations.SerializedName;

/**
 * The chat server's reply to createChat: the chat user of this app user (created on the first
 * log-in, found by email afterwards). Its id is kept as "ID" in the MY_PREFS_NAME preferences.
 */
public final class UserResponse {
    @SerializedName("message")
    private String message;

    @SerializedName("user")
    private User user;

    public String getMessage() {
        return message;
    }

    public User getUser() {
        return user;
    }

    public static final class User {
        /**
         * A boxed Integer, so a missing id is null, and unboxing it straight into an int would
         * throw.
         */
        @SerializedName("id")
        private Integer id;

        @SerializedName("name")
        private String name;

        @SerializedName("email")
        private String email;

        /**
         * A boxed Boolean with three states: true, false, or null when the key is absent.
         */
        @SerializedName("online_status")
        private Boolean onlineStatus;

        public Integer getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getEmail() {
            return email;
        }

        public Boolean getOnlineStatus() {
            return onlineStatus;
        }
    }
}
