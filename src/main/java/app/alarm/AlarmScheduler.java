package app.alarm;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.os.Build;

import androidx.work.impl.WorkDatabase;

import androidx.work.impl.WorkManagerImpl;

import androidx.work.Logger;

import androidx.work.impl.model.Preference;
import androidx.work.impl.model.PreferenceDao;
import androidx.work.impl.model.SystemIdInfo;
import androidx.work.impl.model.SystemIdInfoDao;

import workutils.AlarmIdGenerator;

/**
 * A scheduler using {@link AlarmManager}
 */
public final class AlarmScheduler {

    /**
     * Tag passed to Logger for every message this class logs.
     */
    public static final String logTag = Logger.tagWithPrefix("Alarms");

    /**
     * Sets an exact alarm for the delayed work with {@link AlarmManager}. An alarm id already
     * stored for the work is reused, otherwise the next id is taken from the database.
     *
     * @param context     The {@link Context} used to access system services
     * @param workManager The work manager holding the work database
     * @param id          Request identifier for the delayed work
     * @param triggerAt   The trigger at timestamp in milliseconds for the initial work execution
     */
    public static void scheduleAlarm(
            Context context,
            WorkManagerImpl workManager,
            String id,
            long triggerAt) {

        WorkDatabase workDatabase = workManager.getWorkDatabase();
        SystemIdInfoDao systemIdInfoDao =
                workDatabase.systemIdInfoDao();
        // Null means no alarm id has been assigned to this work id yet.
        SystemIdInfo systemIdInfo = systemIdInfoDao.getSystemIdInfo(id);

        // Reusing the stored id makes the new alarm replace the old one instead of adding a second
        // alarm under another request code.
        if (systemIdInfo != null) {
            // Cancels first; if no matching PendingIntent exists, the cancel does nothing.
            cancelAlarm(context, id, systemIdInfo.systemId);
            setExactAlarm(context, id, systemIdInfo.systemId, triggerAt);
        } else {
            int alarmId;
            // Locking on one shared class object stops two callers in this process from reading
            // the same stored id and handing it out twice.
            synchronized (AlarmIdGenerator.class) {
                workDatabase.beginTransaction();
                try {
                    // The stored value is the id to hand out now; when the key is absent the first
                    // id is 0.
                    Long lastId = workDatabase.preferenceDao().getLongValue("next_alarm_manager_id");
                    if (lastId != null) {
                        alarmId = lastId.intValue();
                    } else {
                        alarmId = 0;
                    }
                    // Wraps around to 0 once the maximum id is reached
                    int nextId = alarmId != Integer.MAX_VALUE ? alarmId + 1 : 0;
                    // Example: stored 41 gives alarmId 41 and stores 42; stored Integer.MAX_VALUE
                    // gives that id and stores 0.
                    PreferenceDao preferenceDao = workDatabase.preferenceDao();
                    Preference entry = new Preference("next_alarm_manager_id", nextId);
                    preferenceDao.insertPreference(entry);
                    workDatabase.setTransactionSuccessful();
                } finally {
                    // Runs even when reading or writing the preference throws.
                    workDatabase.endTransaction();
                }
            }
            // Stored so that later calls for the same work id take the first branch and reuse this
            // alarm id.
            systemIdInfoDao.insertSystemIdInfo(new SystemIdInfo(id, alarmId));
            setExactAlarm(context, id, alarmId, triggerAt);
        }
    }

    /**
     * Removes an existing alarm for the delayed work.
     *
     * @param context The {@link Context} used to access system services
     * @param id      A {@link String} identifier for the work
     * @param alarmId A {@code int} identifier for the alarm
     */
    public static void cancelAlarm(
            Context context,
            String id,
            int alarmId) {

        AlarmManager alarmManager = (AlarmManager)
                context.getSystemService(Context.ALARM_SERVICE);
        // FLAG_NO_CREATE returns null instead of creating a PendingIntent, so only an alarm set
        // earlier with the same request code and intent is found. FLAG_IMMUTABLE is added only
        // from API 23, where it exists.
        PendingIntent pendingIntent = PendingIntent.getService(
                context, alarmId, androidx.work.impl.background.systemalarm.a_2.c(context, id),
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PendingIntent.FLAG_NO_CREATE
                        | PendingIntent.FLAG_IMMUTABLE : PendingIntent.FLAG_NO_CREATE);
        // A missing alarm or a missing system service makes this a no-op.
        if (pendingIntent != null && alarmManager != null) {
            Logger.get().debug(logTag, String.format("Cancelling existing alarm with (workSpecId, systemId) "
                    + "(%s, %s)", id, alarmId));
            alarmManager.cancel(pendingIntent);
        }
    }

    /**
     * Sets an exact RTC_WAKEUP alarm: triggerAt is wall-clock time in epoch milliseconds, and the
     * device wakes for it. Nothing is set when the alarm service is unavailable.
     */
    public static void setExactAlarm(
            Context context,
            String id,
            int alarmId,
            long triggerAt) {

        AlarmManager alarmManager =
                (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // FLAG_UPDATE_CURRENT keeps a matching PendingIntent but refreshes its extras from the new
        // intent.
        PendingIntent pendingIntent = PendingIntent.getService(
                context, alarmId, androidx.work.impl.background.systemalarm.a_2.c(context, id),
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PendingIntent.FLAG_UPDATE_CURRENT
                        | PendingIntent.FLAG_IMMUTABLE : PendingIntent.FLAG_UPDATE_CURRENT);
        if (alarmManager != null) {
            alarmManager.setExact(AlarmManager.RTC_WAKEUP, triggerAt, pendingIntent);
        }
    }
}
