package com.app.paybag;

import com.google.firebase.FirebaseApp;
import com.google.firebase.provider.FirebaseInitProvider;
import com.squareup.picasso.PicassoProvider;
import java.io.IOException;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import standin.StandIns;

/**
 * The base of the tests: what the device does before the app's first screen and Robolectric leaves
 * out. The stand-ins of the servers run before Robolectric creates MyApplication (which reads the
 * server URLs), and the manifest's content providers (FirebaseInitProvider, PicassoProvider) are
 * created for each test's application.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppHost {

    @BeforeClass
    public static void startServers() throws IOException {
        StandIns.start();
    }

    @Before
    public void startProviders() {
        if (FirebaseApp.getApps(RuntimeEnvironment.getApplication()).isEmpty()) {
            Robolectric.setupContentProvider(FirebaseInitProvider.class, "com.app.paybag.firebaseinitprovider");
        }
        Robolectric.setupContentProvider(PicassoProvider.class, "com.app.paybag.com.squareup.picasso");
    }
}
