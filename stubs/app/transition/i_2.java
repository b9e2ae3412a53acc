package app.transition;

import androidx.transition.Transition;

/**
 * Thin interface standing in for androidx.transition.Transition under its shortened name i_2, for
 * the one member the overlay listener calls: B(listener) = removeListener(listener).
 */
public interface i_2 {
    Transition B(Transition.TransitionListener listener);
}
