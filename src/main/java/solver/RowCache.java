/*
 * Starts with 32 empty slots; the field's declared type is Object.
 */
package solver;

/**
 * Shared by the rows of one solver: its variables indexed by id, so a row can store ids only.
 */
public class RowCache {
    public Object variables = new SolverVariable[32];
}
