/*
 * Wires a VideoView to a MediaController anchored on it. The prepared and click events go to
 * VideoPreparedListener and SwitchClickListener, both of which receive the activity itself, and
 * the progressBar and mediaController fields are public. Playback is requested as soon as the URI
 * is set and begins once the player has prepared.
 */
package com.app.paybag.chat_blox;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.MediaController;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

import com.app.paybag.R;

import app.dialogs.SwitchClickListener;
import app.dialogs.VideoPreparedListener;

/**
 * Plays a chat video attachment (extra "url") full screen; the progress bar shows until the video
 * is ready, and a tap shows the playback controls.
 */
public class AttachmentVideoActivity extends AppCompatActivity {
    public MediaController mediaController;
    public View progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_attachment_video);
        progressBar = findViewById(R.id.progress_bar);
        VideoView videoView = findViewById(R.id.video_full_view);
        mediaController = new MediaController(this);
        mediaController.setAnchorView(videoView);
        videoView.setMediaController(mediaController);
        videoView.setOnPreparedListener(new VideoPreparedListener(this));
        videoView.setOnClickListener(new SwitchClickListener(this, 0));
        String url = getIntent().getStringExtra("url");
        // Without a url, the player is never given a source and never started.
        if (url != null) {
            videoView.setVideoURI(Uri.parse(url));
            videoView.start();
        }
    }
}
