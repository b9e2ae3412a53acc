package pg;

/**
 * Stand-in for the identity-verification SDK's last branding argument (made-up name garsavex;
 * not served), of which the app passes the default d.
 */
public final class s_2 {

    public static final s_2 d = new s_2();

    private s_2() {
    }
}
