/*
 * Checks that the sign-up form, filled in and submitted with its push token cleared, still opens
 * the code screen with from set to signup.
 */
package com.app.paybag.ui;

import static com.app.paybag.SignedIn.next;
import static com.app.paybag.ui.LoginActivityTest.*;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import com.app.paybag.AppHost;
import com.app.paybag.R;
import org.junit.Test;
import org.robolectric.Robolectric;

public class SignUpActivityTest extends AppHost {

    @Test
    public void aSignUpGetsItsCodeBeforeThePushTokenHasComeIn() throws Exception {
        SignUpActivity signUp = Robolectric.buildActivity(SignUpActivity.class).setup().get();
        // Clearing fcmToken after setup models a token that has not arrived yet, so registering
        // must not depend on it.
        signUp.fcmToken = null;
        type(signUp, R.id.edt_name, "Sara Malik");
        type(signUp, R.id.edt_email, "s" + System.nanoTime() + "@example.org");
        type(signUp, R.id.edt_mobile, String.valueOf(3000000000L + System.nanoTime() % 999999999L));
        type(signUp, R.id.edt_password, "secret123");
        signUp.findViewById(R.id.btn_register).performClick();
        Intent toCode = next(signUp);
        assertEquals(OtpActivity.class.getName(), toCode.getComponent().getClassName());
        assertEquals("signup", toCode.getStringExtra("from"));
    }
}
