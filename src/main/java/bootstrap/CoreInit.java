/*
 * status is set in a static block, so reading it runs that block, and the block calls getVersion
 * before setting status.
 */
package bootstrap;

import org.jivesoftware.smack.SmackConfiguration;

/**
 * Reading status makes sure the XMPP library has set itself up: it is 1 once it has.
 */
public final class CoreInit {
    public static final int status;

    static {
        SmackConfiguration.getVersion();
        status = 1;
    }

    private CoreInit() {
    }
}
