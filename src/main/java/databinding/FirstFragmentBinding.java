/*
 * Holds the layout's root and its two views, which are passed in already found. getRoot returns
 * the same ConstraintLayout widened to View.
 */
package databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * View binding of layout fragment_first: its root and the views with ids.
 */
public final class FirstFragmentBinding {

    public final ConstraintLayout root;
    public final Button buttonFirst;
    public final TextView textviewFirst;

    /**
     * Stores the views exactly as given, with no lookup and no null checks.
     */
    public FirstFragmentBinding(ConstraintLayout root, Button buttonFirst, TextView textviewFirst) {
        this.root = root;
        this.buttonFirst = buttonFirst;
        this.textviewFirst = textviewFirst;
    }

    public View getRoot() {
        return root;
    }
}
