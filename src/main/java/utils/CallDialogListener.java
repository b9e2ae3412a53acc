/*
 * Single callback; the implementer receives one string and handles the redirect.
 */
package utils;

/**
 * A screen that can send its user to log in: the login dialog's button calls it with the
 * dialog's action ("login").
 */
public interface CallDialogListener {
    void redirectToLogin(String from);
}
