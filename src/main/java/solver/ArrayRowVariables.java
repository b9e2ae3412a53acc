/*
 * Stores a row's variable coefficients in three parallel arrays, linked into a list kept in
 * ascending variable-id order. Each lookup or positional read walks from head through at most
 * count nodes. Inserting or removing an entry also updates the variable's usageCount and calls
 * addToRow or removeFromRow with the owning row. Freed slots are marked with id -1 and reused
 * before the arrays double, with lastSlot and filled picking the slot to try next. An entry is
 * turned back into a variable by indexing the cache's variables array with its id.
 */
package solver;

import java.util.Arrays;

/**
 * Variables of a row, kept as a linked list sorted by variable id inside parallel arrays.
 */
public final class ArrayRowVariables implements LinearRow.RowVariables {

    public final LinearRow ownerRow;
    public final RowCache cache;
    /**
     * Number of live entries, and every walk stops after this many nodes.
     */
    public int count;
    public int capacity;
    /**
     * Holds the variable id in each slot, or -1 once removeVariable has freed the slot.
     */
    public int[] variableIds;
    /**
     * Holds the slot of the next entry in id order, or -1 at the tail.
     */
    public int[] nextIndices;
    public float[] values;
    /**
     * Slot of the entry with the smallest id, or -1 when the list is empty.
     */
    public int head;
    /**
     * While filled is false, this is the highest slot handed out in sequence. Once filled, it is
     * the slot to try first, set to the most recently freed one.
     */
    public int lastSlot;
    /**
     * True once slots can no longer be taken in sequence. Insertions then try lastSlot and fall
     * back to scanning for a -1 slot.
     */
    public boolean filled;

    /**
     * Starts with room for 8 entries and an empty list.
     */
    public ArrayRowVariables(LinearRow ownerRow, RowCache cache) {

        count = 0;
        capacity = 8;
        variableIds = new int[capacity];
        nextIndices = new int[capacity];
        values = new float[capacity];
        head = -1;
        lastSlot = -1;
        filled = false;
        this.ownerRow = ownerRow;
        this.cache = cache;
    }

    /**
     * Returns the coefficient at a position in id order, so index 2 gives the third-smallest id's
     * value. An index past the end gives 0, and the cost grows with the index.
     */
    @Override
    public final float valueAt(int index) {
        int j = 0;
        for (int i = head; i != -1 && j < count; i = nextIndices[i]) {

            if (j == index) {
                return values[i];
            }
            j++;
        }
        return 0;
    }

    @Override
    public final boolean hasVariable(SolverVariable variable) {
        if (head == -1) {
            return false;
        }
        int index = 0;
        int i = head;
        while (i != -1 && index < count) {
            if (variableIds[i] == variable.id) {
                return true;
            }
            i = nextIndices[i];
            index++;
        }
        return false;
    }

    /**
     * An absent variable reads as 0. putVariable and addVariableValue never leave a stored zero,
     * so 0 always means absent here.
     */
    @Override
    public final float getVariableValue(SolverVariable variable) {
        int j = 0;

        for (int i = head; i != -1 && j < count; i = nextIndices[i]) {
            if (variableIds[i] == variable.id) {
                return values[i];
            }
            j++;
        }
        return 0;
    }

    /**
     * Detaches every listed variable from the owner row, then resets the list to empty. The arrays
     * keep their size.
     */
    @Override
    public final void clear() {
        int j = 0;
        for (int i = head; i != -1 && j < count; i = nextIndices[i]) {
            // cache.variables is cast to SolverVariable[] and indexed by id, and a null entry is
            // skipped.
            SolverVariable variable = ((SolverVariable[]) cache.variables)[variableIds[i]];
            if (variable != null) {
                variable.removeFromRow(ownerRow);
            }
            j++;
        }
        head = -1;
        lastSlot = -1;
        filled = false;
        count = 0;
    }

