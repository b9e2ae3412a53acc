/*
 * Checks where the splash screen goes after its delay. It goes to the log-in screen, tagged from
 * splashActivity, when the stored login flag is false, and to HomeActivity when the flag is true.
 */
package com.app.paybag.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import com.app.paybag.AppHost;
import com.app.paybag.home.HomeActivity;
import java.time.Duration;
import org.junit.Test;
import org.robolectric.Robolectric;
import utils.PrefUtil;

public class SplashActivityTest extends AppHost {

    private Intent afterSplash() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Three seconds of main-looper time runs the splash screen's delayed start.
        // getNextStartedActivity gives null if the start has not fired by then.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        return shadowOf(splash).getNextStartedActivity();
    }

    @Test
    public void aNewUserGoesToTheLogInScreen() {
        // The flag is written before afterSplash builds the screen, so the screen reads the value
        // set here.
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
