package com.smartlook.sdk.smartlook;

import com.smartlook.sdk.smartlook.integration.model.Integration;
import java.util.List;

/**
 * Stands in for the Smartlook session-recording SDK (not served by Maven Central): the log
 * message of its public facade that the app's merged callbacks name in a branch that no screen
 * creates.
 */
public class Smartlook extends SmartlookBase {
    public static String G0() {
        return "Smartlook stand-in: recording not started";
    }

    public static String F0(List<String> keys) {
        return "Smartlook stand-in: keys " + keys;
    }

    public static String H0(Integration integration) {
        return "Smartlook stand-in: no integration";
    }
}
