package app.dispatch;





import io.sentry.IHub;
import io.sentry.SentryOptions;





/**
 * kind selects the task and fixes the types expected in first and second. Every kind takes the
 * default branch.
 */
public final class SwitchRunnable implements Runnable
{
    ////////
    //
    //  FIELDS
    //
    ////////

    public final int kind;
    public final Object first;
    public final Object second;

    ////////
    //
    //  CONSTRUCTOR
    //
    ////////

    public SwitchRunnable(final Object first, final Object second, final int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public void run() {
        switch (kind) {
            default: // default
                final IHub hub = (IHub) first;
                final SentryOptions options = (SentryOptions) second;

                hub.flush(options.getFlushTimeoutMillis());
                break;
        }

    }
}
