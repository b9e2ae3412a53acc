/*
 * Callback the inbox list uses to report selection-count changes and opened notifications.
 */
package app.inbox;

public interface NotificationActionListener {
    void onSelectionCountChanged(int count);

    void onNotificationOpened(NotificationItem item);
}
