package strings;

import org.jivesoftware.smack.util.StringUtils;

/**
 * Thin class standing in for Smack's org.jivesoftware.smack.util.StringUtils under the name the
 * element registry gives it: isNullOrEmpty is handed on.
 */
public final class StringChecks {
    private StringChecks() {
    }

    public static boolean isNullOrEmpty(String string) {
        return StringUtils.isNullOrEmpty(string);
    }
}
