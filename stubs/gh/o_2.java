package gh;

import kotlin.text.StringsKt;

/**
 * Stands in for kotlin.text.StringsKt under its shortened name gh.o_2, as the chat attachment
 * callback calls it: w = startsWith(text, prefix, ignoreCase), handed on to the real StringsKt.
 */
public final class o_2 {

    private o_2() {
    }

    public static boolean w(String text, String prefix, boolean ignoreCase) {
        return StringsKt.startsWith(text, prefix, ignoreCase);
    }
}
