/*
 * Routes a click by a type code given at construction. Code 0 closes a DialogsActivity, 1
 * navigates a SecondFragment to FirstFragment, and 2 calls E0 on its target; every other code goes
 * to InternalWebView.b. The target must be the type its code expects, or the click throws
 * ClassCastException.
 */
package app.dialogs;

import android.app.Activity;
import android.view.View;

import com.app.paybag.R;
import com.app.paybag.chat_blox.DialogsActivity;
import com.app.paybag.ui.SecondFragment;
import com.garsavex.sdk.views.intro.ui.InternalWebView;

import androidx.navigation.fragment.NavHostFragment;

public final class NavigationClickListener implements View.OnClickListener {
    public final int type;
    public final Object target;

    @Override
    public final void onClick(View view) {
        switch (type) {
            case 0:
                {
                    Activity activity = (DialogsActivity) target;
                    activity.finish();
                    return;
                }
            case 1:
                {
                    SecondFragment fragment = (SecondFragment) target;
                    // findNavController looks up the fragment's own NavController, so the fragment
                    // must sit inside a navigation host when clicked.
                    NavHostFragment.findNavController(fragment).navigate(R.id.action_SecondFragment_to_FirstFragment);
                    return;
                }
            case 2:
                ((h6.i_2) target).E0();
                return;
            default:
                InternalWebView.b((InternalWebView) target, view);
                return;
        }
    }

    public NavigationClickListener(Object target, int type) {
        this.type = type;
        this.target = target;
    }
}
