package com.smartlook.sdk.smartlook;

import com.smartlook.sdk.smartlook.core.video.sensitivity.model.RecordingMask;
import com.smartlook.sdk.smartlook.analytic.api.EventTrackingMode;
import java.util.List;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.smartlook.sdk.smartlook.core.api.annotation.RenderingMode;
import com.smartlook.sdk.smartlook.core.api.annotation.RenderingModeOption;
import com.smartlook.sdk.smartlook.core.video.sensitivity.model.SmartlookSensitivity;

/**
 * Stands in for the Smartlook session-recording SDK (not served by Maven Central). It records no
 * screen and uploads nothing: setupAndStartRecording only notes in the log that recording would
 * start, so the app's start-up runs as it would with the SDK. The one-letter members are the log
 * messages that the app's merged callbacks name in branches that no screen creates; as nothing is
 * recorded, each message says so.
 */
public class SmartlookBase {

    /**
     * Ignores the key and only logs, while Smartlook's own setupAndStartRecording sets the SDK up
     * with that key and starts recording.
     */
    public static void setupAndStartRecording(String apiKey) {
        Log.i("SmartlookBase", "session recording stand-in: recording not started (no SDK)");
    }

    private static final String NOTHING = "Smartlook stand-in: nothing recorded";

    public static String n() {
        return NOTHING;
    }

    public static String v() {
        return NOTHING;
    }

    public static String B() {
        return NOTHING;
    }

    public static String C0() {
        return NOTHING;
    }

    public static String J() {
        return NOTHING;
    }

    public static String Z() {
        return NOTHING;
    }

    public static String m0() {
        return NOTHING;
    }

    public static String L(String event, Object properties) {
        return NOTHING + ": event " + event;
    }

    public static String N(RenderingMode mode, RenderingModeOption option) {
        return NOTHING + ": rendering " + mode + " " + option;
    }

    public static String T(SmartlookSensitivity sensitivity, View[] views) {
        return NOTHING + ": sensitivity " + sensitivity;
    }

    public static String f0(String event, Bundle properties) {
        return NOTHING + ": event " + event;
    }

    public static String q0(String event, Bundle properties) {
        return NOTHING + ": event " + event;
    }

    public static String o0(Class<?> type) {
        return NOTHING + ": " + type;
    }

    public static String O(List<?> items) {
        return NOTHING + ": " + items;
    }

    public static String x(Class<?> type) {
        return NOTHING + ": " + type;
    }

    public static String F(List<?> items) {
        return NOTHING + ": " + items;
    }

    public static String v0(SetupOptions options) {
        return NOTHING;
    }

    public static String b(SmartlookSensitivity sensitivity, Class<?>[] types) {
        return NOTHING + ": sensitivity " + sensitivity;
    }

    public static String u(String event, Object properties) {
        return NOTHING + ": event " + event;
    }

    public static String t(String key) {
        return NOTHING + ": " + key;
    }

    public static String i(Class<?> type) {
        return NOTHING + ": " + type;
    }

    public static String A(RecordingMask mask) {
        return NOTHING;
    }

    public static String q(EventTrackingMode mode) {
        return NOTHING + ": tracking " + mode;
    }

    public static String x0(RenderingMode mode) {
        return NOTHING + ": rendering " + mode;
    }
}
