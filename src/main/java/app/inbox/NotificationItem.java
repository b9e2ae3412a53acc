/*
 * Holds one inbox notification decoded by Gson, plus a selected flag that exists only on the
 * client and backs the list's check icons.
 */
package app.inbox;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class NotificationItem {
    @Expose
    @SerializedName("notificationID")
    private Integer notificationId;

    @Expose
    @SerializedName("time")
    private String time;

    @Expose
    @SerializedName("userName")
    private String userName;

    /**
     * This is a boxed Boolean, so a missing isRead key leaves it null. NotificationAdapter rejects
     * a null here with an exception when binding the row.
     */
    @Expose
    @SerializedName("isRead")
    private Boolean read;

    @Expose
    @SerializedName("status")
    private String status;

    @Expose
    @SerializedName("theMessage")
    private String message;

    @Expose
    @SerializedName("theTitle")
    private String title;

    @Expose
    @SerializedName("date")
    private String date;

    @Expose
    @SerializedName("userEmail")
    private String userEmail;

    public boolean selected;

    public final String getTitle() {
        return this.title;
    }

    public final String getMessage() {
        return this.message;
    }

    public final String getTime() {
        return this.time;
    }

    public final String getStatus() {
        return this.status;
    }

    public final Boolean getRead() {
        return this.read;
    }

    public final String getDate() {
        return this.date;
    }

    public final Integer getNotificationId() {
        return this.notificationId;
    }
}
