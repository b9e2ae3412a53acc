/*
 * Inflates fragment_first by hand and checks that its button and text view exist before keeping
 * them in a FirstFragmentBinding. onViewCreated then wires the button to navigate to the second
 * fragment. onDestroyView clears the binding, so the fragment does not keep the destroyed views.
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
import androidx.navigation.fragment.FragmentKt;

import databinding.FirstFragmentBinding;

public final class FirstFragment extends Fragment {

    public static final int DEFAULT_PAGE = 0;

    /**
     * Set only between onCreateView and onDestroyView, and onViewCreated depends on it being set.
     */
    private FirstFragmentBinding binding;

    
    @Override
    public final View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {

        View view = inflater.inflate(com.app.paybag.R.layout.fragment_first, container, false);
        // id tracks the view being looked up, so the exception names the first missing one:
        // button_first when the button is absent, otherwise textview_first.
        int id = com.app.paybag.R.id.button_first;
        Button button = (Button) view.findViewById(com.app.paybag.R.id.button_first);
        if (button != null) {
            id = com.app.paybag.R.id.textview_first;
            TextView textView = (TextView) view.findViewById(com.app.paybag.R.id.textview_first);
            if (textView != null) {
                // The inflated root must be a ConstraintLayout, or this cast throws.
                binding = new FirstFragmentBinding((ConstraintLayout) view, button, textView);
                return (ConstraintLayout) binding.root;
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));

    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {

        ((Button) binding.buttonFirst).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The action must lead from the current destination in the nav graph, or navigate
                // throws.
                FragmentKt.findNavController(FirstFragment.this)
                        .navigate(FirstFragmentDirections.actionFirstFragmentToSecondFragment());
            }
        });
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }

}
