package text;

import kotlin.text.StringsKt;

/**
 * Thin class standing in for kotlin.text.StringsKt under the made-up name text.StringUtils that
 * the profile and travel callbacks call: equals and matches = equals(a, b, ignoreCase).
 */
public final class StringUtils {

    private StringUtils() {
    }

    public static boolean equals(String first, String second, boolean ignoreCase) {
        return StringsKt.equals(first, second, ignoreCase);
    }

    public static boolean matches(String first, String second, boolean ignoreCase) {
        return StringsKt.equals(first, second, ignoreCase);
    }
}
