package com.smartlook.sdk.smartlook.core.api.annotation;

/**
 * Stands in for the Smartlook session-recording SDK (not served by Maven Central): how a screen
 * would be rendered into a recording.
 */
public enum RenderingMode {
    NATIVE,
    WIREFRAME,
    NO_RENDERING
}
