/*
 * Holds one screen's inflated views in final fields, each set once by the constructor. getRoot
 * returns the same ConstraintLayout as root, typed as a plain View.
 */
package bindings;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * View binding of layout fragment_second: its root and the views with ids. The last constructor
 * argument is the binding's kind tag, which this binding does not use.
 */
public final class FragmentSecondBinding {

    public final ConstraintLayout root;
    public final Button buttonSecond;
    public final TextView textviewSecond;

    public FragmentSecondBinding(ConstraintLayout root, Button buttonSecond, TextView textviewSecond, int kind) {
        this.root = root;
        this.buttonSecond = buttonSecond;
        this.textviewSecond = textviewSecond;
    }

    public View getRoot() {
        return root;
    }
}
