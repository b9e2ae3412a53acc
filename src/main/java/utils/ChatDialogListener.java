/*
 * Single no-argument callback; the implementer decides what follows the popup.
 */
package utils;

/**
 * Told when the user closes one of the app's message popups with its OK button.
 */
public interface ChatDialogListener {
    void onDismiss();
}
