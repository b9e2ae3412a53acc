package workimpl;

import androidx.work.impl.WorkManagerImpl;

/**
 * Thin class standing in for androidx.work.impl.WorkManagerImpl under the name the alarm code
 * gives it, which reads its database as the field workDatabase.
 */
public final class WorkManagerInstance {
    public final WorkManagerImpl workManager;
    public final WorkDatabase workDatabase;

    public WorkManagerInstance(WorkManagerImpl workManager) {
        this.workManager = workManager;
        this.workDatabase = new WorkDatabase(workManager.getWorkDatabase());
    }
}
