/*
 * Enum with no fields, so each constant is identified only by its name and ordinal.
 */
package content;

/**
 * Upload state of a stored file, as the server names it: "new" until the upload is declared
 * complete.
 */
public enum FileStatus {
    NEW,
    COMPLETE,
    LOCKED
}
