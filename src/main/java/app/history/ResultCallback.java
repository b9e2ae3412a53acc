/*
 * Handles an RxJava result plus two other callback interfaces in one class, choosing behaviour by
 * kind. accept reads a ResponseBody: for kind 0, source is a mode string and owner a
 * HistoryDetailActivity; for any other kind, source is a BottomSheetDialog and owner a
 * HistoryFragment. a forwards to SmartlookBase.T for kind 3 and to SmartlookBase.f0 otherwise, and
 * b reads the y5.p_2 owner and String source set by the two-argument constructor, which fixes kind
 * at 2. Every cast relies on the constructor arguments matching the kind, and a mismatch throws
 * ClassCastException.
 */
package app.history;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.app.paybag.R;
import com.app.paybag.history.HistoryDetailActivity;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.smartlook.lf_2;
import com.smartlook.sdk.smartlook.SmartlookBase;
import com.smartlook.sdk.smartlook.core.video.sensitivity.model.SmartlookSensitivity;

import j5.k0_2;
import okhttp3.ResponseBody;
import utils.AppUtils;

import io.reactivex.functions.Consumer;

public final class ResultCallback implements Consumer, n5.h_2.a_2, lf_2.b_2 {
    /**
     * Selector for accept and a. Kind 0 and kind 3 are tested in the switches, and kind 2 is set
     * by the two-argument constructor.
     */
    public final int kind;
    public final Object owner, source;

    /**
     * Takes source first and owner second, the reverse of the two-argument constructor's order.
     */
    public ResultCallback(Object source, Object owner,int kind) {
        this.kind = kind;
        this.source = source;
        this.owner = owner;
    }

    public ResultCallback(y5.p_2 owner, String source) {
        this.kind = 2;
        this.owner = owner;
        this.source = source;
    }

    @Override
    public final void accept(Object obj) {
        aj.b_2 jsonObjectWrapper = null;

        switch (this.kind) {
            case 0: {
                String from = (String) source;
                HistoryDetailActivity this$0 = ((HistoryDetailActivity) owner);
                ResponseBody responseBody = (ResponseBody) obj;
                int i = HistoryDetailActivity.DEFAULT_STATE;

                // The loader is hidden before any parsing, so it closes whatever the outcome.
                AppUtils.hideLoader();
                try {
                    // The body is read once with string(), since OkHttp bodies can be consumed
                    // only once. If that read or the wrapper construction throws, the code below
                    // retries with the body's toString().
                    jsonObjectWrapper = new aj.b_2(responseBody.string());
                } catch (Exception error) {
                }
                try {
                    if (jsonObjectWrapper == null) {
                        jsonObjectWrapper = new aj.b_2(responseBody.toString());
                    }
                    // Code "200" with mode "accept" shows a success popup with the server message.
                    // Any other mode toasts the message, returns -1 (Activity.RESULT_OK) with
                    // from=filter and closes the activity. A non-200 code only shows a toast.
                    if (jsonObjectWrapper.h("code").equals("200")) {
                        if (from.equals("accept")) {
                            String string = jsonObjectWrapper.h("message");
                            this$0.showSuccessPopup(string);
                        } else {
                            AppUtils.showToast(jsonObjectWrapper.h("message"));
                            Intent intent = new Intent();
                            intent.putExtra("from", "filter");
                            this$0.setResult(-1, intent);
                            this$0.finish();
                        }
                    } else {
                        AppUtils.showToast(jsonObjectWrapper.h("message"));
                    }
                } catch (Exception error2) {
                    // Any exception in this block, including a null wrapper or a missing field,
                    // shows the fixed "Invalid Credentials " toast.
                    AppUtils.hideLoader();
                    AppUtils.showToast("Invalid Credentials ");
                }
                return;
            }
            default: {
                BottomSheetDialog this_apply = (BottomSheetDialog) source;
                HistoryFragment this$02 = ((HistoryFragment) owner);
                ResponseBody it = (ResponseBody) obj;
                int i2 = HistoryFragment.NO_TAB;
                AppUtils.hideLoader();
                try {
                    jsonObjectWrapper = new aj.b_2(it.string());
                } catch (Exception error3) {
                }
                try {
                    if (jsonObjectWrapper == null) {
                        jsonObjectWrapper = new aj.b_2(it.toString());
                    }
                    Log.v("jsonObject", "" + jsonObjectWrapper);
                    // Checks run in order: "200" first, then d("code") == 0, which toasts the
                    // error text, then the message for any other code.
                    if (jsonObjectWrapper.h("code").equals("200")) {
                        AppUtils.showToast(jsonObjectWrapper.h("message"));
                        // On success the sheet closes first, then the list reloads with "active"
                        // and the travel rating flow opens.
                        this_apply.dismiss();
                        this$02.loadHistoryList("active");
                        this$02.openTravelRating();
                    } else if (jsonObjectWrapper.d("code") == 0) {
                        AppUtils.showToast(jsonObjectWrapper.h("error"));
                    } else {
                        AppUtils.showToast(jsonObjectWrapper.h("message"));
                    }
                } catch (Exception e2) {
                    AppUtils.hideLoader();
                    AppUtils.showToast(this$02.getString(R.string.server_error));
                }
                return;
            }
        }
    }

    @Override
    public final String a() {
        switch (this.kind) {
            case 3: {
                return SmartlookBase.T((SmartlookSensitivity) this.source, (View[]) this.owner);
            }
            default: {
                return SmartlookBase.f0((String) this.source, (Bundle) this.owner);
            }
        }
    }

    public final void b() {
        final y5.p_2 appConfig = (y5.p_2) this.owner;
        final String str = (String) this.source;
        n5.c instance = n5.c.a;
        // Returns without doing anything when d6.a_2.b(n5.c.class) is true. Throwables inside are
        // passed to d6.a_2.a with the matching class instead of propagating.
        if (d6.a_2.b(n5.c.class)) {
            return;
        }
        try {
            boolean b = appConfig != null && appConfig.h;
            j5.q_2 settings = j5.q_2.a;
            final k0_2 settingsInstance = k0_2.a;
            boolean b2;
            if (d6.a_2.b(k0_2.class)) {
                b2 = false;
            } else {
                try {
                    settingsInstance.d();
                    b2 = k0_2.g.a();
                } catch (Throwable t) {
                    d6.a_2.a(t, k0_2.class);
                    b2 = false;
                }
            }
            // n5.c.a.a(str) runs only when owner is non-null with its h flag set and k0_2.g.a()
            // returned true after settingsInstance.d(). A Throwable from that pair counts as
            // false.
            if (b && b2) {
                n5.c.a.a(str);
            }
        } catch (Throwable t2) {
            d6.a_2.a(t2, n5.c.class);
        }
    }
}
