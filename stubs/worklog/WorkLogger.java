package worklog;

import androidx.work.Logger;

/**
 * Thin class standing in for androidx.work.Logger under the name the alarm code gives it:
 * tagWithPrefix, get and debug are handed on.
 */
public final class WorkLogger {
    public final Logger logger;

    private WorkLogger(Logger logger) {
        this.logger = logger;
    }

    public static String tagWithPrefix(String tag) {
        return Logger.tagWithPrefix(tag);
    }

    public static WorkLogger get() {
        return new WorkLogger(Logger.get());
    }

    public void debug(String tag, String message) {
        logger.debug(tag, message);
    }
}
