/*
 * One no-argument callback; the implementer decides what logging out does.
 */
package util;

/**
 * Told when the user confirms logging out.
 */
public interface LogoutListener {
    void onLogoutConfirmed();
}
