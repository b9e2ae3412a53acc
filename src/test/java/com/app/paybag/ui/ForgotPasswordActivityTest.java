/*
 * Walks a password reset by e-mail and by phone, starting from the log-in screen and from the
 * password screen, and checks that an unknown address is refused. Each path goes from the forgot
 * screen to the code screen it starts, then to resetWithCode, which submits the code, sets a new
 * password and returns to log-in. newAccount, type, codeScreenFor, phoneCodeScreenFor and
 * waitForToast come from LoginActivityTest's static imports.
 */
package com.app.paybag.ui;

import static com.app.paybag.SignedIn.next;
import static com.app.paybag.SignedIn.submitCode;
import static com.app.paybag.ui.LoginActivityTest.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;
import com.app.paybag.AppHost;
import com.app.paybag.R;
import com.app.paybag.SignedIn;
import com.hbb20.CountryCodePicker;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import standin.StandIns;

public class ForgotPasswordActivityTest extends AppHost {

    static ForgotPasswordActivity forgotScreen(Intent intent) {
        // Checking the target class first makes a wrong next screen fail here, not later at a
        // missing view.
        assertEquals(ForgotPasswordActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(ForgotPasswordActivity.class, intent).setup().get();
    }

    /** The reset code sent to the address or phone on the code screen, then the new password: back to the log-in screen. */
    static void resetWithCode(OtpActivity otp, String contact) throws Exception {
        // The code submitted is the one StandIns.lastCode gives for this contact.
        submitCode(otp, StandIns.lastCode(contact));
        Intent toReset = next(otp);
        assertEquals(ResendPasswordActivity.class.getName(), toReset.getComponent().getClassName());
        // The reset screen is told which kind of contact was used: a contact with "@" is an
        // e-mail, anything else is a phone.
        assertEquals(contact.contains("@") ? "email" : "phone", toReset.getStringExtra("whetheremailOrPhone"));
        ResendPasswordActivity reset = Robolectric.buildActivity(ResendPasswordActivity.class, toReset).setup().get();
        type(reset, R.id.edt_password, "renewed123");
        reset.findViewById(R.id.btn_submit).performClick();
        // Success shows a dialog, and its OK button leads back to the log-in screen.
        Dialog done = SignedIn.dialogWith(R.id.txt_ok);
        assertEquals("Password updated successfully", ((TextView) done.findViewById(R.id.txt_message_mobile)).getText().toString());
        done.findViewById(R.id.txt_ok).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(reset).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aPasswordIsResetFromTheLogInScreen() throws Exception {
        String email = newAccount("secret123");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.txt_forgot_password).performClick();
        ForgotPasswordActivity forgot = forgotScreen(shadowOf(login).getNextStartedActivity());
        type(forgot, R.id.edt_email, email);
        forgot.findViewById(R.id.btn_submit).performClick();
        // The code screen's intent is read from the log-in activity's started activities, while
        // the forgot screen itself finishes.
        Intent toCode = next(login);
        // The "from" extra set to "forgot" marks the code screen's visit as a reset.
        assertEquals("forgot", toCode.getStringExtra("from"));
        assertTrue(forgot.isFinishing());
        OtpActivity otp = Robolectric.buildActivity(OtpActivity.class, toCode).setup().get();
        String first = StandIns.lastCode(email);
        otp.findViewById(R.id.txt_resend).performClick();
        // After a resend, the test waits until a different code exists and the latest dialog has
        // closed.
        SignedIn.until(() -> !first.equals(StandIns.lastCode(email)) && !ShadowDialog.getLatestDialog().isShowing());
        // a resent code: the app neither gets nor holds it; it sends what is typed, and the server checks it
        assertNull(otp.otp);
        // The resend must not have ended in the server error toast.
        assertNotEquals(otp.getString(R.string.server_error), ShadowToast.getTextOfLatestToast());
        resetWithCode(otp, email);
        // a later log-in by phone is told of its SMS, not of the reset's e-mail
        String phone = String.valueOf(3000000000L + System.nanoTime() % 999999999L);
        String told = ((TextView) phoneCodeScreenFor(phone).findViewById(R.id.txt_otp)).getText().toString();
        assertTrue(told, told.startsWith("Enter the code we've sent by SMS") && told.endsWith(phone + "."));
    }

    @Test
    public void aPasswordIsResetByPhoneFromTheLogInScreen() throws Exception {
        String phone = String.valueOf(3000000000L + System.nanoTime() % 999999999L);
        SignedIn.logIn("f" + phone + "@example.org", "Faiz Phone", phone);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.txt_forgot_password).performClick();
        ForgotPasswordActivity forgot = forgotScreen(shadowOf(login).getNextStartedActivity());
        // txt_choose switches the forgot screen from e-mail input to phone input.
        forgot.findViewById(R.id.txt_choose).performClick();
        type(forgot, R.id.edt_mobile, phone);
        forgot.findViewById(R.id.btn_submit).performClick();
        Intent toCode = next(login);
        assertEquals(phone, toCode.getStringExtra("phone"));
        // The "code" extra is the country code currently selected in the picker.
        assertEquals(((CountryCodePicker) forgot.findViewById(R.id.ccp)).getSelectedCountryCode(), toCode.getStringExtra("code"));
        resetWithCode(Robolectric.buildActivity(OtpActivity.class, toCode).setup().get(), phone);
    }

    @Test
    public void aPasswordIsResetFromThePasswordScreen() throws Exception {
        String email = newAccount("secret123");
        ActivityController<OtpActivity> code = codeScreenFor(email);
        // From the code screen the user picks a password instead, which opens the password screen.
        code.get().findViewById(R.id.userPasswordInstead).performClick();
        PasswordActivity password = Robolectric.buildActivity(PasswordActivity.class,
                shadowOf(code.get()).getNextStartedActivity()).setup().get();
        password.findViewById(R.id.txt_forgot_password).performClick();
        ForgotPasswordActivity forgot = forgotScreen(shadowOf(password).getNextStartedActivity());
        type(forgot, R.id.edt_email, email);
        forgot.findViewById(R.id.btn_submit).performClick();
        // The password screen only finishes after the server answers, so the test polls for it.
        SignedIn.until(password::isFinishing);
        assertTrue(forgot.isFinishing() && password.isFinishing());
        // the code screen underneath comes back, now waiting for the reset code
        code.pause().stop().restart().resume();
        resetWithCode(code.get(), email);
    }

    @Test
    public void anUnknownAddressGetsNoResetCode() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.txt_forgot_password).performClick();
        ForgotPasswordActivity forgot = forgotScreen(shadowOf(login).getNextStartedActivity());
        forgot.findViewById(R.id.btn_submit).performClick();
        // An empty address is refused with a toast before any request is made.
        assertEquals(forgot.getString(R.string.please_enter_email_address), ShadowToast.getTextOfLatestToast());
        type(forgot, R.id.edt_email, "nobody" + System.nanoTime() + "@example.org");
        forgot.findViewById(R.id.btn_submit).performClick();
        waitForToast("No account found");
        // After the refusal the forgot screen stays open.
        assertFalse(forgot.isFinishing());
    }
}
