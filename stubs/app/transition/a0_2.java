package app.transition;

import androidx.transition.Transition;
import androidx.transition.Visibility;

/**
 * Thin class standing in for androidx.transition.Visibility under its shortened name a0_2: the
 * overlay listener cancels it (Transition.cancel, made callable here) and removes itself from it
 * (B = removeListener).
 */
public abstract class a0_2 extends Visibility implements i_2 {
    @Override
    public void cancel() {
        super.cancel();
    }

    @Override
    public Transition B(Transition.TransitionListener listener) {
        return removeListener(listener);
    }
}
