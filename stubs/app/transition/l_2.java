package app.transition;

import androidx.transition.Transition;

/**
 * Thin class standing in for androidx.transition.TransitionListenerAdapter under its shortened
 * name l_2: the transition's end, pause and resume are handed on to a(transition), b() and c().
 */
public abstract class l_2 implements Transition.TransitionListener {
    public void a(i_2 transition) {
    }

    public void b() {
    }

    public void c() {
    }

    @Override
    public void onTransitionStart(Transition transition) {
    }

    @Override
    public void onTransitionEnd(Transition transition) {
        a((i_2) transition);
    }

    @Override
    public void onTransitionCancel(Transition transition) {
    }

    @Override
    public void onTransitionPause(Transition transition) {
        b();
    }

    @Override
    public void onTransitionResume(Transition transition) {
        c();
    }
}
