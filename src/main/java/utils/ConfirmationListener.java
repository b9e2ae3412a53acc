/*
 * AppUtils.showConfirmDialog calls it after closing the dialog, passing value unchanged.
 */
package utils;

/**
 * Told when the user answers "Yes" to a confirmation dialog, with the value the dialog was
 * opened for (a request id, "reject", "delete", ...).
 */
public interface ConfirmationListener {
    void confirmAction(String value);
}
