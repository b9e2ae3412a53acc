/*
 * Holds navigation actions as static factories only; the private constructor stops any instance
 * from being made.
 */
package com.app.paybag.ui;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.app.paybag.R;

/**
 * The navigation actions that start at FirstFragment.
 */
public final class FirstFragmentDirections {

    private FirstFragmentDirections() {
    }

    public static NavDirections actionFirstFragmentToSecondFragment() {
        // ActionOnlyNavDirections carries just the action id, so the destination receives no
        // arguments.
        return new ActionOnlyNavDirections(R.id.action_FirstFragment_to_SecondFragment);
    }
}
