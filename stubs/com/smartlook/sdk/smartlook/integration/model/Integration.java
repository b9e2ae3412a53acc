package com.smartlook.sdk.smartlook.integration.model;

/**
 * Stands in for the Smartlook session-recording SDK (not served by Maven Central): its integration model, named
 * by the app's merged callbacks in branches that no screen creates.
 */
public class Integration {
}
