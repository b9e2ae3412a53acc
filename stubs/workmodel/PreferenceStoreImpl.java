package workmodel;

import androidx.work.impl.model.Preference;
import androidx.work.impl.model.PreferenceDao;

/**
 * Thin class standing in for the generated PreferenceDao implementation under the name the alarm
 * code gives it: each call is handed on to the real DAO.
 */
public final class PreferenceStoreImpl implements PreferenceStore {
    public final PreferenceDao dao;

    public PreferenceStoreImpl(PreferenceDao dao) {
        this.dao = dao;
    }

    @Override
    public Long getLongValue(String key) {
        return dao.getLongValue(key);
    }

    @Override
    public void insertPreference(Preference preference) {
        dao.insertPreference(preference);
    }
}
