/*
 * Each constant carries its lowercase JSON name, so map to and from the server through channelName
 * rather than name().
 */
package messaging;

/**
 * The channel a push event is delivered through, as the server names it in its JSON.
 */
public enum NotificationChannel {
    PULL("pull"),
    EMAIL("email"),
    GCM("gcm");

    public final String channelName;

    NotificationChannel(String channelName) {
        this.channelName = channelName;
    }
}
