package workmodel;

import androidx.work.impl.model.SystemIdInfoDao;

/**
 * Thin class standing in for the generated SystemIdInfoDao implementation under the name the alarm
 * code gives it: each call is handed on to the real DAO.
 */
public final class SystemIdInfoStoreImpl {
    public final SystemIdInfoDao dao;

    public SystemIdInfoStoreImpl(SystemIdInfoDao dao) {
        this.dao = dao;
    }

    /**
     * The alarm id kept for the work id, or null when there is none.
     */
    public SystemIdInfo getSystemIdInfo(String workSpecId) {
        androidx.work.impl.model.SystemIdInfo info = dao.getSystemIdInfo(workSpecId);
        return info == null ? null : new SystemIdInfo(info.workSpecId, info.systemId);
    }

    public void insertSystemIdInfo(SystemIdInfo info) {
        dao.insertSystemIdInfo(info);
    }
}
