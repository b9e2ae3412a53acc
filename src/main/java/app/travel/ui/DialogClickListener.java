/*
 * A View.OnClickListener that picks its action from a kind fixed at construction and casts a
 * single target object to the type that action needs. Kind 0 empties a CountryPickerDialog's
 * search field and kind 3 dismisses a Dialog. Kinds 4 and 5 pass target and the clicked view to
 * static methods on eq and j1_2. Every other kind, 1 and 2 included, passes them to k4_2.b.
 */
package app.travel.ui;

import static f8.z.g;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.garsavex.sdk.internal.eq;
import com.garsavex.sdk.internal.j1_2;
import com.garsavex.sdk.internal.k4_2;

public final class DialogClickListener implements View.OnClickListener {

    public final int kind;
    public final Object target;



    public DialogClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }


    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:{
                CountryPickerDialog pickerDialog = (CountryPickerDialog) target;
                g(pickerDialog, "this$0");
                // Clear the search text of the picker
                TextView searchText = pickerDialog.getSearchEditText();
                // The search field may be absent, so text is cleared only when one is returned;
                // the dialog stays open either way.
                if (searchText != null) {
                    searchText.setText("");
                }
                break;
            }
            case 3:{
                Dialog dialog;
                dialog = (Dialog) target;
                g(dialog, "$dialog");
                dialog.dismiss();
                break;
            }
            case 4:{
                eq.b((eq.b_2)target,view);
                break;
            }
            case 5:{
                j1_2.d((j1_2)target,view);
                break;
            }

            // Kinds 1 and 2 have no case of their own and land here too, so their target must be a
            // k4_2.
            default: {
                k4_2.b((k4_2)target,view);

                break;
            }
        }
    }

}
