package com.app.paybag.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import com.app.paybag.AppHost;
import com.app.paybag.home.HomeActivity;
import java.time.Duration;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import utils.PrefUtil;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest extends AppHost {

    /** Before the app (whose static set-up reads the servers' URLs) is created. */

    private Intent afterSplash() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        return shadowOf(splash).getNextStartedActivity();
    }

    @Test
    public void aNewUserGoesToTheLogInScreen() {
        PrefUtil.getInstance().putBoolean("login", false);
        Intent next = afterSplash();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("splashActivity", next.getStringExtra("from"));
    }

    @Test
    public void aStoredLogInGoesHome() {
        PrefUtil.getInstance().putBoolean("login", true);
        assertEquals(HomeActivity.class.getName(), afterSplash().getComponent().getClassName());
    }
}
