/*
 * Click listener multiplexed by kind, holding three untyped references whose meaning depends on
 * that kind. Kind 0 plays a bounce animation on a booking row's call button and hands the
 * traveller's phone and name to the adapter's RequestListener. Kind 1 dismisses a dialog and
 * passes the chosen string to an optional Kotlin callback. Other kinds pass the three references
 * and the clicked view to a static helper.
 */
package app.callbacks2;

import android.app.Dialog;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.app.paybag.R;
import com.garsavex.sdk.internal.lz;
import com.garsavex.sdk.internal.w9_2;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class DialogOpenCallback implements View.OnClickListener {

    public final int kind;
    public final Object owner;
    public final Object second;
    public final Object third;

    public DialogOpenCallback(Object owner, Object second, Object third, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.second = second;
        this.third = third;
    }

    @Override
    public final void onClick(final View view) {
        switch (this.kind) {
            case 0: {
                BookingViewHolder holder = (BookingViewHolder) this.owner;
                BookingAdapter adapter = (BookingAdapter) this.second;
                TravelerProfile mObj = (TravelerProfile) this.third;

                // The animation is loaded from the row's own context on each click, and the
                // listener call right after does not wait for it to finish.
                Animation shake = AnimationUtils.loadAnimation(holder.itemView.getContext(),
                        R.anim.bounce);
                ImageView callButton = holder.callButton;
                callButton.startAnimation(shake);

                ((RequestListener) adapter.listener).onContactRequested(mObj.getPhone(), mObj.getName());
                return;
            }
            case 1: {
                Dialog dialog2 = (Dialog) this.owner;

                Function1 objSelectedListener = (Function1) this.second;
                String obj = (String) this.third;

                dialog2.dismiss();
                // A null callback is skipped while the dialog still closes, and String.valueOf
                // turns a null choice into "null".
                if (objSelectedListener != null) objSelectedListener.invoke(String.valueOf(obj));
                return;
            }
            default:
                w9_2.b((w9_2) this.owner, (lz) this.second, (List) this.third, view);
        }
    }
}
