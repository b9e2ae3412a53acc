package com.app.paybag;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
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
import org.robolectric.shadows.ShadowDialog;
import utils.PrefUtil;

/** A user signed up through the REST stand-in's own paths, with the prefs the log-in stores. */
public final class SignedIn {
    private SignedIn() {
    }

    /** Signs the user up (code, check, sign-up) and stores login and authToken; returns the reply's data. */
    public static JSONObject logIn(String email, String name, String phone) throws Exception {
        String code = post("signupotp", "email", email, "phone", phone).getString("OTP");
        post("loginotp", "email", email, "otp", code);
        JSONObject data = post("signupuser", "email", email, "name", name, "phone", phone, "countrycode", "1").getJSONObject("data");
        PrefUtil.getInstance().putBoolean("login", true);
        PrefUtil.getInstance().putString("authToken", data.getString("session_token"));
        return data;
    }

    /** A fresh user under this name; returns the session token. */
    public static String user(String name) throws Exception {
        return logIn(name.toLowerCase() + System.nanoTime() + "@example.com", name, "").getString("session_token");
    }

    /** POSTs the form fields (name, value, ...) to the backend the app talks to; returns the JSON reply. */
    public static JSONObject post(String path, String... fields) throws Exception {
        StringBuilder form = new StringBuilder();
        for (int i = 0; i + 1 < fields.length; i += 2) {
            form.append(form.length() == 0 ? "" : "&").append(fields[i]).append('=').append(URLEncoder.encode(fields[i + 1], "UTF-8"));
        }
        HttpURLConnection c = (HttpURLConnection) new URL(ServerUrls.BASE_URL + path).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream os = c.getOutputStream()) {
            os.write(form.toString().getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream()) {
            return new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
    }

    /** Runs the main looper until the condition holds (replies come on background threads), at most 5 s. */
    public static void until(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the latest dialog holds the view with this id (not the progress wheel before it); returns it. */
    public static Dialog dialogWith(int id) throws InterruptedException {
        until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(id) != null);
        return ShadowDialog.getLatestDialog();
    }
}
