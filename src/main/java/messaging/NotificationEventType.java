/*
 * Each constant carries the lowercase JSON name in type; name() gives the uppercase Java form,
 * such as ONE_SHOT for "one_shot".
 */
package messaging;

/**
 * When a push event fires, as the server names it in its JSON.
 */
public enum NotificationEventType {
    ONE_SHOT("one_shot"),
    FIXED_DATE("fixed_date"),
    PERIOD_DATE("period_date");

    public final String type;

    NotificationEventType(String type) {
        this.type = type;
    }
}
