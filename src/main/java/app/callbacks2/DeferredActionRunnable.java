/*
 * Wraps one deferred action as a Runnable, picked by kind when run is called. payload is cast to
 * the type that action needs. Kind 0 starts location on FindATravellerActivity, 1 dismisses a
 * Dialog, and 2 walks the views of the activity held by a w5.e_2. Kinds 3 to 7 make one call on
 * the payload, and any other kind goes to k6_2$b.b. A payload of the wrong type makes run throw
 * ClassCastException.
 */
package app.callbacks2;

import android.app.Activity;
import android.app.Dialog;
import android.os.Build;
import android.view.View;
import androidx.core.content.ContextCompat;

import com.app.paybag.find_a_traveller.FindATravellerActivity;
import maps.LocationUpdates;
import com.garsavex.sdk.camera.core.SafeCloseImageReaderProxy;
import com.garsavex.sdk.camera.core.impl.CameraStateRegistry;
import com.garsavex.sdk.internal.c4_2;
import com.garsavex.sdk.internal.gq;
import com.garsavex.sdk.internal.h20;
import com.garsavex.sdk.internal.k6_2$b;

import java.util.ArrayList;

public final class DeferredActionRunnable implements Runnable {
    public final int kind;
    public final Object payload;

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                {
                    FindATravellerActivity activity = (FindATravellerActivity) this.payload;
                    // Runtime permissions exist from API 23. There, a result other than 0
                    // (PERMISSION_GRANTED) triggers a request with locationRequestCode, and the
                    // map is not set up here; the result comes back in the activity's
                    // onRequestPermissionsResult.
                    if (Build.VERSION.SDK_INT >= 23
                            && ContextCompat.checkSelfPermission(activity, "android.permission.ACCESS_FINE_LOCATION") != 0) {
                        activity.requestPermissions(new String[]{"android.permission.ACCESS_FINE_LOCATION"},
                                activity.locationRequestCode);
                    } else {
                        // The map is set up before LocationUpdates.start is called with the same
                        // activity.
                        activity.setupMap();
                        LocationUpdates.start(activity);
                    }
                    return;
                }
            case 1:
                ((Dialog) this.payload).dismiss();
                return;
            case 2:
                {
                    w5.e_2 tracker = (w5.e_2) this.payload;
                    // The body runs only when d6.a_2.b returns false for w5.e_2.class. Any
                    // Throwable that escapes is handed to d6.a_2.a with that class.
                    if (!d6.a_2.b(w5.e_2.class)) {
                        try {
                            // The inner catch drops every Exception, so only Throwables that are
                            // not Exceptions reach the outer handler.
                            try {
                                View rootView = s5.e_2.d(tracker.d.get());
                                Activity activity = tracker.d.get();
                                // tracker.d.get() is read twice, and both it and the root view
                                // from s5.e_2.d must be non-null or nothing happens.
                                if (rootView != null && activity != null) {
                                    for (View child : (ArrayList<View>) (ArrayList) w5.c.a(rootView)) {
                                        // Views for which o5.d_2.f returns true are skipped before
                                        // their text is read.
                                        if (o5.d_2.f(child)) {
                                            continue;
                                        }
                                        String text = w5.c.d(child);
                                        // Only text of 1 to 300 characters is passed on with the
                                        // root view and the activity's local class name. Empty
                                        // text, or text of 301 characters, is skipped.
                                        if (text.length() > 0 && text.length() <= 300) {
                                            String localClassName = activity.getLocalClassName();
                                            w5.g_2.h.b(child, rootView, localClassName);
                                        }
                                    }
                                }
                            } catch (Exception ignored) {}
                        } catch (Throwable t) {
                            d6.a_2.a(t, w5.e_2.class);
                        }
                    }
                    return;
                }
            // Kinds 3 to 7 each make a single call on the payload cast to its class, and the
            // default treats the payload as h20.
            case 3:
                ((y5.o_2.a_2) this.payload).a();
                return;
            case 4:
                ((SafeCloseImageReaderProxy) this.payload).safeClose();
                return;
            case 5:
                ((CameraStateRegistry.OnOpenAvailableListener) this.payload).onOpenAvailable();
                return;
            case 6:
                c4_2.j((c4_2) this.payload);
                return;
            case 7:
                gq.d((gq) this.payload);
                return;
            default:
                k6_2$b.b((h20) this.payload);
                return;
        }
    }

    /**
     * kind and payload must agree; for example, kind 1 needs a Dialog and kind 4 a
     * SafeCloseImageReaderProxy.
     */
    public DeferredActionRunnable(Object payload, int kind) {
        this.kind = kind;
        this.payload = payload;
    }
}
