/*
 * A plain Gson target: environment and the two type fields stay raw strings rather than enums, and
 * any absent field stays null.
 */
package messaging;

import com.google.gson.annotations.SerializedName;

/**
 * One push event as the server sends it. Gson fills it from the event object.
 */
public final class NotificationEvent {
    public Integer id;
    public String message;
    @SerializedName("event_type")
    public String eventType;
    @SerializedName("notification_type")
    public String notificationType;
    public String environment;
}
