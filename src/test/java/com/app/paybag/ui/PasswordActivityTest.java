/*
 * Tests the password route. From the code screen, a registered address can choose to log in with
 * its password. A correct password must reach HomeActivity and store the log-in, while an empty or
 * wrong one keeps the screen open with a toast. Each test first creates a fresh account through
 * newAccount, so the address is always known.
 */
package com.app.paybag.ui;

import static com.app.paybag.SignedIn.next;
import static com.app.paybag.ui.LoginActivityTest.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import com.app.paybag.AppHost;
import com.app.paybag.R;
import com.app.paybag.home.HomeActivity;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import utils.PrefUtil;

public class PasswordActivityTest extends AppHost {

    /** A registered address on the code screen chooses "use password instead". */
    static ActivityController<PasswordActivity> passwordScreenFor(String email) throws Exception {
        OtpActivity otp = codeScreenFor(email).get();
        View instead = otp.findViewById(R.id.userPasswordInstead);
        // The link must be visible for a registered address; the test fails here if the screen hid
        // it.
        assertEquals(View.VISIBLE, instead.getVisibility());
        instead.performClick();
        // getNextStartedActivity takes the Intent off the started list, so a later check on this
        // screen does not see it again.
        Intent toPassword = shadowOf(otp).getNextStartedActivity();
        assertEquals(PasswordActivity.class.getName(), toPassword.getComponent().getClassName());
        return Robolectric.buildActivity(PasswordActivity.class, toPassword).setup();
    }

    @Test
    public void aRegisteredAddressLogsInWithItsPassword() throws Exception {
        String email = newAccount("secret123");
        // The flag is cleared so the assert after the log-in proves that the password step set it.
        PrefUtil.getInstance().putBoolean("login", false);
        PasswordActivity password = passwordScreenFor(email).get();
        type(password, R.id.edt_password, "secret123");
        password.findViewById(R.id.login).performClick();
        assertEquals(HomeActivity.class.getName(), next(password).getComponent().getClassName());
        assertTrue(PrefUtil.getInstance().getBoolean("login"));
        assertEquals(email, PrefUtil.getInstance().getString("email"));
    }

    @Test
    public void aLogInGoesThroughBeforeThePushTokenHasComeIn() throws Exception {
        String email = newAccount("secret123");
        PasswordActivity password = passwordScreenFor(email).get();
        // fcmToken is set to null after setup to model a push token not yet issued; the log-in
        // must still go through.
        password.fcmToken = null;
        type(password, R.id.edt_password, "secret123");
        password.findViewById(R.id.login).performClick();
        assertEquals(HomeActivity.class.getName(), next(password).getComponent().getClassName());
    }

    @Test
    public void anEmptyOrWrongPasswordIsRefused() throws Exception {
        PasswordActivity password = passwordScreenFor(newAccount("secret123")).get();
        password.findViewById(R.id.login).performClick();
        assertEquals(password.getString(R.string.please_enter_password), ShadowToast.getTextOfLatestToast());
        type(password, R.id.edt_password, "guessed1");
        password.findViewById(R.id.login).performClick();
        // The wrong-password toast comes with the answer, so the test waits for it. The
        // empty-field toast, by contrast, is read right after the click.
        waitForToast("Wrong password");
        assertNull(shadowOf(password).getNextStartedActivity());
    }
}
