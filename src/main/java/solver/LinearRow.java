/*
 * A row ties one SolverVariable to a RowVariables store holding its weighted variables. The store
 * can be walked by position, pairing getVariable with valueAt for each index below size. It can
 * also be read and changed by variable, one entry at a time or over the whole row at once.
 */
package solver;

/**
 * One row of the solver: the variable it defines and the weighted variables it holds.
 */
public class LinearRow {
    public SolverVariable variable;
    public RowVariables variables;

    /**
     * Storage of a row's variables and their coefficients.
     */
    public interface RowVariables {
        int size();

        SolverVariable getVariable(int index);

        float valueAt(int index);

        boolean hasVariable(SolverVariable variable);

        float getVariableValue(SolverVariable variable);

        void putVariable(SolverVariable variable, float value);

        void addVariableValue(SolverVariable variable, float value, boolean removeFromRow);

        float removeVariable(SolverVariable variable, boolean removeFromRow);

        float addFromRow(LinearRow row, boolean removeFromSystem);

        void divideAll(float div);

        void negateAll();

        void clear();
    }
}
