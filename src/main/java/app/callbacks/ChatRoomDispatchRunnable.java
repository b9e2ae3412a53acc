/*
 * Runnable whose kind picks one of nine actions, each case casting first and second to the types
 * it expects. Kind 0 is the chat typing handler posted by ChatRoomCallback. It shows the typing
 * indicator for the current room and, with HideTypingRunnable, hides it again after a second. Kind
 * 2 adds an event to a per-key store under its lock and then either flushes at once or schedules a
 * flush. The remaining kinds forward their pair to static methods.
 */
package app.callbacks;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;

import com.app.paybag.ui.ChatRoomActivity;
import com.garsavex.sdk.camera.camera2.interop.Camera2CameraControl;
import com.garsavex.sdk.internal.ds;
import com.garsavex.sdk.internal.e4_2;
import com.garsavex.sdk.internal.gq;
import com.garsavex.sdk.internal.k6_2;
import com.garsavex.sdk.internal.k6_2$c;
import com.garsavex.sdk.internal.xa_2;

import f8.z;

import io.sentry.SendCachedEnvelopeFireAndForgetIntegration;
import io.sentry.SentryOptions;

import j5.f0_2;

import app.travel.ui.ConstantNames;

import java.io.File;
import java.util.Arrays;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;

/**
 * Runnable shared by several callers; {@code kind} selects the action that runs.
 */

public final class ChatRoomDispatchRunnable implements Runnable {

    /**
     * Selects the switch branch; any value outside 0 to 8 does nothing.
     */
    public final int kind;
    public final Object first;
    public final Object second;

    public ChatRoomDispatchRunnable(Object first, Object second, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                ChatRoomActivity chatRoomActivity = (ChatRoomActivity) this.first;
                Object[] args = (Object[]) this.second;
                Objects.requireNonNull(chatRoomActivity);
                Log.v("KALKAL", "On typing listen");
                Log.d(chatRoomActivity.logTag, ConstantNames.newBuilder("run: onTypingMessage ").append(Arrays.toString(args)).toString());
                aj.b_2 jsonObjectWrapper = new aj.b_2((org.json.JSONObject) args[0]);
                Log.v("KALKAL", jsonObjectWrapper.toString());
                try {
                    // Only an event whose "room" entry equals this screen's roomId shows the
                    // indicator, and an event for another room hides it. A JSONException leaves
                    // the view as it is.
                    if (jsonObjectWrapper.h("room").equals(chatRoomActivity.roomId)) {
                        chatRoomActivity.typingStatus.setVisibility(View.VISIBLE);
                        // isInitialized acts as a "hide already pending" flag. The first event in
                        // a burst flips it to true and posts one hide after 1000 ms, and events
                        // within that second find it true and post nothing more.
                        // HideTypingRunnable flips it back, so the next event opens a new window.
                        // Example: events at 0 ms and 400 ms give a single hide at 1000 ms.
                        if (!chatRoomActivity.isInitialized) {
                            chatRoomActivity.isInitialized = !chatRoomActivity.isInitialized;
                            new Handler(Looper.getMainLooper()).postDelayed(new HideTypingRunnable(chatRoomActivity), 1000);
                            return;
                        }
                        return;
                    }
                    chatRoomActivity.typingStatus.setVisibility(View.GONE);
                } catch (JSONException e) {
                }
                return;
            case 1:
                j5.w_2.a_2 callback = (j5.w_2.a_2) this.first;
                f0_2 owner = (f0_2) this.second;
                int i = f0_2.k;
                z.g(callback, "$callback");
                z.g(owner, "this$0");
                ((j5.w_2.b_2) callback).a();
                return;
            case 2:
                k5.a_2 accessTokenAppId = (k5.a_2) this.first;
                k5.d_2 appEvent = (k5.d_2) this.second;
                k5.h_2 instance = k5.h_2.a;
                if (!d6.a_2.b(k5.h_2.class)) {
                    try {
                        z.g(accessTokenAppId, "$accessTokenAppId");
                        z.g(appEvent, "$appEvent");
                        nb.c store = k5.h_2.b;
                        // The append runs under the store's monitor, so other code that locks the
                        // same store sees the event either fully added or not at all. If there is
                        // no entry for the key, the event is dropped.
                        synchronized (store) {
                            k5.t_2 events = store.h(accessTokenAppId);
                            if (events != null) {
                                events.a(appEvent);
                            }
                        }
                        // Unless the mode is EXPLICIT_ONLY, a store holding more than 100 after
                        // this append flushes at once with reason EVENT_THRESHOLD. Example: 101
                        // flushes now, while 100 falls through to the timer.
                        if (k5.l_2.c.b() != k5.j_2.b_2.EXPLICIT_ONLY && k5.h_2.b.g() > 100) {
                            k5.h_2.d(k5.o_2.EVENT_THRESHOLD);
                            return;
                        } else if (k5.h_2.d == null) {
                            k5.h_2.d = k5.h_2.c.schedule(k5.h_2.e, 15, TimeUnit.SECONDS);
                            return;
                        } else {
                            return;
                        }
                    } catch (Throwable th) {
                        // Any throwable in this case goes to d6.a_2.a rather than propagating.
                        // When d6.a_2.b(k5.h_2.class) is true, the case does nothing at all.
                        d6.a_2.a(th, k5.h_2.class);
                        return;
                    }
                } else {
                    return;
                }
            case 3:
                String str = (String) this.first;
                String str2 = (String) this.second;
                z.g(str, "$queriedEvent");
                z.g(str2, "$buttonText");
                w5.g_2.h.c(str, str2, new float[0]);
                return;
            case 4:
                // Cases 4 to 8 only forward first and second, cast as shown, to static methods.
                Camera2CameraControl.f((Camera2CameraControl) this.first, (q.b_2.a_2) this.second);
                return;
            case 5:
                e4_2.d((e4_2) this.first, (Throwable) this.second);
                return;
            case 6:
                gq.b((gq) this.first, (File) this.second);
                return;
            case 7:
                k6_2$c.c((k6_2) this.first, (ds) this.second);
                return;
            case 8:
                xa_2.c((xa_2) this.first, (Drawable) this.second);
                return;
            // Kinds outside 0 to 8 are ignored.
            default:
                return;
        }
    }
}
