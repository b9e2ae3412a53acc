package com.google.android.gms.maps.model;

import com.google.android.gms.dynamic.ObjectWrapper;

/**
 * Stand-in for the Maps SDK's BitmapDescriptorFactory (play-services-maps, whose icons the
 * renderer makes, absent here); it replaces the served class of that name on the class path. The
 * plain map draws no icons: a descriptor only names the icon.
 */
public final class BitmapDescriptorFactory {

    private BitmapDescriptorFactory() {
    }

    public static BitmapDescriptor defaultMarker() {
        // Needs no map initialization, unlike the SDK, which throws until maps are initialized.
        return new BitmapDescriptor(ObjectWrapper.wrap("default marker"));
    }
}
