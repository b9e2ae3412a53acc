/*
 * Signs people in by driving the app's own screens under Robolectric and offers the waiting
 * helpers the tests share. logIn chains the screens: next takes the Intent each screen starts, and
 * Robolectric builds the following activity from it. The codes come from StandIns.lastCode for the
 * same email or phone that was typed. Server replies arrive on background threads, so until,
 * loaded and dialogWith poll the main looper. post talks to the backend directly, for setup and
 * for checking what was saved.
 */
package com.app.paybag;

import static org.robolectric.Shadows.shadowOf;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import app.dialogs.ChatUserSession;
import com.app.paybag.home.HomeActivity;
import com.app.paybag.ui.LoginActivity;
import com.app.paybag.ui.OtpActivity;
import com.app.paybag.ui.SignUpDetailsActivity;
import android.os.Looper;
import api.ServerUrls;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;
import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import standin.StandIns;
import utils.PrefUtil;

/** People signed in through the app's own log-in screens, as a user does it. */
public final class SignedIn {
    private SignedIn() {
    }

    /**
     * Signs the person in through the log-in, code and (new to the backend) sign-up-details
     * screens, by phone when one is given, and waits for the chat sign-in the log-in starts.
     * Returns {"session_token", "id"}: the backend's session and the person's one id.
     */
    public static JSONObject logIn(String email, String name, String phone) throws Exception {
        // Clears the started-activity queue so that next(login) returns the log-in's own Intent
        // rather than one left by an earlier screen.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // With an empty phone the email mode is used, otherwise phone; the switch for that mode is
        // clicked only while it is visible.
        View other = login.findViewById(phone.isEmpty() ? R.id.emailLayout : R.id.phoneLayout);
        if (other.getVisibility() == View.VISIBLE) {
            other.performClick();
        }
        ((EditText) login.findViewById(phone.isEmpty() ? R.id.edt_email : R.id.edt_mobile)).setText(phone.isEmpty() ? email : phone);
        login.findViewById(R.id.login).performClick();
        // The code screen is built from the Intent the log-in button started, so it receives the
        // same extras the app passes.
        OtpActivity otp = Robolectric.buildActivity(OtpActivity.class, next(login)).setup().get();
        submitCode(otp, StandIns.lastCode(phone.isEmpty() ? email : phone));
        Intent after = next(otp);
        // Only a person the backend does not know yet is sent to the details screen; a returning
        // person goes straight to HomeActivity.
        if (after.getComponent().getClassName().equals(SignUpDetailsActivity.class.getName())) {
            SignUpDetailsActivity details = Robolectric.buildActivity(SignUpDetailsActivity.class, after).setup().get();
            ((EditText) details.findViewById(R.id.edt_name)).setText(name);
            ((EditText) details.findViewById(R.id.edt_email)).setText(email);
            ((EditText) details.findViewById(R.id.edt_password)).setText("secret123");
            details.findViewById(R.id.btn_register).performClick();
            after = next(details);
        }
        assertEquals(HomeActivity.class.getName(), after.getComponent().getClassName());
        // Reads "ID" from the app's MY_PREFS_NAME file. If it is absent the value is "", and the
        // Integer.parseInt at the end then throws NumberFormatException.
        String id = RuntimeEnvironment.getApplication().getSharedPreferences("MY_PREFS_NAME", Context.MODE_PRIVATE).getString("ID", "");
        // The chat sign-in finishes asynchronously. until never fails by itself, so the
        // assertEquals below reports the mismatch if the chat user never matches.
        until(() -> ChatUserSession.hasCurrentUser() && String.valueOf(ChatUserSession.getCurrentUser().getId()).equals(id));
        assertEquals("the chat server's and the chat SDK's user", id, String.valueOf(ChatUserSession.getCurrentUser().getId()));
        // Clears the queue again so a caller's next() sees only activities started after the
        // sign-in.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        return new JSONObject().put("session_token", PrefUtil.getInstance().getString("authToken")).put("id", Integer.parseInt(id));
    }

    /** A fresh person under this name, signed in; returns the session token. */
    public static String user(String name) throws Exception {
        // The nanoTime suffix gives each call a new email, so the backend always treats the person
        // as new. An empty phone selects the email path. For example, "Val" becomes val followed
        // by the digits, then @example.com.
        return logIn(name.toLowerCase() + System.nanoTime() + "@example.com", name, "").getString("session_token");
    }

    /** Types the code into the code screen's boxes, a digit each (the rest empty), and submits it. */
    public static void submitCode(OtpActivity otp, String code) {
        // Exactly five boxes. A longer code loses its digits after the fifth; a shorter one leaves
        // the remaining boxes empty, so "123" fills three and clears two.
        int[] boxes = {R.id.edt_one, R.id.edt_two, R.id.edt_three, R.id.edt_four, R.id.edt_five};
        for (int i = 0; i < boxes.length; i++) {
            ((EditText) otp.findViewById(boxes[i])).setText(i < code.length() ? code.substring(i, i + 1) : "");
        }
        otp.findViewById(R.id.btn_submit).performClick();
    }

    /** The next activity this one starts. */
    public static Intent next(Activity activity) throws InterruptedException {
        // If nothing is started within 5 s, getNextStartedActivity returns null and the caller
        // fails on that null.
        until(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    /** POSTs the form fields (name, value, ...) to the backend the app talks to; returns the JSON reply. */
    public static JSONObject post(String path, String... fields) throws Exception {
        StringBuilder form = new StringBuilder();
        // Fields are read as name/value pairs. A trailing name without a value is skipped because
        // i + 1 must stay below the length, so ("a", "1", "b") sends a=1. Only values are
        // URL-encoded.
        for (int i = 0; i + 1 < fields.length; i += 2) {
            form.append(form.length() == 0 ? "" : "&").append(fields[i]).append('=').append(URLEncoder.encode(fields[i + 1], "UTF-8"));
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(ServerUrls.BASE_URL + path).openConnection();
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream os = connection.getOutputStream()) {
            os.write(form.toString().getBytes(StandardCharsets.UTF_8));
        }
        // For status 400 and above, getInputStream throws, so the error stream is read instead and
        // the backend's JSON error body is returned to the caller.
        try (InputStream in = connection.getResponseCode() < HttpURLConnection.HTTP_BAD_REQUEST ? connection.getInputStream() : connection.getErrorStream()) {
            return new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
    }

    /** Runs the main looper until the condition holds (replies come on background threads), at most 5 s. */
    public static void until(BooleanSupplier condition) throws InterruptedException {
        // At most 100 rounds of 50 ms, about 5 s. It returns silently when time runs out, so the
        // caller's own assertion is what fails.
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        // A last idle runs whatever the final reply posted, so the caller sees its effects even
        // when the condition held on the first check.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the progress wheel that a screen shows while it loads (the latest dialog) is gone. */
    public static void loaded() throws InterruptedException {
        // Takes the latest dialog to be the screen's progress wheel and waits for it to close.
        until(() -> !ShadowDialog.getLatestDialog().isShowing());
    }

    /** Runs the main looper until the latest dialog holds the view with this id (not the progress wheel before it); returns it. */
    public static Dialog dialogWith(int id) throws InterruptedException {
        // Checks for null first because no dialog may be showing yet while the reply is pending.
        until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(id) != null);
        return ShadowDialog.getLatestDialog();
    }
}
