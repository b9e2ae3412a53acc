/*
 * Builds and posts one high-priority chat notification per call. The PendingIntent and channel are
 * made fresh each time, and the notification cancels itself when tapped.
 */
package notification;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.app.paybag.R;

/**
 * Posts a chat push as a notification whose tap opens the given screen with the push's extras.
 */
public final class NotificationHelper {

    /**
     * Private, because the class is used only through its static method.
     */
    private NotificationHelper() {
    }

    /**
     * intent carries the push's extras; target is the screen the tap opens. Each call posts a new
     * notification with its own PendingIntent, so earlier ones keep their extras.
     */
    public static void showNotification(Context context, Intent intent, Class<?> target, String title, String message) {
        // Points the caller's own Intent at the target screen, so the extras it already carries
        // reach that screen; the caller's Intent object is changed.
        intent.setClass(context, target);
        // A time-based code kept inside int range and non-negative: for example, 2147483650 ms
        // gives 3. The same value is used as the notification id below.
        int requestCode = (int) (System.currentTimeMillis() % Integer.MAX_VALUE);
        int flags = PendingIntent.FLAG_UPDATE_CURRENT;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // FLAG_IMMUTABLE exists only from API 23, so older devices get FLAG_UPDATE_CURRENT
            // alone.
            flags |= PendingIntent.FLAG_IMMUTABLE;
        }
        PendingIntent pendingIntent = PendingIntent.getActivity(context, requestCode, intent, flags);

        String channelId = context.getString(R.string.default_notification_channel_id);
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Channels exist only from API 26; below that, the builder ignores the channel id and
            // uses the priority set on it instead.
            manager.createNotificationChannel(new NotificationChannel(channelId,
                    context.getString(R.string.app_name), NotificationManager.IMPORTANCE_HIGH));
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channelId)
                .setSmallIcon(R.mipmap.app_icon)
                .setContentTitle(title)
                .setContentText(message)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(message))
                .setAutoCancel(true)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setContentIntent(pendingIntent);
        // Because requestCode is reused as the id, a later post with the same id replaces this
        // notification instead of adding another.
        manager.notify(requestCode, builder.build());
    }
}
