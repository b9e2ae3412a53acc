/*
 * Drives the sign-in flow through screens built by Robolectric. The log-in screen takes an address
 * or a phone number and opens the code screen. The code's answer then leads either to
 * SignUpDetailsActivity, which registers a new account, or straight to HomeActivity for a known
 * one. Each step reads the Intent the previous screen started and builds the next screen from that
 * Intent, so the steps must run in this order. The static helpers bring a screen to a known state
 * and are imported by the other screen tests. Tests share PrefUtil's stored values, so each test
 * resets the keys it checks before it relies on them.
 */
package com.app.paybag.ui;

import static com.app.paybag.SignedIn.next;
import static com.app.paybag.SignedIn.submitCode;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import com.app.paybag.AppHost;
import com.app.paybag.R;
import com.app.paybag.SignedIn;
import com.app.paybag.home.HomeActivity;
import org.junit.BeforeClass;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import standin.StandIns;
import utils.PrefUtil;

public class LoginActivityTest extends AppHost {

    /** As Android 14 does, a receiver registered with no export flag is refused to an app that targets 34 or later. */
    @BeforeClass
    public static void refuseReceiversWithNoExportFlag() {
        // A system property stays set for the rest of the JVM, so test classes that run after this
        // one in the same process also see it.
        System.setProperty("robolectric.validateReceiverExportFlags", "true");
    }

    /**
     * Waits for the latest toast to show the text, because the answer that raises the toast can
     * arrive after the click returns. The assert repeats the check, so a wait that ends without
     * the text fails and shows both texts.
     */
    static void waitForToast(String text) throws InterruptedException {
        SignedIn.until(() -> text.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(text, ShadowToast.getTextOfLatestToast());
    }

    /**
     * Sets the text straight on the view found by id. The cast throws if the id is not an
     * EditText, and an id missing from the layout gives null and then a NullPointerException.
     */
    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** The log-in screen with the address typed and Continue pressed: the code screen it opens. */
    static ActivityController<OtpActivity> codeScreenFor(String email) throws InterruptedException {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.edt_email, email);
        login.findViewById(R.id.login).performClick();
        // The two asserts below pin down that Continue opened OtpActivity and tagged the Intent
        // with from=login.
        Intent toOtp = next(login);
        assertEquals(OtpActivity.class.getName(), toOtp.getComponent().getClassName());
        assertEquals("login", toOtp.getStringExtra("from"));
        // The code screen is built from that exact Intent so it gets the same extras. setup()
        // brings it to resumed and visible, and the controller is returned so callers can drive it
        // further.
        return Robolectric.buildActivity(OtpActivity.class, toOtp).setup();
    }

    /** A new address: the code's answer sends to SignUpDetailsActivity, which registers and opens home. */
    static String newAccount(String password) throws InterruptedException {
        // System.nanoTime in the address keeps it unused by earlier tests, so the code's answer
        // treats it as new and goes to sign-up.
        String email = "u" + System.nanoTime() + "@example.org";
        OtpActivity otp = codeScreenFor(email).get();
        // The code given is the last one StandIns.lastCode holds for this address. A new address
        // must lead to SignUpDetailsActivity, with the address passed on in the email extra.
        submitCode(otp, StandIns.lastCode(email));
        Intent toDetails = next(otp);
        assertEquals(SignUpDetailsActivity.class.getName(), toDetails.getComponent().getClassName());
        assertEquals(email, toDetails.getStringExtra("email"));
        SignUpDetailsActivity details = Robolectric.buildActivity(SignUpDetailsActivity.class, toDetails).setup().get();
        type(details, R.id.edt_name, "Amna Khan");
        type(details, R.id.edt_password, password);
        details.findViewById(R.id.btn_register).performClick();
        Intent home = next(details);
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        // from is otpActivity after a sign-up. A known address that logs in with its code gets
        // loginActivity instead, which the test below checks.
        assertEquals("otpActivity", home.getStringExtra("from"));
        return email;
    }

    @Test
    public void anUnknownAddressSignsUpAfterItsCode() throws Exception {
        // The token is emptied first, so the later assert that it is not empty proves the sign-up
        // stored one.
        PrefUtil.getInstance().putString("authToken", "");
        String email = newAccount("secret123");
        assertEquals("Registration successful.", ShadowToast.getTextOfLatestToast());
        assertNotEquals("", PrefUtil.getInstance().getString("authToken"));
        assertEquals(email, PrefUtil.getInstance().getString("email"));
    }

    @Test
    public void aKnownAddressLogsInWithItsCode() throws Exception {
        String email = newAccount("secret123");
        // The account is created first and its stored log-in flag and token are then reset, so the
        // code log-in below must set both again.
        PrefUtil.getInstance().putBoolean("login", false);
        PrefUtil.getInstance().putString("authToken", "");
        OtpActivity otp = codeScreenFor(email).get();
        submitCode(otp, StandIns.lastCode(email));
        Intent home = next(otp);
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        assertEquals("loginActivity", home.getStringExtra("from"));
        assertTrue(PrefUtil.getInstance().getBoolean("login"));
        // The session- prefix pins down the kind of token a code log-in stores; the sign-up test
        // only checks that its token is not empty.
        assertTrue(PrefUtil.getInstance().getString("authToken").startsWith("session-"));
        assertEquals(email, PrefUtil.getInstance().getString("email"));
    }