    /**
     * Sets a coefficient outright, unlike addVariableValue, which adds to it. A value of exactly 0
     * removes the variable and detaches it from the owner row. Only a new variable gets
     * usageCount++ and addToRow, while replacing an existing value touches neither.
     */
    @Override
    public final void putVariable(SolverVariable variable, float value) {
        if (value == 0) {
            removeVariable(variable, true);
            return;
        }
        int slot = head;
        // With no entry linked, slot 0 is free, so an empty list always restarts there.
        if (slot == -1) {
            head = 0;
            values[0] = value;
            variableIds[0] = variable.id;
            nextIndices[0] = -1;
            variable.usageCount++;
            variable.addToRow(ownerRow);
            count++;
            if (!filled) {
                lastSlot++;
                if (lastSlot >= variableIds.length) {
                    filled = true;
                    lastSlot = variableIds.length - 1;
                }
            }
            return;
        }

        int previous = -1;//position of previous variable
        int i = head;
        int j = 0;
        while (i != -1 && j < count) {
            int current = variableIds[i];
            if (current == variable.id) {
                values[i] = value;
                return;
            }
            // Because the list is sorted, previous ends as the last node with a smaller id, which
            // is the node the new entry goes after. A value of -1 makes the new entry the head.
            if (current < variable.id) {
                previous = i;
            }
            i = nextIndices[i];
            j++;

        }

        // Pick a free slot, reusing freed ones before growing the arrays.
        slot = lastSlot + 1;
        // Example with capacity 8: after eight inserts, lastSlot is 7 and filled is true. If slot
        // 3 is then freed, lastSlot becomes 3 and its id is -1, so slot 3 is reused. Otherwise
        // slot becomes 8 and the arrays grow.
        if (filled) {
            slot = lastSlot;
            if (variableIds[slot] != -1) {
                slot = variableIds.length;
            }
        }
        // Scans for a freed slot only when the hint failed and fewer than capacity entries are
        // live.
        if (slot >= variableIds.length && count < variableIds.length) {
            for (int loop = 0; loop < variableIds.length; loop++) {
                if (variableIds[loop] == -1) {
                    slot = loop;
                    break;
                }
            }
        }
        // Arrays.copyOf keeps the old contents. lastSlot is set one below the new slot so that the
        // increment below lands on it, e.g. slot 8 at capacity 16.
        if (slot >= variableIds.length) {
            slot = variableIds.length;
            capacity *= 2;
            filled = false;
            lastSlot = slot - 1;
            values = Arrays.copyOf(values, capacity);
            variableIds = Arrays.copyOf(variableIds, capacity);
            nextIndices = Arrays.copyOf(nextIndices, capacity);
        }
        variableIds[slot] = variable.id;
        values[slot] = value;
        if (previous != -1) {
            nextIndices[slot] = nextIndices[previous];
            nextIndices[previous] = slot;
        } else {
            nextIndices[slot] = head;
            head = slot;
        }
        variable.usageCount++;
        variable.addToRow(ownerRow);
        count++;
        if (!filled) {
            lastSlot++;
        }
        // Reaching capacity switches to filled, so the next insertion checks the hint before
        // growing.
        if (count >= variableIds.length) {
            filled = true;
        }
        if (lastSlot >= variableIds.length) {
            filled = true;
            lastSlot = variableIds.length - 1;
        }
    }

    @Override
    public final float addFromRow(LinearRow row, boolean removeFromSystem) {
        float value = getVariableValue(row.variable);
        removeVariable(row.variable, removeFromSystem);
        LinearRow.RowVariables rowVariables = row.variables;
        int size = rowVariables.size();
        for (int loop = 0; loop < size; loop++) {
            SolverVariable solverVariable = rowVariables.getVariable(loop);
            addVariableValue(solverVariable, rowVariables.getVariableValue(solverVariable) * value, removeFromSystem);
        }
        return value;
    }

    /**
     * Unlinks the variable and returns its coefficient, or 0 if it is absent. removeFromRow
     * decides whether the variable is also detached from the owner row, and usageCount drops
     * either way. Once filled, the freed slot becomes the next one tried.
     */
    @Override
    public final float removeVariable(SolverVariable variable, boolean removeFromRow) {
        int previous = -1;
        if (head == -1) {
            return 0;
        }
        int i = head;
        int j = 0;
        while (i != -1 && j < count) {
            if (variableIds[i] == variable.id) {
                if (i == head) {
                    head = nextIndices[i];
                } else {
                    nextIndices[previous] = nextIndices[i];
                }
                if (removeFromRow) {
                    variable.removeFromRow(ownerRow);
                }
                variable.usageCount--;
                count--;
                variableIds[i] = -1;
                if (filled) {
                    lastSlot = i;
                }
                return values[i];
            }
            previous = i;
            i = nextIndices[i];
            j++;
        }
        return 0;
    }

