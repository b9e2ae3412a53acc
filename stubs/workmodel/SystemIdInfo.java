package workmodel;

/**
 * Thin class standing in for androidx.work.impl.model.SystemIdInfo under the name the alarm code
 * gives it: the alarm id kept for a work id.
 */
public final class SystemIdInfo extends androidx.work.impl.model.SystemIdInfo {
    public SystemIdInfo(String workSpecId, int systemId) {
        super(workSpecId, systemId);
    }
}
