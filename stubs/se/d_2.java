package se;

/**
 * Stand-in for the identity-verification SDK's branding defaults (made-up name garsavex; not
 * served): the default sizes, which the app reads, and the default font.
 */
public final class d_2 {

    public static final int h = 0;
    public static final int i = 0;
    public static final int j = 0;
    public static final int k = 0;
    public static final int l = 0;
    public static final int m = 0;
    public static final int n = 0;
    public static final int o = 0;
    public static final c p = new c();

    private d_2() {
    }
}
