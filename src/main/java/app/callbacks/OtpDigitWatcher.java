/*
 * Moves input focus to a stored field as soon as the watched text holds exactly one character. The
 * watcher is attached to one field and keeps a reference to the field that should receive focus.
 */
package app.callbacks;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import kotlin.jvm.internal.Intrinsics;

public final class OtpDigitWatcher implements TextWatcher {

  /**
   * Field that receives focus. It is set once in the constructor and never replaced.
   */
  public final EditText editText;

  public OtpDigitWatcher(EditText editText) {
    this.editText = editText;
  }

  @Override
  public void afterTextChanged(Editable editable) {
    Intrinsics.checkNotNullParameter(editable, "editable");
  }

  @Override
  public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    Intrinsics.checkNotNullParameter(charSequence, "charSequence");
  }

  @Override
  public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    Intrinsics.checkNotNullParameter(charSequence, "charSequence");
    // Only a length of exactly 1 triggers the move. Clearing the field or pasting two characters
    // at once leaves focus where it is.
    if (charSequence.length() == 1) {
      this.editText.requestFocus();
    }
  }
}
