/*
 * Runnable whose kind picks one of six actions on two stored objects. Kind 0, posted on the UI
 * thread by ReadReceiptListener, rebuilds a chat message from a read-receipt event and passes it
 * to the adapter's updateMessage. Kind 2 runs a view handler only for EditText views, and kinds 3
 * and 4 forward to static methods. Every other kind shows a drawable in an ImageView.
 */
package app.callbacks;

import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.app.paybag.ui.ChatRoomActivity;
import com.garsavex.sdk.camera.camera2.interop.Camera2CameraControl;
import com.garsavex.sdk.internal.xa_2;
import com.garsavex.views.GarsavexToolbar;

import f8.z;
import app.travel.ui.ConstantNames;
import messages.ChatMessage;

import kotlin.jvm.functions.Function0;

import java.util.Arrays;

import org.json.JSONException;

public final class ChatRoomMiscRunnable implements Runnable {

    public final int kind;
    public final Object first;
    public final Object second;

    public ChatRoomMiscRunnable(Object first, Object second, int kind) {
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
                Log.e(chatRoomActivity.logTag, ConstantNames.newBuilder("run: message_receive_read ").append(Arrays.toString(args)).toString());
                aj.b_2 jsonObjectWrapper = new aj.b_2((org.json.JSONObject) args[0]);
                Log.e(chatRoomActivity.logTag, "message_receive_read: " + jsonObjectWrapper);
                try {
                    // The rebuilt message has an empty attachment, true for its fourth argument,
                    // and read_at and created_at from the event; isNewDay is derived from
                    // created_at. A JSONException from any read is printed and the update is
                    // skipped.
                    chatRoomActivity.messageAdapter.updateMessage(new ChatMessage(jsonObjectWrapper.d("id"), jsonObjectWrapper.h("message"), "", true, jsonObjectWrapper.h("read_at"), jsonObjectWrapper.h("created_at"), chatRoomActivity.isNewDay(jsonObjectWrapper.h("created_at"))));
                    return;
                } catch (JSONException e) {
                    e.printStackTrace();
                    return;
                }
            case 1:
                j5.f_2 owner = (j5.f_2) this.first;
                j5.a_2.a_3 value = (j5.a_2.a_3) this.second;
                z.g(owner, "this$0");
                owner.a(value);
                return;
            case 2:
                View view = (View) this.first;
                l5.d_2 listener = (l5.d_2) this.second;
                l5.d_2.a_2 companion = l5.d_2.h;
                if (!d6.a_2.b(l5.d_2.class)) {
                    try {
                        z.g(view, "$view");
                        z.g(listener, "this$0");
                        // Views other than EditText are ignored. When d6.a_2.b(l5.d_2.class) is
                        // true, the case returns without looking at the view, and any throwable
                        // goes to d6.a_2.a.
                        if (view instanceof EditText) {
                            listener.b(view);
                            return;
                        }
                        return;
                    } catch (Throwable th) {
                        d6.a_2.a(th, l5.d_2.class);
                        return;
                    }
                } else {
                    return;
                }
            case 3:
                Camera2CameraControl.e((Camera2CameraControl) this.first, (q.b_2.a_2) this.second);
                return;
            case 4:
                xa_2.d((Function0) this.first, (xa_2) this.second);
                return;
            // Every kind not matched above reaches this branch, not only 5, so first must be an
            // ImageView and second a Drawable. The view is made visible only after its image is
            // set.
            default:
                ImageView imageView = (ImageView) this.first;
                Drawable drawable = (Drawable) this.second;
                int i = GarsavexToolbar.i;
                z.g(imageView, "$this_with");
                imageView.setImageDrawable(drawable);
                imageView.setVisibility(View.VISIBLE);
                return;
        }
    }
}
