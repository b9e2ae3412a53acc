package org.jivesoftware.smack;

/**
 * Thin class standing in for Smack's SmackConfiguration under its shortened name c, for the one
 * call the chat code makes on it: b(className) = addDisabledSmackClass(className), so that the
 * named class is not set up again.
 */
public final class c {
    private c() {
    }

    public static void b(String className) {
        SmackConfiguration.addDisabledSmackClass(className);
    }
}
