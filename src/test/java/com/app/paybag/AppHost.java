/*
 * Every test class extends AppHost. JUnit runs startServers once per class, before any test. It
 * runs startProviders before each test and before the subclass's own @Before methods, so sign-ins
 * done in a subclass's setUp already see the fresh settings and providers.
 */
package com.app.paybag;

import android.content.Context;
import com.google.firebase.FirebaseApp;
import com.google.firebase.provider.FirebaseInitProvider;
import com.squareup.picasso.PicassoProvider;
import com.quickblox.auth.session.QBSessionManager;
import java.io.IOException;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import standin.StandIns;
import utils.PrefUtil;

/**
 * The base of the tests: what the device does before the app's first screen and Robolectric leaves
 * out. The stand-ins of the servers run before Robolectric creates MyApplication (which reads the
 * server URLs), and the manifest's content providers (FirebaseInitProvider, PicassoProvider) are
 * created for each test's application. Each test is a new app process: static state that
 * Robolectric keeps between tests (the chat SDK's session, the app's settings file) starts anew.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppHost {

    @BeforeClass
    public static void startServers() throws IOException {
        StandIns.start();
    }

    @Before
    public void startProviders() {
        // Drops the chat SDK session so a user signed in by an earlier test does not carry over.
        QBSessionManager.getInstance().deleteActiveSession();
        // PrefUtil.preferences is static and would still point at the previous test's application,
        // so it is pointed at this test's settings file.
        PrefUtil.preferences = RuntimeEnvironment.getApplication().getSharedPreferences(PrefUtil.PREFS_NAME, Context.MODE_PRIVATE);
        // Creating the default FirebaseApp a second time throws, so the init provider is set up
        // only while no app is registered.
        if (FirebaseApp.getApps(RuntimeEnvironment.getApplication()).isEmpty()) {
            Robolectric.setupContentProvider(FirebaseInitProvider.class, "com.app.paybag.firebaseinitprovider");
        }
        // The authority strings must match the ones the manifest declares for these providers.
        Robolectric.setupContentProvider(PicassoProvider.class, "com.app.paybag.com.squareup.picasso");
    }
}
