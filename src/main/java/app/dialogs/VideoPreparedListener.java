/*
 * Once the MediaPlayer is prepared, hides the activity's loading progress bar and shows the media
 * controller, which hides again after 2000 ms.
 */
package app.dialogs;

import android.media.MediaPlayer;
import android.view.View;

import com.app.paybag.chat_blox.AttachmentVideoActivity;

public final class VideoPreparedListener implements MediaPlayer.OnPreparedListener {
    public final AttachmentVideoActivity activity;

    @Override
    public final void onPrepared(MediaPlayer player) {
        activity.progressBar.setVisibility(View.GONE);
        activity.mediaController.show(2000);
    }

    public VideoPreparedListener(AttachmentVideoActivity activity) {
        this.activity = activity;
    }
}
