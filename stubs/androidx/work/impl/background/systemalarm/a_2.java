package androidx.work.impl.background.systemalarm;

import android.content.Context;
import android.content.Intent;

/**
 * Thin class standing in for WorkManager's CommandHandler under its shortened name a_2, in its own
 * package so that it can call it: c = createDelayMetIntent.
 */
public final class a_2 {
    private a_2() {
    }

    public static Intent c(Context context, String workSpecId) {
        return CommandHandler.createDelayMetIntent(context, workSpecId);
    }
}
