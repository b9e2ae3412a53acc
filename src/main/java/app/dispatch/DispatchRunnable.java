package app.dispatch;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.widget.ImageView;

import androidx.fragment.app.strictmode.Violation;

import com.app.paybag.ui.ChatRoomActivity;
import com.facebook.FacebookException;
import com.garsavex.sdk.internal.h20;
import com.garsavex.sdk.internal.j6_2;
import com.garsavex.sdk.internal.w9_2;
import com.garsavex.sdk.internal.x2_2;
import com.garsavex.views.GarsavexTextView;

import f8.z;

import j5.q_2;
import j5.s_2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

import k5.j_2;

import model.ChatMessage;

import n5.g_2;

import base.ServerUrls;

import org.json.JSONException;

import pg.p_2;

import q5.e_2;

import s5.f_2;


import app.dispatch.c;

import y5.e0_2;

import aj.b_2;

/**
 * Runs one of several unrelated tasks chosen by kind. first and second are cast to the types that
 * kind expects, so a mismatched pair fails with ClassCastException only when run. Any kind other
 * than 0 to 7 takes the default branch.
 */
public final class DispatchRunnable implements Runnable
{
    ////////
    //
    //  FIELDS
    //
    ////////

    public final int kind;
    public final Object first;
    public final Object
            second;

    ////////
    //
    //  CONSTRUCTOR
    //
    ////////

