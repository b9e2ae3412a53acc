package com.smartlook.sdk.smartlook.core.video.sensitivity.model;

/**
 * Stands in for the Smartlook session-recording SDK (not served by Maven Central): its recording mask, named
 * by the app's merged callbacks in branches that no screen creates.
 */
public class RecordingMask {
}
