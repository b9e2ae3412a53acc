package app.transition;

import android.view.View;
import android.view.ViewGroup;

import com.app.paybag.R;

import androidx.transition.Transition;
import androidx.transition.TransitionListenerAdapter;

import app.transition.a0_2;

public final class OverlayTransition extends TransitionListenerAdapter {
    public final a0_2 animator;
    public final ViewGroup sceneRoot;
    public final View overlayView;
    public final View anchorView;

    public OverlayTransition(a0_2 animator, ViewGroup sceneRoot, View overlayView, View anchorView) {
        this.animator = animator;
        this.sceneRoot = sceneRoot;
        this.overlayView = overlayView;
        this.anchorView = anchorView;
    }

    /**
     * When the transition resumes, the overlay view is re-added if it was detached; if it is still
     * attached, the running animator is cancelled.
     */
    @Override
    public final void onTransitionResume(Transition transition) {
        // Puts the overlay view back if it was detached, otherwise cancels the animator
        if (overlayView.getParent() == null) {
            sceneRoot.getOverlay().add(overlayView);
        } else {
            animator.cancel();
        }
    }

    @Override
    public final void onTransitionPause(Transition transition) {
        // Removes the overlay but leaves the anchor's save_overlay_view tag set; the end clears the
        // tag as well.
        sceneRoot.getOverlay().remove(overlayView);
    }

    @Override
    public final void onTransitionEnd(Transition transition) {
        // The tag is cleared before the overlay view is removed.
        anchorView.setTag(R.id.save_overlay_view, null);
        sceneRoot.getOverlay().remove(overlayView);
        transition.removeListener(this);
    }
}
