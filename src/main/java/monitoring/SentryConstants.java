/*
 * One shared configuration lambda that Sentry's Android set-up calls with its options object; it
 * sets only the DSN and leaves every other option as it was.
 */
package monitoring;

import io.sentry.Sentry;
import io.sentry.android.core.SentryAndroidOptions;

/**
 * Sentry's set-up for the app. The project's DSN is not in the tree: an empty DSN leaves Sentry
 * disabled, so captured events go nowhere.
 */
public final class SentryConstants {

    public static final Sentry.OptionsConfiguration<SentryAndroidOptions> CONFIGURATION =
            options -> options.setDsn("");

    /**
     * Private, so the class is never instantiated.
     */
    private SentryConstants() {
    }
}
