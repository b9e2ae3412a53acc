package com.app.paybag;

import com.google.firebase.FirebaseApp;
import com.google.firebase.provider.FirebaseInitProvider;
import java.io.IOException;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import standin.StandIns;

/**
 * What the device does before the app's first screen and Robolectric leaves out: the manifest's
 * content providers (FirebaseInitProvider, Picasso's PicassoProvider) are created, and the stand-ins of the servers run.
 */
public final class AppHost {
    private AppHost() {
    }

    public static void start() throws IOException {
        StandIns.start();
        if (FirebaseApp.getApps(RuntimeEnvironment.getApplication()).isEmpty()) {
            Robolectric.setupContentProvider(FirebaseInitProvider.class, "com.app.paybag.firebaseinitprovider");
        }
        Robolectric.setupContentProvider(com.squareup.picasso.PicassoProvider.class, "com.app.paybag.com.squareup.picasso");
    }
}
