/*
 * Gathers four callback interfaces in one class, with eight shared instances that differ only in
 * `kind`. As an Rx Consumer it takes a Throwable, logs its message under the tag "ERROR",
 * dismisses the progress indicator and shows the message to the user, and it does the same for
 * every kind. a() returns a String from a Smartlook call chosen by kind. b(boolean) runs a guarded
 * step only when it is passed true. onSurfaceRequested passes the camera request on unchanged.
 */
package app.travel.ui;

import android.util.Log;

import com.smartlook.lf_2;
import com.smartlook.ob_2;
import com.smartlook.sdk.smartlook.SmartlookBase;
import com.garsavex.sdk.camera.core.Preview;
import com.garsavex.sdk.camera.core.SurfaceRequest;
import com.garsavex.sdk.camera.core.internal.CameraUseCaseAdapter;

import utils.AppUtils;

import io.reactivex.functions.Consumer;

public final class ErrorCallbacks implements Consumer, y5.m_2.a_2, lf_2.b_2, Preview.SurfaceProvider {

    /**
     * The eight shared instances carry kinds 0 to 7. Any of them can be passed where any of the
     * four interfaces is expected, and only `kind` changes what a() returns.
     */
    public static final ErrorCallbacks addTravelErrorCallback = new ErrorCallbacks(0);
    public static final ErrorCallbacks paymentErrorCallback = new ErrorCallbacks(1);
    public static final ErrorCallbacks smartlookKeyProvider = new ErrorCallbacks(2);
    public static final ErrorCallbacks smartlookSessionProvider = new ErrorCallbacks(3);
    public static final ErrorCallbacks smartlookUserProvider = new ErrorCallbacks(4);
    public static final ErrorCallbacks smartlookEventProvider = new ErrorCallbacks(5);
    public static final ErrorCallbacks smartlookRecordProvider = new ErrorCallbacks(6);
    public static final ErrorCallbacks smartlookSettingsProvider = new ErrorCallbacks(7);

    /**
     * accept runs the same steps for every kind. a() maps 3, 4 and 5 to their own calls and sends
     * every other kind to SmartlookBase.Z().
     */
    public final int kind;

    @Override
    public final void accept(Object value) {
        switch (kind) {
            case 0:
                {
                    Throwable error = (Throwable) value;
                    String message = error.getMessage();
                    f8.z.e(message);
                    Log.e("ERROR", message);
                    // Progress is dismissed before showMessage, so the message does not appear
                    // over a still-running indicator.
                    AppUtils.dismissProgress();
                    AppUtils.showMessage(error.getMessage());
                    return;
                }
            default:
                {
                    Throwable error = (Throwable) value;
                    String message = error.getMessage();
                    f8.z.e(message);
                    Log.e("ERROR", message);
                    AppUtils.dismissProgress();
                    AppUtils.showMessage(error.getMessage());
                    return;
                }
        }
    }

    @Override
    public final void b(boolean enabled) {
        // false returns at once; true sets q5.h_2.b to true before calling q5.h_2.a(), in that
        // order.
        if (enabled) {
            q5.h_2 instance = q5.h_2.a;
            // The step is skipped while d6.a_2.b(q5.h_2.class) is true. Any Throwable it raises
            // goes to d6.a_2.a with the same class instead of reaching the caller.
            if (!d6.a_2.b(q5.h_2.class)) {
                try {
                    q5.h_2.b.set(true);
                    q5.h_2.a();
                } catch (Throwable error) {
                    d6.a_2.a(error, q5.h_2.class);
                }
            }
        }
    }

    public ErrorCallbacks(int kind) {
        this.kind = kind;
    }

    @Override
    public final String a() {
        switch (kind) {
            case 3:
                return ob_2.o();
            case 4:
                return SmartlookBase.n();
            case 5:
                return SmartlookBase.B();
            default:
                return SmartlookBase.Z();
        }
    }

    @Override
    public final void onSurfaceRequested(SurfaceRequest request) {
        CameraUseCaseAdapter.b(request);
    }
}
