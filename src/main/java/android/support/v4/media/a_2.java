package android.support.v4.media;

/**
 * The wire code of a dialog type: 1 public group, 2 group, 3 private.
 */
public final class a_2 {
    private a_2() {
    }

    public static int c(int type) {
        if (type == 1 || type == 2 || type == 3) {
            return type;
        }
        throw new IllegalArgumentException("Unknown dialog type " + type);
    }
}
