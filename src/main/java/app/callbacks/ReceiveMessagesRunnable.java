/*
 * Runnable whose kind picks one of nine actions on two stored objects. Kind 0, posted by
 * ChatRoomSocketCallback, turns a received message array into ChatMessage entries for the open
 * room. It appends each one to the adapter and scrolls to the end. Kind 1 delivers results to
 * per-item callbacks and then to the requests object's own callbacks, and kind 2 hands stored
 * events to k5.i_2.h. The other kinds forward their pair to static methods, and every unlisted
 * kind goes to ys.e.
 */
package app.callbacks;

import android.graphics.drawable.Drawable;
import android.util.Log;
import android.util.Pair;

import com.app.paybag.ui.ChatRoomActivity;
import com.garsavex.sdk.internal.af;
import com.garsavex.sdk.internal.bq;
import com.garsavex.sdk.internal.e2_2;
import com.garsavex.sdk.internal.h20;
import com.garsavex.sdk.internal.h6_2;
import com.garsavex.sdk.internal.j6_2;
import com.garsavex.sdk.internal.k20;
import com.garsavex.sdk.internal.k6_2;
import com.garsavex.sdk.internal.mf_2;
import com.garsavex.sdk.internal.ys;

import f8.z;
import app.travel.ui.ConstantNames;
import messages.ChatMessage;

import j5.x;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;

import org.json.JSONException;

/**
 * Runnable shared by several callers; {@code kind} selects the action that runs.
 */

public final class ReceiveMessagesRunnable implements Runnable {

    public final int kind;
    public final Object first;
    public final Object second;

    public ReceiveMessagesRunnable(Object first, Object second, int kind) {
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
                Log.d(chatRoomActivity.logTag, ConstantNames.newBuilder("run: receive_all_messages ").append(Arrays.toString(args)).toString());
                aj.a_2 jsonArrayWrapper = new aj.a_2((org.json.JSONArray) args[0]);
                Log.e(chatRoomActivity.logTag, "call: " + jsonArrayWrapper);
                // A message that fails to parse is skipped; the rest are still handled
                for (int i = 0; i < jsonArrayWrapper.g(); i++) {
                    try {
                        aj.b_2 message = jsonArrayWrapper.d(i);
                        Log.v("TESTO", message.toString());
                        String senderId = message.h("sender_id");
                        // The receiver_id and updated_at reads keep no value. If either throws a
                        // JSONException, the whole message is skipped.
                        message.h("receiver_id");
                        int id = message.d("id");
                        String text = message.h("message");
                        // isRead falls back to false whenever i("is_read") is false, or
                        // h("is_read") is null or the text "null"; only otherwise is b("is_read")
                        // used. A JSON null read flag therefore counts as unread.
                        boolean isRead = (!message.i("is_read") || message.h("is_read") == null || "null".equals(message.h("is_read"))) ? false : message.b("is_read");
                        String readAt = message.h("read_at");
                        String attachment = message.h("attachment");
                        String createdAt = message.h("created_at");
                        message.h("updated_at");
                        // Only this user's own messages need the udid, a decimal long; the other
                        // party's messages may carry none. A non-numeric udid on an own message
                        // skips that message like a parse failure.
                        long parseLong = senderId.equals(chatRoomActivity.senderId) ? Long.parseLong(message.h("udid")) : 0;
                        Log.d(chatRoomActivity.logTag, "udid testing" + parseLong);
                        // Messages for any other room are dropped without being added.
                        if (message.h("room").equals(chatRoomActivity.roomId)) {
                            // Own messages use the constructor that also takes the udid, so udid
                            // "1712" gives 1712. The other party's messages use the constructor
                            // without it.
                            if (senderId.equals(chatRoomActivity.senderId)) {
                                chatRoomActivity.messageAdapter.addMessage(new ChatMessage(id, text, attachment, isRead, readAt, createdAt, parseLong, chatRoomActivity.isNewDay(createdAt)));
                            } else {
                                chatRoomActivity.messageAdapter.addMessage(new ChatMessage(id, text, attachment, isRead, readAt, createdAt, chatRoomActivity.isNewDay(createdAt)));
                            }
                            // Scrolls to the last index after each added message, so 5 items
                            // scroll to position 4. A batch of n room messages issues n scroll
                            // calls.
                            chatRoomActivity.messageList.smoothScrollToPosition(chatRoomActivity.messageAdapter.getItemCount() - 1);
                        }
                    } catch (JSONException | NumberFormatException e) {
                        e.printStackTrace();
                    }
                }
                return;
            case 1:
                ArrayList arrayList = (ArrayList) this.first;
                j5.w_2 requests = (j5.w_2) this.second;
                z.g(arrayList, "$callbacks");
                z.g(requests, "$requests");
                // Each pair's callback receives its own result, pair.second cast to x, in list
                // order. Only after all of them are the callbacks in requests.g called with the
                // requests object.
                Iterator it = arrayList.iterator();
                while (it.hasNext()) {
                    Pair pair = (Pair) it.next();
                    j5.s_2.b_2 callback = (j5.s_2.b_2) pair.first;
                    Object obj = pair.second;
                    z.f(obj, "pair.second");
                    callback.a((x) obj);
                }
                Iterator it2 = requests.g.iterator();
                while (it2.hasNext()) {
                    ((j5.w_2.a_2) it2.next()).b(requests);
                }
                return;
            case 2:
                k5.a_2 accessTokenAppId = (k5.a_2) this.first;
                k5.t_2 appEvents = (k5.t_2) this.second;
                k5.h_2 instance = k5.h_2.a;
                // When d6.a_2.b(k5.h_2.class) is true, nothing runs. Otherwise the pair goes to
                // k5.i_2.h, and any throwable goes to d6.a_2.a.
                if (!d6.a_2.b(k5.h_2.class)) {
                    try {
                        z.g(accessTokenAppId, "$accessTokenAppId");
                        z.g(appEvents, "$appEvents");
                        k5.i_2.h(accessTokenAppId, appEvents);
                        return;
                    } catch (Throwable th) {
                        d6.a_2.a(th, k5.h_2.class);
                        return;
                    }
                } else {
                    return;
                }
            case 3:
                // Cases 3 to 7 only forward first and second, cast as shown, to static methods.
                e2_2.e((bq.b_2) this.first, (Throwable) this.second);
                return;
            case 4:
                h20.a_2.c((h20.a_2) this.first, (k20) this.second);
                return;
            case 5:
                j6_2.k((h6_2) this.first, (j6_2) this.second);
                return;
            case 6:
                k6_2.f((k6_2) this.first, (af.a_2) this.second);
                return;
            case 7:
                mf_2.e((mf_2) this.first, (Drawable) this.second);
                return;
            // Every kind other than 0 to 7 reaches here, so the pair must be a ys and a Throwable.
            default:
                ys.e((ys) this.first, (Throwable) this.second);
                return;
        }
    }
}
