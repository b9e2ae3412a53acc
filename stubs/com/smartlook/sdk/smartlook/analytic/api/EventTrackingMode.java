package com.smartlook.sdk.smartlook.analytic.api;

/**
 * Stands in for the Smartlook session-recording SDK (not served by Maven Central): its event tracking mode, named
 * by the app's merged callbacks in branches that no screen creates.
 */
public enum EventTrackingMode {
    FULL_TRACKING,
    IGNORE_USER_INTERACTION
}