    /**
     * Resolves the entry at a position in id order back to its variable through the cache, or
     * returns null past the end.
     */
    @Override
    public final SolverVariable getVariable(int index) {
        int j = 0;
        for (int i = head; i != -1 && j < count; i = nextIndices[i]) {

            if (j == index) {
                return ((SolverVariable[]) cache.variables)[variableIds[i]];
            }
            j++;
        }
        return null;
    }

    /**
     * Adds to a coefficient rather than replacing it. A sum within 0.001 of zero is snapped to 0
     * and its entry unlinked: 0.5 plus -0.4995 gives 0.0005, which removes the variable. A new
     * variable is inserted in id order the same way putVariable does it.
     */
    @Override
    public final void addVariableValue(SolverVariable variable, float value, boolean removeFromRow) {
        // Values this close to zero are ignored.
        if (value > -0.001f && value < 0.001f) {
            return;
        }
        int previous = -1;
        int slot = head;
        if (slot == -1) {
            head = 0;
            values[0] = value;
            variableIds[0] = variable.id;
            nextIndices[0] = -1;
            variable.usageCount++;
            variable.addToRow(ownerRow);
            count++;
            if (!filled) {
                lastSlot++;
                if (lastSlot >= variableIds.length) {
                    filled = true;
                    lastSlot = variableIds.length - 1;
                }
            }
            return;
        }


        int i = head;
        int j = 0;
        while (i != -1 && j < count) {
            int current = variableIds[i];
            if (current == variable.id) {
                float newValue = values[i] + value;
                if (newValue > -0.001f && newValue < 0.001f) {
                    newValue = 0;
                }
                values[i] = newValue;
                if (newValue == 0) {
                    if (i == head) {
                        head = nextIndices[i];
                    } else {
                        nextIndices[previous] = nextIndices[i];
                    }
                    if (removeFromRow) {
                        variable.removeFromRow(ownerRow);
                    }
                    if (filled) {
                        lastSlot = i;
                    }
                    variable.usageCount--;
                    count--;
                }
                return;
            }
            if (current < variable.id) {
                previous = i;
            }
            i = nextIndices[i];
            j++;
        }
        // Pick a free slot, reusing freed ones before growing the arrays.
        slot = lastSlot + 1;
        if (filled) {
            slot = lastSlot;
            if (variableIds[slot] != -1) {
                slot = variableIds.length;
            }
        }
        if (slot >= variableIds.length && count < variableIds.length) {
            for (int loop = 0; loop < variableIds.length; loop++) {
                if (variableIds[loop] == -1) {
                    slot = loop;
                    break;
                }
            }
        }
        if (slot >= variableIds.length) {
            slot = variableIds.length;
            capacity *= 2;
            filled = false;
            lastSlot = slot - 1;
            values = Arrays.copyOf(values, capacity);
            variableIds = Arrays.copyOf(variableIds, capacity);
            nextIndices = Arrays.copyOf(nextIndices, capacity);
        }
        variableIds[slot] = variable.id;
        values[slot] = value;
        if (previous != -1) {
            nextIndices[slot] = nextIndices[previous];
            nextIndices[previous] = slot;
        } else {
            nextIndices[slot] = head;
            head = slot;
        }
        variable.usageCount++;
        variable.addToRow(ownerRow);
        count++;
        if (!filled) {
            lastSlot++;
        }
        if (lastSlot >= variableIds.length) {
            filled = true;
            lastSlot = variableIds.length - 1;
        }
    }

    @Override
    public final void divideAll(float div) {
        int count0 = 0;
        int index = head;
        while (index != -1 && count0 < count) {
            values[index] /= div;
            count0++;
            index = nextIndices[index];
        }
    }

    @Override
    public final void negateAll() {
        int count = 0;
        for (int i = head; i != -1 && count < this.count; i = nextIndices[i]) {
            values[i] = -values[i];
            count++;
        }
    }

    @Override
    public final String toString() {
        String result = "";
        int j = 0;
        for (int i = head; i != -1 && j < count; i = nextIndices[i]) {
            result += " -> ";
            result += values[i];
            result += " : ";
            SolverVariable solverVariable = ((SolverVariable[]) cache.variables)[variableIds[i]];
            result += solverVariable;
            j++;
        }
        return result;
    }

    @Override
    public final int size() {
        return count;
    }

}
