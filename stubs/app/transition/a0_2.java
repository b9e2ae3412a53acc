package app.transition;

import androidx.transition.Visibility;

/**
 * Thin class standing in for androidx.transition.Visibility under its shortened name a0_2: the
 * overlay listener cancels it (Transition.cancel, made callable here).
 */
public abstract class a0_2 extends Visibility {
    @Override
    public void cancel() {
        super.cancel();
    }
}
