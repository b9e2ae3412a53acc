package workimpl;

import workmodel.PreferenceStore;
import workmodel.PreferenceStoreImpl;
import workmodel.SystemIdInfoStoreImpl;

/**
 * Thin class standing in for androidx.work.impl.WorkDatabase under the short member names the
 * alarm code calls: n = systemIdInfoDao, l = preferenceDao, c = beginTransaction,
 * j = setTransactionSuccessful, g = endTransaction. Each is handed on to the real database.
 */
public final class WorkDatabase {
    public final androidx.work.impl.WorkDatabase database;

    public WorkDatabase(androidx.work.impl.WorkDatabase database) {
        this.database = database;
    }

    public SystemIdInfoStoreImpl n() {
        return new SystemIdInfoStoreImpl(database.systemIdInfoDao());
    }

    public PreferenceStore l() {
        return new PreferenceStoreImpl(database.preferenceDao());
    }

    public void c() {
        database.beginTransaction();
    }

    public void j() {
        database.setTransactionSuccessful();
    }

    public void g() {
        database.endTransaction();
    }
}
