package i5;

/**
 * The hexadecimal digits.
 */
public final class h_2 {
    public static final char[] a_5 = "0123456789abcdef".toCharArray();

    private h_2() {
    }
}
