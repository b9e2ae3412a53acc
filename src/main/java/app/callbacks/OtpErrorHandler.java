/*
 * Error consumer for OtpActivity's requests. It receives the Throwable, hides the loading
 * indicator and shows the server_error string as a toast. The kind value picks one of two
 * branches, and both run the same steps. The Throwable itself is neither logged nor shown to the
 * user.
 */
package app.callbacks;

import android.content.Context;

import utils.AppUtils;

import com.app.paybag.R;
import com.app.paybag.ui.OtpActivity;

import kotlin.jvm.internal.Intrinsics;

import util.function.ThrowingConsumer;

public final class OtpErrorHandler implements ThrowingConsumer {
  /**
   * Branch selector, set at construction. 0 takes the first branch and any other value takes the
   * second.
   */
  public final int kind;
  public final OtpActivity context;

  public OtpErrorHandler(OtpActivity context, int i) {
    this.kind = i;
    this.context = context;
  }

  @Override public final void accept(Object obj) {
    int i = this.kind;
    if (i == 0) {
      Context context = this.context;
      Throwable th = (Throwable) obj;
      OtpActivity.Companion companion = OtpActivity.companion;
      Intrinsics.checkNotNullParameter(context, "this$0");
      AppUtils.hideLoading();
      AppUtils.showToast(context.getString(R.string.server_error));
    } else {
      Context context2 = this.context;
      Throwable th2 = (Throwable) obj;
      OtpActivity.Companion companion2 = OtpActivity.companion;
      Intrinsics.checkNotNullParameter(context2, "this$0");
      AppUtils.hideLoading();
      AppUtils.showToast(context2.getString(R.string.server_error));
    }
  }
}
