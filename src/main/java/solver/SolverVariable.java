/*
 * Tracks which rows use a variable; id stays -1, printing as v-1, until something assigns it.
 */
package solver;

import java.util.ArrayList;

/**
 * A solver variable: its index in the cache, how many rows use it, and those rows.
 */
public class SolverVariable {
    public int id = -1;
    public int usageCount;
    public final ArrayList<LinearRow> rows = new ArrayList<>();

    /**
     * Records a row that uses this variable; a row already recorded is not added twice.
     */
    public final void addToRow(LinearRow row) {
        // contains compares with equals, which LinearRow leaves as identity, so only the very same
        // row object is skipped.
        if (!rows.contains(row)) {
            rows.add(row);
        }
    }

    public final void removeFromRow(LinearRow row) {
        rows.remove(row);
    }

    @Override
    public String toString() {
        return "v" + id;
    }
}
