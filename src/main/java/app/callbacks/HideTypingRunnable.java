/*
 * Delayed half of the typing indicator that ChatRoomDispatchRunnable kind 0 posts to the main
 * looper. It clears the pending-hide flag that case set and hides the indicator.
 */
package app.callbacks;

import android.view.View;

import com.app.paybag.ui.ChatRoomActivity;

public final class HideTypingRunnable implements Runnable {

    public final ChatRoomActivity activity;

    public HideTypingRunnable(ChatRoomActivity chatRoomActivity) {
        this.activity = chatRoomActivity;
    }

    @Override
    public final void run() {
        this.activity.isInitialized = !this.activity.isInitialized;
        this.activity.typingStatus.setVisibility(View.GONE);
    }
}
