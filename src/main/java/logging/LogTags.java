package logging;

import kotlin.Unit;

/**
 * The value the app's error logs print after a failure ("dddd" lines) and the no-op lambdas
 * return: kotlin's Unit, under the names the callers read.
 */
public final class LogTags {
    public static final Unit TAG = Unit.INSTANCE;
    public static final Unit DEFAULT = Unit.INSTANCE;
    public static final Unit INSTANCE = Unit.INSTANCE;

    private LogTags() {
    }
}
