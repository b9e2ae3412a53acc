package workmodel;

import androidx.work.impl.model.Preference;

/**
 * Thin class standing in for androidx.work.impl.model.Preference under the name the alarm code
 * gives it.
 */
public final class PreferenceEntry extends Preference {
    public PreferenceEntry(String key, long value) {
        super(key, value);
    }
}
