package app.dispatch;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;

import androidx.fragment.app.strictmode.Violation;

import com.garsavex.sdk.internal.af;
import com.garsavex.sdk.internal.ds;
import com.garsavex.sdk.internal.e4_2;
import com.garsavex.sdk.internal.ws;
import com.garsavex.sdk.views.camera.CapturePhotoScreen;

import f8.z;

import io.sentry.IHub;
import io.sentry.SentryOptions;
import io.sentry.ShutdownHookIntegration;

import j5.q_2;

import java.util.List;

import k5.l_2;
import k5.u_2;

import n5.a_2;

/**
 * kind selects the task and fixes the types expected in first and second. Any kind above 5 takes
 * the default branch.
 */
public final class SwitchRunnable implements Runnable
{
    ////////
    //
    //  FIELDS
    //
    ////////

    public final int kind;
    public final Object first;
    public final Object second;

    ////////
    //
    //  CONSTRUCTOR
    //
    ////////

    public SwitchRunnable(final Object first, final Object second, final int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0: // 0x00
                final String msg =  (String) first;
                final Violation violation = (Violation) second;

                z.g(violation, "$violation");
                Log.e("FragmentStrictMode", z.o("Policy violation with PENALTY_DEATH in ", msg), violation);
                // Rethrows the violation on the thread running this, after logging it, so this
                // case needs no break.
                throw violation;

            case 1: // 0x01
                final String key = (String) first;
                final String value = (String) second;
                final u_2 store = u_2.a;

                if (!d6.a_2.b(u_2.class)) {
                    try {
                        z.g(key, "$key");
                        z.g(value, "$value");

                        // The store is set up on first use. If u_2.b is still null after that,
                        // throw null raises a NullPointerException, which the catch below hands to
                        // d6.a_2.a.
                        if (!u_2.c_4.get()) {
                            u_2.a.b();
                        }
                        final SharedPreferences sharedPreferences = u_2.b;

                        if (sharedPreferences != null) {
                            sharedPreferences.edit().putString(key, value).apply();
                        } else {
                            z.p("sharedPreferences");
                            throw null;
                        }
                    } catch (Throwable throwable) {
                        d6.a_2.a(throwable, u_2.class);
                    }
                }

            break;
            case 2: // 0x02
                final String eventName = (String) first;
                final Bundle parameters = (Bundle) second;

                // When d6.a_2.b returns true the event is skipped; any Throwable from logging goes
                // to d6.a_2.a.
                if (!d6.a_2.b(a_2.class)) {
                    try {
                        z.g(eventName, "$eventName");
                        z.g(parameters, "$parameters");
                        q_2 sdk = q_2.a;
                        final Context context = q_2.a();
                        // A new l_2 is built for every event, using the context returned by
                        // q_2.a().
                        new l_2(context, null).d(eventName, parameters);
                    } catch (Throwable throwable) {
                        d6.a_2.a(throwable, a_2.class);
                    }
                }
            break;

            case 3: // 0x03

                final e4_2 this$0 = (e4_2) first;
                final af.a_2 result = (af.a_2) second;

                e4_2.f(this$0, result);
                break;
            case 4: // 0x04

                final yg.l_2
                        function = (yg.l_2) first;

                final List
                        recognizedTexts = (List) second;

                ws.b(function, recognizedTexts);
                break;
            case 5: // 0x05
                final CapturePhotoScreen capturePhotoScreen = (CapturePhotoScreen) first;
                final ds getStream = (ds) second;

                CapturePhotoScreen.e(capturePhotoScreen, getStream);
                break;
            default: // default
                final IHub hub = (IHub) first;
                final SentryOptions options = (SentryOptions) second;

                ShutdownHookIntegration.b(hub, options);
                break;
        }

    }
}
