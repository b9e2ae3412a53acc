package se;

/**
 * Stand-in for the identity-verification SDK's session configuration (made-up name garsavex;
 * not served): the branding for its screens.
 */
public final class b_2 {

    public final a_2 branding;

    public b_2(a_2 branding) {
        this.branding = branding;
    }
}
