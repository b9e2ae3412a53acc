package android.support.v4.media;

import android.text.Editable;
import android.widget.EditText;

import kotlin.jvm.internal.Intrinsics;

/**
 * The app's text-length check: the length of the field's text, which must not be null (message
 * names the expression for the error).
 */
public final class f_2 {

    private f_2() {
    }

    public static int d(EditText editText, String message) {
        Editable text = editText.getText();
        Intrinsics.checkNotNullExpressionValue(text, message);
        return text.length();
    }
}