    @Test
    public void theAddressIsCheckedBeforeAnyCodeIsSent() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // the screen's own header, no action bar above it
        assertNull(login.getSupportActionBar());
        // The three presses of Continue hit three checks in turn: an empty field, text that is not
        // an address, and phone mode with no number. Each press gives its own toast.
        login.findViewById(R.id.login).performClick();
        assertEquals(login.getString(R.string.please_enter_email_address), ShadowToast.getTextOfLatestToast());
        type(login, R.id.edt_email, "not-an-address");
        login.findViewById(R.id.login).performClick();
        assertEquals(login.getString(R.string.enter_valid_email), ShadowToast.getTextOfLatestToast());
        // phoneLayout switches the screen to phone input, so the same button now checks the number
        // field instead of the address.
        login.findViewById(R.id.phoneLayout).performClick();
        login.findViewById(R.id.login).performClick();
        assertEquals(login.getString(R.string.please_enter_phone_number), ShadowToast.getTextOfLatestToast());
        // until is given a condition that never holds, so the check below runs only after the wait
        // gives up and also catches a screen started late.
        SignedIn.until(() -> false);
        assertNull(shadowOf(login).getNextStartedActivity());
    }
    @Test
    public void aPhoneNumberSignsUpThenLogsInWithItsCode() throws Exception {
        // nanoTime % 999999999 is 0 to 999999998, so adding 3000000000 gives a ten-digit number
        // from 3000000000 to 3999999998 that differs between runs. A negative nanoTime would bring
        // it as low as 2000000002.
        String phone = String.valueOf(3000000000L + System.nanoTime() % 999999999L);
        OtpActivity otp = phoneCodeScreenFor(phone);
        submitCode(otp, StandIns.lastCode(phone));
        SignUpDetailsActivity details = Robolectric.buildActivity(SignUpDetailsActivity.class, next(otp)).setup().get();
        type(details, R.id.edt_name, "Bilal Ahmed");
        // Unlike newAccount, the phone route also fills edt_email on the details screen.
        type(details, R.id.edt_email, "p" + phone + "@example.org");
        type(details, R.id.edt_password, "secret123");
        details.findViewById(R.id.btn_register).performClick();
        assertEquals(HomeActivity.class.getName(), next(details).getComponent().getClassName());

        // The flag is cleared so the assert below proves that the second code run logged in, not
        // the sign-up before it.
        PrefUtil.getInstance().putBoolean("login", false);
        otp = phoneCodeScreenFor(phone);
        submitCode(otp, StandIns.lastCode(phone));
        assertEquals(HomeActivity.class.getName(), next(otp).getComponent().getClassName());
        assertTrue(PrefUtil.getInstance().getBoolean("login"));
        // A phone log-in stores the number under phoneNumber, just as an address log-in stores
        // email.
        assertEquals(phone, PrefUtil.getInstance().getString("phoneNumber"));
    }

    @Test
    public void aSignUpAndACodeLogInGoThroughBeforeThePushTokenHasComeIn() throws Exception {
        String email = "t" + System.nanoTime() + "@example.org";
        OtpActivity otp = codeScreenFor(email).get();
        submitCode(otp, StandIns.lastCode(email));
        SignUpDetailsActivity details = Robolectric.buildActivity(SignUpDetailsActivity.class, next(otp)).setup().get();
        // deviceToken is set to null after setup to model a push token that has not arrived yet;
        // registering must still reach home.
        details.deviceToken = null;
        type(details, R.id.edt_name, "Amna Khan");
        type(details, R.id.edt_password, "secret123");
        details.findViewById(R.id.btn_register).performClick();
        assertEquals(HomeActivity.class.getName(), next(details).getComponent().getClassName());

        PrefUtil.getInstance().putBoolean("login", false);
        otp = codeScreenFor(email).get();
        // The same holds for the code log-in: fcmToken is cleared after setup and before the code
        // is submitted.
        otp.fcmToken = null;
        submitCode(otp, StandIns.lastCode(email));
        assertEquals(HomeActivity.class.getName(), next(otp).getComponent().getClassName());
        assertTrue(PrefUtil.getInstance().getBoolean("login"));
    }

    /**
     * Works like codeScreenFor but in phone mode, and returns the built activity rather than its
     * controller.
     */
    static OtpActivity phoneCodeScreenFor(String phone) throws InterruptedException {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.phoneLayout).performClick();
        type(login, R.id.edt_mobile, phone);
        login.findViewById(R.id.login).performClick();
        Intent toOtp = next(login);
        assertEquals(phone, toOtp.getStringExtra("phone"));
        // deliveryMethod is a static field of OtpActivity, so it outlives the screen.
        // MoreOptionsActivityTest relies on this when it checks that the value changes to call.
        assertEquals("sms", OtpActivity.deliveryMethod);
        return Robolectric.buildActivity(OtpActivity.class, toOtp).setup().get();
    }
}
