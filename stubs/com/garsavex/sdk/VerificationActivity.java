package com.garsavex.sdk;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import verification.ResultExtras;
import verification.VerificationResult;

/**
 * Stand-in for the identity-verification SDK's screen (made-up name garsavex; not served: its
 * camera, face check and vendor server can't be had). It shows the session and lets the user
 * submit it or cancel, and returns that outcome the way the SDK does: the status name (and for an
 * unusable session an error code) in the result Intent's ResultExtras.
 */
public final class VerificationActivity extends Activity {

    public static final String EXTRA_SESSION_URL = "garsavex.sessionUrl";
    public static final String EXTRA_COLOR = "garsavex.color";
    public static final String EXTRA_LOGO = "garsavex.logo";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String sessionUrl = getIntent().getStringExtra(EXTRA_SESSION_URL);
        Uri session = sessionUrl == null ? null : Uri.parse(sessionUrl);
        if (session == null || session.getHost() == null
                || !("https".equals(session.getScheme()) || "http".equals(session.getScheme()))) {
            finishWith(VerificationResult.Status.ERROR, VerificationResult.ErrorCode.NETWORK_ERROR);
            return;
        }
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        int pad = (int) (24 * getResources().getDisplayMetrics().density);
        root.setPadding(pad, pad, pad, pad);
        int logo = getIntent().getIntExtra(EXTRA_LOGO, 0);
        if (logo != 0) {
            ImageView logoView = new ImageView(this);
            logoView.setImageResource(logo);
            root.addView(logoView);
        }
        TextView title = new TextView(this);
        title.setText("Identity check");
        title.setTextSize(20);
        root.addView(title);
        TextView body = new TextView(this);
        body.setText("Session " + session.getLastPathSegment() + " at " + session.getHost()
                + ". Submit your identity document to finish the check.");
        body.setTextSize(16);
        root.addView(body);
        int color = getIntent().getIntExtra(EXTRA_COLOR, 0);
        Button submit = new Button(this);
        submit.setText("Submit");
        if (color != 0) {
            submit.setBackgroundColor(color);
        }
        submit.setOnClickListener(v -> finishWith(VerificationResult.Status.SUBMITTED, null));
        root.addView(submit);
        Button cancel = new Button(this);
        cancel.setText("Cancel");
        cancel.setOnClickListener(v -> finishWith(VerificationResult.Status.CANCELED, null));
        root.addView(cancel);
        setContentView(root);
    }

    @Override
    public void onBackPressed() {
        finishWith(VerificationResult.Status.CANCELED, null);
    }

    private void finishWith(VerificationResult.Status status, VerificationResult.ErrorCode error) {
        Intent result = new Intent();
        result.putExtra(ResultExtras.STATUS_EXTRA, status.name());
        if (error != null) {
            result.putExtra(ResultExtras.ERROR_EXTRA, error.name());
        }
        setResult(status == VerificationResult.Status.SUBMITTED ? RESULT_OK : RESULT_CANCELED, result);
        finish();
    }
}
