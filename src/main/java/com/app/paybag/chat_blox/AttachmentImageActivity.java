/*
 * Shows one image full screen, loaded from the "url" intent extra. onCreate sets up the action bar
 * with an up arrow, a background drawable and no elevation, then shows the progress bar and starts
 * a Glide load. GlideLoadListener hides the bar whether the load succeeds or fails, and on failure
 * also tells the activity through showLoadError. Both listener methods return false, so Glide
 * still puts the loaded image or the error drawable into the view itself.
 */
package com.app.paybag.chat_blox;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import android.graphics.drawable.Drawable;

import com.app.paybag.R;

import base.BaseActivity;
import app.dialogs.ChatDimens;

import java.util.LinkedHashMap;
import java.util.Objects;

import androidx.appcompat.app.ActionBar;

public final class AttachmentImageActivity extends BaseActivity {

    public static final Companion companion = new Companion();

    public ImageView imageView;

    public ProgressBar progressBar;
    private LinkedHashMap _$_findViewCache = new LinkedHashMap();

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_show_image);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.show();
        }
        actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setBackgroundDrawable(getDrawable(R.drawable.toolbar_video_player_background));
        }
        actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setElevation(0.0f);
        }
        this.imageView = (ImageView) findViewById(R.id.iv_full_view);
        this.progressBar = (ProgressBar) findViewById(R.id.progress_show_image);
        String url = getIntent().getStringExtra("url");
        // 0 = VISIBLE
        this.progressBar.setVisibility(View.VISIBLE);
        // The listener gets the progress bar directly, so it can hide it without going back
        // through the activity's fields.
        RequestBuilder<Drawable> request = Glide.with(this).load(url);
        request.listener(new GlideLoadListener(this.progressBar));
        request.error(R.drawable.ic_error_white);
        request.dontTransform();
        // The image is requested as a square of ChatDimens.itemWidth on each side, with no
        // transformation applied.
        int size = ChatDimens.itemWidth;
        request.override(size, size);
        request.into(this.imageView);
    }

    public static final class Companion {
    }

    public final class GlideLoadListener implements RequestListener<Drawable> {
        public final ProgressBar progressBar;

        public GlideLoadListener(ProgressBar progressBar) {
            this.progressBar = progressBar;
        }

        @Override
        public final boolean onLoadFailed(GlideException exc, Object model, Target<Drawable> target, boolean isFirstResource) {
            if (exc != null) {
                exc.printStackTrace();
            }
            // Reports the failure to the activity before hiding the progress bar.
            AttachmentImageActivity.this.showLoadError();
            // 8 = GONE
            this.progressBar.setVisibility(View.GONE);
            // Returning false lets Glide go on and show the ic_error_white drawable set by
            // error().
            return false;
        }

        @Override
        public final boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
            this.progressBar.setVisibility(View.GONE);
            AttachmentImageActivity attachmentImageActivity = AttachmentImageActivity.this;
            Companion companion = AttachmentImageActivity.companion;
            Objects.requireNonNull(attachmentImageActivity);
            // Returning false lets Glide place the drawable into imageView as usual.
            return false;
        }
    }
}
