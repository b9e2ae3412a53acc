package com.garsavex.sdk.internal;

import android.app.Activity;
import android.content.Intent;

import com.garsavex.sdk.VerificationActivity;

/**
 * Stand-in for the identity-verification SDK (made-up name garsavex; not served): the Intent that
 * starts the session's screen for a result (see verification.ResultExtras).
 */
public final class mn {

    private mn() {
    }

    public static Intent a(Activity activity, ww session) {
        Intent intent = new Intent(activity, VerificationActivity.class);
        intent.putExtra(VerificationActivity.EXTRA_SESSION_URL, session.sessionUrl);
        intent.putExtra(VerificationActivity.EXTRA_COLOR, session.configuration.branding.primaryColor);
        intent.putExtra(VerificationActivity.EXTRA_LOGO, session.configuration.branding.logo);
        return intent;
    }
}
