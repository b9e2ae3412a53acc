package com.smartlook.sdk.smartlook.core.video.sensitivity.model;

/**
 * Stands in for the Smartlook session-recording SDK (not served by Maven Central): whether a
 * view would be hidden from recordings.
 */
public enum SmartlookSensitivity {
    SENSITIVE,
    INSENSITIVE
}
