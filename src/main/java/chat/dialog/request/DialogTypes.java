/*
 * code returns 1, 2 or 3 unchanged and throws IllegalArgumentException for any other value, for
 * example code(4).
 */
package chat.dialog.request;

/**
 * The wire code of a dialog type: 1 public group, 2 group, 3 private.
 */
public final class DialogTypes {
    private DialogTypes() {
    }

    public static int code(int type) {
        if (type == 1 || type == 2 || type == 3) {
            return type;
        }
        throw new IllegalArgumentException("Unknown dialog type " + type);
    }
}