    public DispatchRunnable(final Object first, final Object second, final int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0: // 0x00
                final c.c_2 policy = (c.c_2) this.first;
                final Violation violation = (Violation) this.second;
                z.g(policy, "$policy");
                z.g(violation, "$violation");
                policy.b.a();
                break;
            case 1: // 0x01

                final ChatRoomActivity chatRoomActivity = (ChatRoomActivity) this.first;
                final Object[] args = (Object[]) this.second;

                Log.e(chatRoomActivity.logTag, new StringBuilder("run: receive_message ").append(Arrays.toString(args)).toString());
                // Only the first argument is read, so args must hold at least one element.
                final b_2 data = new b_2((org.json.JSONObject) args[0]);
                Log.e(chatRoomActivity.logTag, "receive_message: " + data);

                try {
                    final String message = data.h("message"),
                                 attachment = data.h("attachment");
                    final int id = data.d("id");
                    final String createdAt = data.h("created_at");

                    // Messages for any room other than the open one are logged and dropped.
                    if (data.h("room").equals(chatRoomActivity.roomId)) {
                        chatRoomActivity.messageAdapter.addMessage(new ChatMessage(id, message, attachment, false, null, createdAt, chatRoomActivity.isNewDay(createdAt)));
                        // Passes the index of the message just added, which is the item count
                        // minus one.
                        chatRoomActivity.messageList.f0(chatRoomActivity.messageAdapter.getItemCount() - 1);

                        final b_2 readMessage = new b_2();

                        try {
                            readMessage.x("message_id", id);
                            readMessage.z("user_id", chatRoomActivity.userId);
                        } catch (JSONException jsonException) {
                            jsonException.printStackTrace();
                        }
                        // This is sent even when filling readMessage threw, so the payload may
                        // then lack one or both fields.
                        ServerUrls.socket.a("pay.bag.message.read", readMessage);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                break;
            case 2: // 0x02
                final Context applicationContext = (Context) this.first;
                final String $applicationId = (String) this.second;
                final q_2 facebookSdk = q_2.a;

                z.g($applicationId, "$applicationId");
                final q_2 crashShieldHandler = q_2.a;

                z.f(applicationContext, "applicationContext");

                if (!d6.a_2.b(crashShieldHandler)) {
                    try {
                        final y5.a_2 getAnonymousAppDeviceGUID = y5.a_2.f.b(applicationContext);
                        final SharedPreferences preferences = applicationContext.getSharedPreferences("com.facebook.sdk.attributionTracking", 0);
                        final String
                                pingKey = z.o($applicationId, "ping");

                        final long
                                lastPing = preferences.getLong(pingKey, 0L);

                        b_2 publishParams;
                        try {
                            final f_2 loggerUtility = f_2.a;
                            publishParams = f_2.a(f_2.a_2.MOBILE_INSTALL_EVENT, getAnonymousAppDeviceGUID, j_2.a.a(applicationContext), q_2.h(applicationContext), applicationContext);
                        }
                        catch (JSONException jsonException) {
                            throw new FacebookException("An error occurred while publishing install.", jsonException);
                        }

                        // For an application id of "123", the path becomes "123/activities".
                        final Object[] formatArgs = Arrays.copyOf(new Object[]{$applicationId}, 1);

                        final String
                                path = String.format("%s/activities", formatArgs);
                        z.f(path, "java.lang.String.format(format, *args)");
                        Objects.requireNonNull(q_2.s);
                        final s_2 postRequest = s_2.j.i(null, path, publishParams, null);
                        // The time is stored only when no ping was recorded before (0 is the
                        // default) and postRequest.c().c is null. Once stored, this branch never
                        // rewrites it.
                        if (lastPing == 0L && postRequest.c().c == null) {
                            final SharedPreferences.Editor editor = preferences.edit();
                            editor.putLong(pingKey, System.currentTimeMillis());
                            editor.apply();
                        }
                    } catch (Exception ignored) {
                    } catch (Throwable throwable) {
                        d6.a_2.a(throwable, crashShieldHandler);
                    }
                }
                break;
            case 3: // 0x03
                final Integer eventType = (Integer) this.first;
                final List processedEvents = (List) this.second;

                z.g(processedEvents, "$processedEvents");

                // Types listed in m5.f_2.b are ignored, and only types in m5.f_2.c_4 are handled.
                if (!p_2.v0(m5.f_2.b, eventType)) {
                    final m5.f_2 eventsHolder = m5.f_2.a;
                    if (p_2.v0(m5.f_2.c_4, eventType)) {
                        // m5.f_2.f is shared by all runs. The processed events are put back at the
                        // front five times (f goes from 0 to 4); on the next call the list is
                        // cleared and f is reset to 0.
                        if (m5.f_2.f >= 5) {
                            final List eventsToPersist = eventsHolder.c();
                            eventsToPersist.clear();
                            m5.f_2.f = 0;
                        } else {
                            final List eventsToPersist = eventsHolder.c();
                            eventsToPersist.addAll(0, processedEvents);
                            m5.f_2.f++;
                        }
                    }
                }
                break;
            case 4: // 0x04

                final String tree = (String) this.first;
                final g_2 owner = (g_2) this.second;

                final g_2.a_2 ownerCompanion = g_2.e;
                if (!d6.a_2.b(g_2.class)) {
                    try {
                        z.g(tree, "$tree");
                        z.g(owner, "this$0");
                        final String newResultObject = e0_2.x("MD5", tree);
                        final j5.a_2 queryAppSettingsObject = j5.a_2.o.b();

                        // A request is made only when the MD5 string is null or differs from
                        // owner.d, so an unchanged tree is not sent twice.
                        if (newResultObject == null || !z.c(newResultObject, owner.d)) {
                            final g_2.a_2 requestCompanion = g_2.e;
                            final q_2 sdk = q_2.a;

                            owner.b(requestCompanion.a(tree, queryAppSettingsObject, q_2.b()), newResultObject);
                        }
                    } catch (Throwable throwable) {
                        d6.a_2.a(throwable, g_2.class);
                    }
                }
                break;
            case 5: // 0x05

                final e_2 purchaseClient = (e_2) this.first;
                final Runnable queryPurchaseHistoryRunnable = (Runnable) this.second;
                final e_2.b_2 billingCompanion = e_2.s;

                if (!d6.a_2.b(e_2.class)) {
                    try {
                        z.g(purchaseClient, "this$0");
                        z.g(queryPurchaseHistoryRunnable, "$queryPurchaseHistoryRunnable");
                        // Passes a copy of purchaseClient.r, so the callee gets a snapshot rather
                        // than the live list.
                        purchaseClient.d(new ArrayList<>(purchaseClient.r), queryPurchaseHistoryRunnable);
                    } catch (Throwable throwable) {
                        d6.a_2.a(throwable, e_2.class);
                    }
                }
                break;

            case 6: // 0x06
                final h20 faceDataCreditInfoView = (h20) this.first;
                final x2_2 creditInfo = (x2_2) this.second;

                h20.b(faceDataCreditInfoView, creditInfo);
                break;

            case 7: // 0x07
                final Drawable placeholder = (Drawable) this.second;
                j6_2.j((ImageView) this.first, placeholder);
                break;

            // For any kind above 7, the pair must be a GarsavexTextView and a Drawable.
            default: // default
                final GarsavexTextView textView = (GarsavexTextView) this.first;
                final Drawable drawable = (Drawable) this.second;

                w9_2.c(textView, drawable);
                break;
        }

    }
}
