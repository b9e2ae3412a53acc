/*
 * A lazily created single instance over one SharedPreferences file, opened from the application
 * object the first time it is needed. Every write takes a fresh editor and applies it. The change
 * is visible to reads at once, while the disk write finishes in the background.
 */
package utils;

import android.content.Context;
import android.content.SharedPreferences;

import base.BaseApplication;

/**
 * The app's settings: the session (authToken, guest_token, login), the device token and the
 * signed-in user's details, kept in one SharedPreferences file. The chat ids (ID, EMAIL,
 * ONLINE_STATUS) are kept apart in "MY_PREFS_NAME" by the screens that use them.
 */
public class PrefUtil {
    public static final String PREFS_NAME = "PayBagPrefs";

    public static SharedPreferences preferences;
    private static PrefUtil instance;

    public SharedPreferences.Editor editor;

    private PrefUtil() {
        initialize();
        this.editor = preferences.edit();
    }

    /** Opens the settings file if it is not open yet. */
    public static void initialize() {
        if (preferences == null) {
            // Needs BaseApplication.instance already set; called before that, this throws.
            preferences = BaseApplication.instance.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        }
    }

    /**
     * Synchronized so two threads asking at the same time cannot build two instances.
     */
    public static synchronized PrefUtil getInstance() {
        if (instance == null) {
            instance = new PrefUtil();
        }
        return instance;
    }

    public static PrefUtil instance() {
        return getInstance();
    }

    /** The stored text, or "" when the key has none. */
    public String getString(String key) {
        // A missing key and a stored empty text both read as "".
        return preferences.getString(key, "");
    }

    public String getValue(String key) {
        return getString(key);
    }

    public boolean getBoolean(String key) {
        return preferences.getBoolean(key, false);
    }

    public void putString(String key, String value) {
        // A fresh editor per write, so no earlier put is carried along.
        editor = preferences.edit();
        editor.putString(key, value);
        editor.apply();
    }

    public void put(String key, String value) {
        putString(key, value);
    }

    public void putBoolean(String key, boolean value) {
        editor = preferences.edit();
        editor.putBoolean(key, value);
        editor.apply();
    }

    public void setBoolean(String key, boolean value) {
        putBoolean(key, value);
    }

    /** Forgets every setting (log-out). */
    public void clear() {
        editor = preferences.edit();
        // Only this file is wiped; preferences kept in other files survive.
        editor.clear();
        editor.apply();
    }
}
