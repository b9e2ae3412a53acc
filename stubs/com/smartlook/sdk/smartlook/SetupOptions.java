package com.smartlook.sdk.smartlook;

/**
 * Stands in for the Smartlook session-recording SDK (not served by Maven Central): its setup options, named
 * by the app's merged callbacks in branches that no screen creates.
 */
public class SetupOptions {
}
