/*
 * Shows a layout with one button and one text view. onCreateView binds these views by hand, and
 * onViewCreated attaches a navigation click listener to the button. The binding lives from
 * onCreateView to onDestroyView, where it is dropped together with the view.
 */
package com.app.paybag.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import bindings.FragmentSecondBinding;

import f8.z;

import java.util.LinkedHashMap;

import app.dialogs.NavigationClickListener;

public final class SecondFragment extends Fragment {
    public FragmentSecondBinding binding;
    public LinkedHashMap viewCache = new LinkedHashMap<>();

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = inflater.inflate(com.app.paybag.R.layout.fragment_second, viewGroup, false);
        // Id of the first child view that could not be found
        int missingId = com.app.paybag.R.id.button_second;
        Button button = (Button) inflate.findViewById(com.app.paybag.R.id.button_second);
        if (button != null) {
            // Before each lookup, missingId is set to the id about to be searched. So if the
            // button is found but the text view is not, the exception names textview_second.
            missingId = com.app.paybag.R.id.textview_second;
            TextView textView = (TextView) inflate.findViewById(com.app.paybag.R.id.textview_second);
            if (textView != null) {
                FragmentSecondBinding fragmentSecondBinding = new FragmentSecondBinding((ConstraintLayout) inflate, button, textView, 2);
                this.binding = fragmentSecondBinding;
                return (ConstraintLayout) fragmentSecondBinding.root;
            }
        }
        // Reached when either lookup returns null; the message carries the resource name of that
        // id.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(missingId)));
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Dropping the binding keeps the fragment from holding the destroyed view hierarchy while
        // the fragment itself stays alive without a view.
        this.binding = null;
        this.viewCache.clear();
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        FragmentSecondBinding fragmentSecondBinding = this.binding;
        // onCreateView runs before onViewCreated, so binding is already set here.
        z.e(fragmentSecondBinding);
        ((Button) fragmentSecondBinding.buttonSecond).setOnClickListener(new NavigationClickListener(this, 1));
    }
}
