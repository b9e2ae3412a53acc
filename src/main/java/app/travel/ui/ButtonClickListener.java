/*
 * A View.OnClickListener whose action is fixed by an integer kind given at construction, with one
 * untyped target object that each branch casts to the type it needs. On each click, onClick
 * switches on kind and does one of four things: it dismisses a dialog, navigates onward from a
 * FirstFragment, hands target and the clicked view to a static method on j1_2 or w9_2, or runs a
 * Function0. The pairing of kind and target type is not checked when the listener is built, so a
 * mismatch only shows up as a ClassCastException on the first click.
 */
package app.travel.ui;

import static f8.z.g;

import android.app.Dialog;
import android.view.View;

import com.app.paybag.R;
import com.app.paybag.ui.FirstFragment;
import com.garsavex.sdk.internal.j1_2;
import com.garsavex.sdk.internal.w9_2;

import androidx.navigation.fragment.NavHostFragment;
import kotlin.jvm.functions.Function0;

/**
 * Kinds 0 to 4 each cast target differently; any other kind treats it as a Function0 and
 * calls invoke.
 */
public final class ButtonClickListener implements View.OnClickListener {
    /**
     * Set once in the constructor; it alone selects the branch onClick takes.
     */
    public final int kind;
    public final Object target;



    public ButtonClickListener(Object activity, int kind) {
        this.kind = kind;
        this.target = activity;
    }


    @Override
    public final void onClick(View view) {
        switch(kind) {
            case 0:{
                Dialog dialog;
                // The cast result is held as a Dialog, so only Dialog methods are used here, and
                // dismiss closes the picker.
                dialog = (CountryPickerDialog)target;
                g(dialog, "this$0");
                 dialog.dismiss();
                break;
            }
            case 1:{
                Dialog dialog;
                dialog = (Dialog)target;
                g(dialog, "$dialog");
                dialog.dismiss();
                break;
            }
            case 2:{
                FirstFragment fragment;
                // Kind 2: the FirstFragment's NavController is found, and navigate is called on it
                // with action_FirstFragment_to_SecondFragment.
                fragment = (FirstFragment)target;
                g(fragment, "this$0");
                NavHostFragment.findNavController(fragment).navigate(R.id.action_FirstFragment_to_SecondFragment);
                break;
            }
            case 3:{
                // Kinds 3 and 4 pass target and the clicked view to static methods, so target must
                // be an instance of that same class or the cast throws.
                j1_2.c((j1_2)target,view);
                break;
            }
            case 4:{
                w9_2.d((w9_2)target,view);
                break;
            }

            default: {

                Function0 listener = (Function0) this.target;
                g(listener, "$listener");
                listener.invoke();
                break;
            }
        }
    }

}
