package icons;

import icondelegate.IconFactoryDelegate;

/**
 * Thin stand-in under the shortened name icons.MarkerIcons for the Maps SDK's marker icon
 * factory holder (BitmapDescriptorFactory, its stand-in in stubs/).
 */
public final class MarkerIcons {

    public static final IconFactoryDelegate factory = new IconFactoryDelegate();

    private MarkerIcons() {
    }
}
