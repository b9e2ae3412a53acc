package com.smartlook.sdk.smartlook.core.api.annotation;

/**
 * Stands in for the Smartlook session-recording SDK (not served by Maven Central): the detail of
 * a wireframe rendering mode.
 */
public enum RenderingModeOption {
    WIREFRAME,
    BLUEPRINT,
    ICON_BLUEPRINT
}
