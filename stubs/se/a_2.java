package se;

/**
 * Stand-in for the identity-verification SDK's branding (made-up name garsavex; not served):
 * the colours, sizes and drawables the app passes for the SDK's screens. The stand-in screen
 * (com.garsavex.sdk.VerificationActivity) uses the first colour and the logo.
 */
public final class a_2 {

    public final int primaryColor;
    public final int logo;

    public a_2(int primaryColor, int primaryTextColor, int backgroundColor, int headerColor, int textColor,
               int secondaryTextColor, int buttonColor, float buttonHeight, int logo, int bulletIcon,
               int toolbarIcon, float buttonRadius, c font, pg.s_2 extra) {
        this.primaryColor = primaryColor;
        this.logo = logo;
    }
}
