package workmodel;

import androidx.work.impl.model.Preference;

/**
 * Thin interface standing in for androidx.work.impl.model.PreferenceDao under the name the alarm
 * code gives it.
 */
public interface PreferenceStore {
    Long getLongValue(String key);

    void insertPreference(Preference preference);
}
