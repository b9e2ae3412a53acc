package text;

import kotlin.text.StringsKt;

/**
 * Thin class standing in for kotlin.text.StringsKt under the made-up name text.StringHelper that
 * the profile callback calls: matches = equals(a, b, ignoreCase).
 */
public final class StringHelper {
    private StringHelper() {
    }

    public static boolean matches(String first, String second, boolean ignoreCase) {
        return StringsKt.equals(first, second, ignoreCase);
    }
}
