/*
 * Routes a view click to one of several actions chosen by an integer code fixed at construction,
 * with the target cast to the type that code expects. Codes 1 to 3 pick specific actions, and
 * every other code, including 0, falls to the default. A target of the wrong type throws
 * ClassCastException on click.
 */
package app.dialogs;

import android.app.Dialog;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.garsavex.sdk.internal.j6_2;
import com.garsavex.sdk.internal.mp;

import app.history.HistoryFragment;

public final class ActionClickListener implements View.OnClickListener {
    public final int action;
    public final Object target;

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 1:
                {
                    HistoryFragment fragment = (HistoryFragment) target;
                    FragmentActivity activity = fragment.getActivity();
                    // getActivity() returns null when the fragment isn't attached, and that null
                    // is passed on as is.
                    fragment.openImagePicker(activity);
                    return;
                }
            case 2:
                ((Dialog) target).dismiss();
                return;
            case 3:
                j6_2.i((j6_2.d_2) target, view);
                return;
            default:
                mp.b((mp.f_2) target, view);
                return;
        }
    }

    public ActionClickListener(Object target, int action) {
        this.action = action;
        this.target = target;
    }
}
