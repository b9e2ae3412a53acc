package com.app.paybag.chat_blox;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.ProgressBar;

import b5.h_2;

import com.app.paybag.R;

import dialogs.BaseActivity;
import app.dialogs.ChatDimens;

import java.util.LinkedHashMap;
import java.util.Objects;

import l4.f_2;

/**
 * Full-screen viewer for one image, loaded from the URL in the "url" intent extra.
 */
public final class AttachmentImageActivity extends BaseActivity {

    public static final Companion companion = new Companion();

    public ImageView imageView;

    public ProgressBar progressBar;
    private LinkedHashMap _$_findViewCache = new LinkedHashMap();

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_show_image);
        // Each step calls J() again and is skipped when it returns null.
        d.a_2 actionBar = J();
        if (actionBar != null) {
            actionBar.n(true);
        }
        actionBar = J();
        if (actionBar != null) {
            actionBar.o();
        }
        actionBar = J();
        if (actionBar != null) {
            actionBar.l(getDrawable(R.drawable.toolbar_video_player_background));
        }
        actionBar = J();
        if (actionBar != null) {
            actionBar.p(0.0f);
        }
        this.imageView = (ImageView) findViewById(R.id.iv_full_view);
        this.progressBar = (ProgressBar) findViewById(R.id.progress_show_image);
        // A missing extra gives null here; the load below is still started with it.
        String url = getIntent().getStringExtra("url");
        // 0 = VISIBLE
        this.progressBar.setVisibility(0);
        h4.b_2 request = h_2.e.b(this).a(String.class);
        request.j = url;
        request.l = true;
        request.u = 1;
        request.n = new GlideLoadListener(this.progressBar);
        request.m = R.drawable.ic_error_white;
        request.j(new f_2[]{u4.b_2.a});
        // The image is requested at a square of IMAGE_SIZE by IMAGE_SIZE.
        int size = ChatDimens.IMAGE_SIZE;
        request.r(size, size);
        request.q(this.imageView);
    }

    public static final class Companion {
    }

    public final class GlideLoadListener implements e5.c<String, w4.b_2> {
        public final ProgressBar progressBar;

        public GlideLoadListener(ProgressBar progressBar) {
            this.progressBar = progressBar;
        }

        @Override
        public final void a(Exception exc, Object model, g5.a_2 target) {
            // The exception can be null, but the load error is shown either way.
            if (exc != null) {
                exc.printStackTrace();
            }
            AttachmentImageActivity.this.showLoadError();
            // 8 = GONE
            this.progressBar.setVisibility(8);
        }

        @Override
        public final void b(Object resource, Object model, g5.a_2 target) {
            // Success only hides the spinner; the loaded image goes to the view through the
            // request target.
            this.progressBar.setVisibility(8);
            AttachmentImageActivity attachmentImageActivity = AttachmentImageActivity.this;
            Companion companion = AttachmentImageActivity.companion;
            Objects.requireNonNull(attachmentImageActivity);
        }
    }
}
