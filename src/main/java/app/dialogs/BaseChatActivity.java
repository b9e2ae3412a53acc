/*
 * Base for chat activities: TAG gives each one a log tag, and onReloginFinished is a no-op hook
 * for subclasses to override.
 */
package app.dialogs;

import androidx.appcompat.app.AppCompatActivity;

/**
 * A chat screen that logs in to the chat again when it comes back; onReloginFinished runs when
 * that attempt ends, whatever its outcome.
 */
public abstract class BaseChatActivity extends AppCompatActivity {
    /**
     * Taken from the runtime class, so each subclass logs under its own simple name, not this
     * class's.
     */
    public final String TAG = getClass().getSimpleName();

    public void onReloginFinished() {
    }
}
