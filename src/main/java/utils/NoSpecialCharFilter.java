/*
 * An InputFilter that checks each typed or pasted character and rebuilds the text without the ones
 * it refuses.
 */
package utils;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Keeps free-text fields (addresses, messages, comments) to plain text: letters, digits,
 * whitespace and everyday punctuation pass; emoji and other symbols are dropped as they are typed
 * or pasted.
 */
public class NoSpecialCharFilter implements InputFilter {

    private static final String ALLOWED_PUNCTUATION = ".,-'/#&():;!?@+\"";

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // Sized for the worst case, where every character is kept.
        StringBuilder kept = new StringBuilder(end - start);
        boolean changed = false;
        for (int i = start; i < end; i++) {
            char c = source.charAt(i);
            // Checked one char at a time, so both surrogate halves of an emoji fail: pasting "Hi
            // 😀!" leaves "Hi !". Letters of any script pass.
            if (Character.isLetterOrDigit(c) || Character.isWhitespace(c) || ALLOWED_PUNCTUATION.indexOf(c) >= 0) {
                kept.append(c);
            } else {
                changed = true;
            }
        }
        // null keeps the input as typed
        return changed ? kept : null;
    }
}
