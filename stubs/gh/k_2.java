package gh;

import kotlin.text.StringsKt;

/**
 * Stands in for kotlin.text.StringsKt under its shortened name gh.k_2, whose members the
 * screens call by shortened names; each hands on to the real StringsKt: o = equals(a, b,
 * ignoreCase), p = isBlank.
 */
public final class k_2 {

    private k_2() {
    }

    public static boolean o(String first, String second, boolean ignoreCase) {
        return StringsKt.equals(first, second, ignoreCase);
    }

    public static boolean p(CharSequence text) {
        return StringsKt.isBlank(text);
    }
}
