/*
 * Reads the library version once, when the class is first loaded, and keeps it in label.
 */
package bootstrap;

import org.jivesoftware.smack.SmackConfiguration;

/**
 * The XMPP library's version.
 */
public final class CoreInfo {
    public static final String label = SmackConfiguration.getVersion();

    private CoreInfo() {
    }
}
