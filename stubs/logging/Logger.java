package logging;

import com.google.android.gms.common.internal.GmsLogger;

/**
 * Thin class standing in for com.google.android.gms.common.internal.GmsLogger under the name the
 * ML Kit utilities give it: isLoggable(level) = canLog(level); prefix(message) puts the logger's
 * prefix before the message.
 */
public final class Logger {
    public final GmsLogger logger;
    public final String messagePrefix;

    public Logger(String tag, String messagePrefix) {
        this.logger = new GmsLogger(tag, messagePrefix);
        this.messagePrefix = messagePrefix;
    }

    public boolean isLoggable(int level) {
        return logger.canLog(level);
    }

    public String prefix(String message) {
        return messagePrefix == null ? message : messagePrefix.concat(message);
    }
}
